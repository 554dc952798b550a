/*
 * Binds a time-sale goods cell on the home screen and wires its overlay tap and its wish
 * long-press. The constructor fixes the analytics DTO and the listeners once per holder, and
 * bindGoods swaps in each item's data and coupon labels. Both handlers read the current goods data
 * from the binding when the event fires and do nothing when none has been bound.
 */
package home.holders;

import app.databinding.SectionGoodsItemBinding4;

import app.util2.AppUtils;
import app.util3.ConfigUtils;
import app.analytics2.AnalyticsKeys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.domain.models.module.GarraViaVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class GoodsViewHolder extends BaseViewHolder {

    private SectionGoodsItemBinding4 binding;

    private GoodsViewHolder(SectionGoodsItemBinding4 binding, ClickViewModel vm, WishViewModel wishViewModel, String pageName) {
        super(binding.getRoot());
        this.binding = binding;

        // The long-press lambda captures this one DTO, so the wish call keeps using it even after
        // bindAnalytics clears the binding's copy.
        AnalyticsDTO analytics = new AnalyticsDTO("home", "app_home_timesale");

        this.binding.setWishViewModel(wishViewModel);
        this.binding.setAnalyticsData(analytics);
        // The flag is read once here, so a later login change is not seen by this holder until it
        // is created again.
        this.binding.setLinkUrl(LoginPreferences.getInstance(binding.getRoot().getContext()).getLastLoginAdultFlag());
        // The selection variable holds whether the device is a tablet and stays fixed for the
        // holder's lifetime.
        this.binding.setWishSelected(ConfigUtils.isTablet(binding.getRoot().getContext()));

        this.binding.overlayLayout.setOnClickListener(view -> onItemClick(vm, "timesale", pageName, view));
        this.binding.wishButton.setOnLongClickListener(view -> onWishLongClick(wishViewModel, analytics, view));
    }

    private ClickVMEvent createClickEvent(SectionGoodsItemViewObject item) {
        // The position is read at click time, so it follows the holder's current adapter position;
        // RecyclerView gives NO_POSITION (-1) when the holder is not bound to one.
        int position = getAdapterPosition();
        Map<String, String> analytics = new ArrayMap<>();
        analytics.put(AnalyticsKeys.INSTANCE.getCategory(), "app_home_timesale");
        analytics.put(AnalyticsKeys.INSTANCE.getAction(), Integer.toString(position));

        return new ClickVMEvent(item.getConnectUrl(), "home_action", item.getLogEventValue("home_main_timesale_", position), "home", analytics);
    }

    private void onItemClick(ClickViewModel vm, String category, String pageName, View view) {
        // Ignores taps that come before any bindGoods call has set data.
        if (binding.getGoodsData() == null) {
            return;
        }

        ClickVMEvent params = createClickEvent(binding.getGoodsData());
        vm.onClickWithLogInfo(params, binding.getGoodsData(), category, view, pageName);
    }

    private boolean onWishLongClick(WishViewModel wishViewModel, AnalyticsDTO analytics, View view) {
        if (binding.getGoodsData() == null) {
            // Returning false leaves the long press unconsumed, so the view's default long-click
            // handling goes on.
            return false;
        }

        return AppUtils.tryQuickWish(view, wishViewModel, binding.getGoodsData().getGdNo(), "G", analytics.getAnalytics(), analytics.getPageName(), binding.getGoodsData().getCpsYn(), binding.getGoodsData().getImageUrl(), itemView.getContext(), false);
    }

    public static GoodsViewHolder create(ViewGroup viewGroup, ClickViewModel vm, WishViewModel wishViewModel, String pageName) {
        SectionGoodsItemBinding4 binding = SectionGoodsItemBinding4.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new GoodsViewHolder(binding, vm, wishViewModel, pageName);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        // A non-null argument is not applied and the constructor's DTO stays in place; pending
        // bindings are flushed either way.
        if (analytics == null) {
            binding.setAnalyticsData(null);
        }
        binding.executePendingBindings();
    }

    @Override
    public void bindData(Object data) {
        bindGoods((SectionGoodsItemViewObject) data);
    }

    public void bindGoods(SectionGoodsItemViewObject data) {
        // Null data returns early and leaves the previous item's bindings on screen.
        if (data == null) {
            return;
        }

        binding.setGoodsData(data);
        // Bindings are applied at once rather than on the next frame, before the coupon labels are
        // laid into the rating panels.
        binding.executePendingBindings();

        List<GarraViaVO> couponList = data.getGarraVia();
        Context context = itemView.getContext();

        AppUtils.bindCouponLabels(couponList, context, binding.infoContainer, binding.ratingView.rightPanel, binding.ratingView.sidePanel, binding.ratingView.leftPanel, binding.ratingView.bottomPanel, binding.ratingView.titleText, binding.ratingView.countText, 10, false, 4, 0, false, false);
    }
}
