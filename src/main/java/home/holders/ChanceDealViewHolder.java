/*
 * Binds a chance-deal goods item in the home list and turns taps and price-info requests into
 * view-model calls. bindAnalytics records the item's index, and createClickEvent later reads it
 * for the analytics action and the log event, so clicks report position 0 until analytics are
 * bound. A tap goes through ClickViewModel. The price-info popup goes through HomeViewModel and
 * refreshes the price icon when the tooltip finishes.
 */
package home.holders;

import app.databinding.GoodsItemBinding13;

import app.goods.section.SectionGoodsViewHolder2;
import app.analytics2.AnalyticsKeys;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.Map;

import kotlin.Unit;

import net.sytador.common.R;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.home.HomeViewModel;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public class ChanceDealViewHolder extends SectionGoodsViewHolder2 {
    private ClickViewModel clickViewModel;
    private String pageName;
    private HomeViewModel homeViewModel;

    private int viewType;
    /**
     * Set only by bindAnalytics, and 0 when the analytics passed in are null.
     */
    private int position;

    private ChanceDealViewHolder(GoodsItemBinding13 binding, ClickViewModel vm, HomeViewModel homeViewModel, WishViewModel wishViewModel, String pageName, int viewType) {
        super(binding, null, wishViewModel);
        this.clickViewModel = vm;
        this.pageName = pageName;
        this.homeViewModel = homeViewModel;
        this.viewType = viewType;
    }

    private ClickVMEvent createClickEvent(SectionGoodsItemViewObject item) {
        Map<String, String> analytics = new ArrayMap<>();
        analytics.put(AnalyticsKeys.INSTANCE.getCategory(), "app_home_chancedeal");
        analytics.put(AnalyticsKeys.INSTANCE.getAction(), Integer.toString(position));

        // Example: at position 4 the action entry is "4" and the log event comes from
        // item.getLogEventValue(4).
        return new ClickVMEvent(item.getConnectUrl(), "home_action", item.getLogEventValue(position), "home", analytics);
    }

    /**
     * Tooltip completion callback; the Boolean is not read, and the price icon is refreshed either
     * way.
     */
    private Unit onFinished(Boolean paramBoolean) {
        updatePriceInfoIcon();
        return null;
    }

    public static ChanceDealViewHolder create(ViewGroup viewGroup, ClickViewModel vm, HomeViewModel homeViewModel, WishViewModel wishViewModel, String pageName, int viewType) {
        GoodsItemBinding13 binding = GoodsItemBinding13.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ChanceDealViewHolder(binding, vm, homeViewModel, wishViewModel, pageName, viewType);
    }

    @Override
    public void bindGoods(SectionGoodsItemViewObject item) {
        super.bindGoods(item);
        // Only view type 23 gets the extra bottom padding; left, top and right are reread so only
        // the bottom side changes.
        if (viewType == 23) {
            int padding = getBinding().getRoot().getContext().getResources().getDimensionPixelOffset(R.dimen.main_middle_padding);
            getBinding().getRoot().setPadding(
                    getBinding().getRoot().getPaddingLeft(),
                    getBinding().getRoot().getPaddingTop(),
                    getBinding().getRoot().getPaddingRight(),
                    padding);
        }
    }

    @Override
    public void onItemClick(GoodsItemBinding13 binding) {
        // An item with a connect URL takes the generic click path and one without takes the goods
        // click path; both send the same event.
        if (!TextUtils.isEmpty(binding.getGoodsItem().getConnectUrl())) {
            clickViewModel.onClickWithLogInfo(createClickEvent(binding.getGoodsItem()), binding.getGoodsItem(), "chancedeal", pageName);
        } else {
            clickViewModel.onGoodsClickWithLogInfo(createClickEvent(binding.getGoodsItem()), binding.getGoodsItem(), "chancedeal", pageName);
        }
    }

    @Override
    public void showPriceInfoPopup(SectionGoodsItemViewObject item, View view, float xOffset) {
        homeViewModel.showTooltipWithCallback(item.getGdNo(), view, xOffset, this::onFinished);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        // The index is stored before the parent sees analytics, and the DTO handed up is rebuilt
        // with fixed page and area names.
        position = (analytics == null) ? 0 : analytics.getIndex();
        super.bindAnalytics(new AnalyticsDTO("home", "chancedeal", Integer.valueOf(position)));
    }

    @Override
    public void bindData(Object data) {
        // Throws ClassCastException unless the adapter passes a SectionGoodsItemViewObject.
        bindGoods((SectionGoodsItemViewObject) data);
    }
}
