/*
 * Shows a horizontally scrolling grid of home items in a RecyclerView and draws its own scrollbar
 * thumb, the emptyView, over it. Scrolling moves the thumb in proportion to the scroll offset. On
 * phones, a span change from the two-span CustomScrollGridLayoutManager resizes the thumb, using
 * the item width and gap that ScrollGridAdapter reports through OffsetListener. On tablets a
 * one-row GridLayoutManager is used and layoutManager stays null, so the thumb is never resized.
 */
package home.holders;

import app.databinding.RecyclerFrameBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import net.sytador.common.main.home.CustomScrollGridLayoutManager;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import adapter4.ScrollGridAdapter;
import app.ui.recycler.RecyclerViewExtensionsKt;
import app.util2.AppUtils;
import app.util3.ConfigUtils;

public class ScrollGridViewHolder extends BaseViewHolder {

    private RecyclerFrameBinding binding;
    private CustomScrollGridLayoutManager layoutManager;
    private ScrollGridAdapter adapter;
    /**
     * Holds the scroll range last read in onScrolled(), not an offset.
     */
    private int scrollX = 0;
    /**
     * Item width and gap from the adapter's OffsetListener callback; both stay 0 until it fires.
     */
    private int pageWidth = 0;
    private int pageGap = 0;

    public static ScrollGridViewHolder create(ViewGroup parent, ClickViewModel viewModel) {
        RecyclerFrameBinding binding = RecyclerFrameBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new ScrollGridViewHolder(binding, viewModel);
    }

    private ScrollGridViewHolder(RecyclerFrameBinding binding, ClickViewModel viewModel) {
        super(binding.getRoot());

        this.binding = binding;
        this.binding.recyclerView.setHasFixedSize(true);

        ScrollGridViewHolder.OffsetListener offsetListener = this::onOffsetChanged;
        adapter = new ScrollGridAdapter(viewModel, offsetListener);

        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewExtensionsKt.addSwipeInterceptListener(this.binding.recyclerView);

        if (ConfigUtils.isTablet(binding.getRoot().getContext())) {
            this.binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 1, RecyclerView.HORIZONTAL, false));
        } else {
            layoutManager = new CustomScrollGridLayoutManager(binding.getRoot().getContext(), 2, RecyclerView.HORIZONTAL, false, spanCount -> onSpanChanged(binding, spanCount));
            this.binding.recyclerView.setLayoutManager(layoutManager);
        }

        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX = recyclerView.computeHorizontalScrollRange();
                double scrollXDeux = 1.0 * recyclerView.computeHorizontalScrollOffset();
                int extent = recyclerView.computeHorizontalScrollExtent();

                // moves the scrollbar thumb in proportion to the scroll position
                try {
                    // Example: range 3000, extent 1000 and offset 1000 give 1000 / 2000 = 0.5, so
                    // with a 600 px container and a 100 px thumb the thumb moves 250 px. When the
                    // content fits the viewport the ratio is 0 and the thumb stays at the start.
                    float ratio = (scrollX - extent) > 0 ? (float) ((scrollXDeux / (scrollX - extent))) : 0f;

                    float maxOffsetX = binding.container.getWidth() - binding.emptyView.getWidth();
                    binding.emptyView.setTranslationX(maxOffsetX * ratio);
                } catch (Exception e) {
                }

            }
        });
    }

    private void updateScrollbar(RecyclerView recyclerView) {
        int margin = AppUtils.scaleDp(recyclerView.getContext(), 40.0F);
        if (layoutManager != null) {
            // Rows are the item count divided by the span count, rounded up: 9 items over 2 spans
            // give 5.
            int rowCount = adapter.getItemCount() / layoutManager.getSpanCount();
            if ((adapter.getItemCount() % layoutManager.getSpanCount()) > 0) {
                rowCount += 1;
            }
            ViewGroup.LayoutParams params = binding.emptyView.getLayoutParams();
            int item_margin = 25;
            try {
                // Example: a 120 px margin, 1000 px extent, width 300, gap 20 and 5 rows give 120
                // * 1000 / (345 * 5) = 69 px. A zero divisor throws ArithmeticException, and the
                // catch then returns, leaving the thumb as it was.
                params.width = margin * recyclerView.computeHorizontalScrollExtent() / ((pageWidth + pageGap + item_margin) * rowCount);
            } catch(Exception ex) {
                return;
            }
            binding.emptyView.setLayoutParams(params);
        }
    }

    private void onOffsetChanged(int offsetX, int offsetY) {
        pageWidth = offsetX;
        pageGap = offsetY;
    }

    private Unit onSpanChanged(RecyclerFrameBinding binding, Integer spanCount) {
        updateScrollbar(binding.recyclerView);
        return null;
    }

    public void setItems(List<Object> itemList) {
        adapter.setItems(itemList);
    }

    @Override
    public void bindData(Object item) {
        bindData((List<?>) item);
    }

    public void bindData(List<?> items) {
        // Null or empty lists are ignored, so the previous items stay on screen.
        if (items != null && !items.isEmpty()) {
            adapter.setList(items);
        }
    }

    /**
     * Callback through which the adapter reports one item's width and margin, stored as pageWidth
     * and pageGap.
     */
    public interface OffsetListener {
        void onOffsetChanged(int viewWidth, int viewMargin);
    }
}
