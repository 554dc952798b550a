/*
 * Renders a horizontal strip of recently viewed goods inside a menu list, capped at ten entries.
 * The outer holder binds the menu view model and config to its layout. It feeds the goods list to
 * an inner adapter whose item holders load each image. When an image is tapped, the item holder
 * sends its stored link to the view model with the shared headerMap and logs analytics events. An
 * item's link passes from bindData to the click handler through the image view's tag, so bindData
 * must run before a tap is handled.
 */
package net.sytador.common.menu.holders;

import app.event.NavigationDTO;

import app.databinding.MenuListBinding;
import app.databinding.ShapeImageBinding2;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util2.ImageRequestBuilder;
import app.util2.ImageScaleType;
import app.util2.ImageLoader;
import app.util2.AppUtils;
import app.util2.ConfigManager;
import app.util2.ImageType;

import analytics2.AnalyticsLogger;

import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.domain.models.recent.RecentHistoryViewObject;
import net.sytador.common.main.recentHistory.RecentHistoryActivity;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.analytics2.AnalyticsParam;
import app.analytics2.MapFactory;
import app.analytics2.ProductAnalyticsParams;

public class TodaysHolder extends BaseViewHolder<RecentHistoryViewObject> {

    private MenuListBinding mBinding;
    private TodaysItemAdapter mAdapter;

    /**
     * Built once in the constructor and sent unchanged with every item navigation; the inner
     * classes are non-static so their click handlers can read it.
     */
    private Map<String, String> headerMap;

    private TodaysHolder(MenuListBinding binding, MenuViewModel model, AnalyticsLogger analyticsManager) {
        super(binding.getRoot());
        mBinding = binding;
        // Sets the layout's data-binding variables; the layout reads the model and config
        // singleton itself.
        mBinding.setViewModel(model);
        mBinding.setMenuData(ConfigManager.getInstance());

        mAdapter = new TodaysItemAdapter(model, analyticsManager);
        mBinding.menuList.setAdapter(mAdapter);
        mBinding.menuList.addItemDecoration(new ImageItemDecoration());

        // Tapping the title opens the full recent-history screen, passing a tab extra in the map.
        mBinding.menuTitle.setOnClickListener(v -> {

            Map<String, String> map = new ArrayMap<>();
            map.put("tab", "qoo10://recent");

            AppUtils.startActivityWithExtras(v.getContext(), RecentHistoryActivity.class, map);
        });

        headerMap = new ArrayMap<>();
        headerMap.put("PageScreenView", "main_gnb_menu");
        headerMap.put("ProductList", "todaysview");
    }

    public static TodaysHolder newInstance(ViewGroup parent, MenuViewModel model, AnalyticsLogger analyticsManager) {
        // attachToParent is false because the RecyclerView attaches the holder's root view itself.
        MenuListBinding binding = MenuListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TodaysHolder(binding, model, analyticsManager);
    }

    @Override
    public void bindData(RecentHistoryViewObject item) {
        // The adapter keeps the given list reference; executePendingBindings applies pending
        // layout bindings now instead of on the next frame.
        mAdapter.setList(item.getRecentGoodsItemList());
        mBinding.executePendingBindings();
    }

    class TodaysItemAdapter extends RecyclerView.Adapter<TodaysItemHolder> {

        private MenuViewModel mModel;
        private List<RecentHistoryItemViewObject> mList;
        private AnalyticsLogger analyticsManager;

        TodaysItemAdapter(MenuViewModel model, AnalyticsLogger analyticsManager) {
            mModel = model;
            this.analyticsManager = analyticsManager;
        }

        // Shows at most 10 recent items
        @Override
        public int getItemCount() {
            // A null list counts as empty; otherwise the count is capped, so 14 items show 10 and
            // 3 items show 3.
            int size = 0;
            if (mList != null) {
                size = Math.min(10, mList.size());
            }
            return size;
        }

        void setList(List<RecentHistoryItemViewObject> list) {
            mList = list;
            // The whole list is replaced, so a full refresh is used instead of ranged
            // notifications.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull TodaysItemHolder holder, int position) {
            // position is always below getItemCount, so only the first ten entries are ever read.
            holder.bindData(mList.get(position));
        }

        @NonNull
        @Override
        public TodaysItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ShapeImageBinding2 itemBinding = ShapeImageBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TodaysItemHolder(itemBinding, mModel, analyticsManager);
        }
    }

    // Wider outer margin on the first and last items
    class ImageItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            Context context = view.getContext();
            // First and last cells get 15dp on their outer side and 2dp inside, so neighbouring
            // cells end up 4dp apart; with a single item, position 0 takes the first branch (15dp
            // left, 2dp right).
            int itemPosition = parent.getChildAdapterPosition(view);

            if (itemPosition == 0) {
                outRect.left = AppUtils.dpToPxContext(context, 15f);
                outRect.right = AppUtils.dpToPxContext(context, 2f);
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.left = AppUtils.dpToPxContext(context, 2f);
                outRect.right = AppUtils.dpToPxContext(context, 15f);
            } else {
                outRect.left = AppUtils.dpToPxContext(context, 2f);
                outRect.right = AppUtils.dpToPxContext(context, 2f);
            }
        }
    }

    class TodaysItemHolder extends BaseViewHolder<RecentHistoryItemViewObject> {

        private ShapeImageBinding2 binding;
        private RecentHistoryItemViewObject item;

        public TodaysItemHolder(ShapeImageBinding2 binding, MenuViewModel viewModel, AnalyticsLogger analyticsManager) {
            super(binding.getRoot());
            this.binding = binding;

            Context context = itemView.getContext();

            binding.image.setOnClickListener(v -> {

                // The tag holds the connect URL set in bindData; because holders are recycled, it
                // always matches the item currently shown.
                NavigationDTO dto = new NavigationDTO(null, v.getTag().toString(), false, headerMap, null);
                viewModel.onClick(dto);

                // The label embeds the adapter position, so the cell at position 3 logs
                // "menu_popup_6_3".
                String label = String.format(Locale.US, "menu_popup_6_%d", getAdapterPosition());

                analyticsManager.logCustomEvent(context, "common_action", label);
                analyticsManager.logAction(context, label);

                // Reads the item field from the most recent bindData and passes the layout
                // position into the product payload.
                analyticsManager.trackProductClick("url", "main_gnb_menu", AnalyticsParam.fromName(item.getPrevProductList()).toMap(), ProductAnalyticsParams.fromRecentHistoryItem(item, getLayoutPosition()).toPayload(), MapFactory.obtain().createMap());
            });
        }

        private void displayImage(String url, ImageView imageView, boolean adultSkip) {
            // Center-crops into the view, shows a placeholder while loading and forwards the adult
            // flag to the loader.
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder(imageView, url)
                    .setImageScale(ImageScaleType.CENTER_CROP)
                    .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                    .setAdultProduct(adultSkip);
            ImageLoader.loadImage(requestBuilder.build());
        }

        @Override
        public void bindData(RecentHistoryItemViewObject item) {
            // Stored on the view so the click listener, created once in the constructor, can read
            // the current item's link.
            binding.image.setTag(item.getConnectUrl());
            // Qualified because the parameter shadows the field, which the click handler needs for
            // analytics.
            TodaysItemHolder.this.item = item;

            displayImage(item.getImageUrl(), binding.image, item.isAdult());
        }
    }
}
