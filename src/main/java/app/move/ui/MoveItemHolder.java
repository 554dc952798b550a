/*
 * Binds the recommended-contents row: the constructor wires a horizontal contents list and a
 * horizontal goods list once, then each bind reads the title, contents, saved scroll position and
 * goods state from the bound item. A content click asks ModuleViewModel for that content's goods,
 * and the callback passes them to updateMoveContents. The bound item is kept in a field so the
 * click handler can find the clicked content's index.
 */
package app.move.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.sytador.common.R;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.home.MoveContentsItemViewObject;
import net.sytador.common.move.domain.models.home.MoveContentsViewObject;
import net.sytador.common.shopping.move.home.MoveItemListAdapter;
import net.sytador.common.shopping.search.BaseViewHolder;

/**
 * The recommended move contents of a module list (view type 119, "recommend_contents"): a title,
 * a row of contents and, once a content is picked, the goods recommended for it. The goods come
 * from ModuleViewModel.loadRecommendContents and are kept in the row's item through
 * updateMoveContents, so a rebind shows them again.
 */
public class MoveItemHolder extends BaseViewHolder<Object> {
    private final ModuleViewModel moduleViewModel;
    private final TextView titleText;
    private final RecyclerView contentsList;
    private final RecyclerView goodsList;
    private final MoveContentsAdapter contentsAdapter;
    private final MoveItemListAdapter goodsAdapter;
    /**
     * Last bound item, read by onContentClick; a null bind leaves it null, and clicks then do
     * nothing.
     */
    private MoveContentsViewObject item;

    public MoveItemHolder(int layoutId, ViewGroup parent, ModuleViewModel moduleViewModel, WishViewModel wishViewModel,
            ClickViewModel clickViewModel, String sourceTag, boolean compact) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.moduleViewModel = moduleViewModel;
        titleText = itemView.findViewById(R.id.titleText);
        contentsList = itemView.findViewById(R.id.contentsList);
        goodsList = itemView.findViewById(R.id.goodsList);

        // The adapter takes a Kotlin function, so this Java lambda must return Unit.INSTANCE.
        contentsAdapter = new MoveContentsAdapter(content -> {
            onContentClick(content);
            return Unit.INSTANCE;
        });
        contentsList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        contentsList.setAdapter(contentsAdapter);

        // Compact lists show three goods per row width, others two.
        goodsAdapter = new MoveItemListAdapter(R.layout.item_move_product_goods, ViewGroup.LayoutParams.WRAP_CONTENT, compact ? 3 : 2,
                wishViewModel, clickViewModel, sourceTag == null ? "" : sourceTag);
        goodsList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        goodsList.setAdapter(goodsAdapter);
    }

    @Override
    public void bindData(Object data) {
        // A non-null item of another type makes this cast throw ClassCastException; a null item
        // hides the whole row.
        item = (MoveContentsViewObject) data;
        if (item == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        titleText.setText(item.getTitle());
        contentsAdapter.submitList(item.getContents());
        // Restores the contents list's saved scroll position on each bind.
        contentsList.scrollToPosition(item.getSavedContentScrollPosition());
        // Goods show only when the item is flagged as shown and has at least one good, so an empty
        // list hides the goods row even when flagged; replaceItems gets a copy of the list.
        if (item.isGoodsShown() && !item.getGoodsList().isEmpty()) {
            goodsAdapter.replaceItems(new ArrayList<>(item.getGoodsList()));
            goodsList.setVisibility(View.VISIBLE);
        } else {
            goodsList.setVisibility(View.GONE);
        }
    }

    private void onContentClick(MoveContentsItemViewObject content) {
        if (item == null || moduleViewModel == null) {
            return;
        }
        // indexOf gives -1 when the content is no longer among the item's contents, and Math.max
        // below turns that into 0.
        int index = item.getContents().indexOf(content);
        moduleViewModel.loadRecommendContents(content.getContentId(), item.getGaProductList(), goods -> {
            List<Object> list = new ArrayList<>(goods);
            // Titles are passed empty; the shown flag is true only for a non-empty result, so zero
            // goods passes false.
            moduleViewModel.updateMoveContents("", "", list, !list.isEmpty(), Math.max(index, 0));
            return Unit.INSTANCE;
        });
    }
}
