/*
 * Binds one product card in a horizontal list of goods. bind sets edge margins from the position
 * and loads the image through ImageLoader.loadIfAllowed with the item's adult flag. It shows the
 * name and sell price and routes a tap to onItemClicked. The tap opens the item's URL through the
 * WebviewCartResultFragment and records an event. Inside a ShoppingWebActivity it also sends cart
 * parameters whose action depends on the adding flag given to bind.
 */
package adapter2;

import app.analytics2.AnalyticsKeys;
import app.context.ContextUtils;
import app.databinding.ImageTextBinding7;
import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;
import app.util2.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import net.sytador.common.data.models.option.AfterGoodsList;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.newweb.WebviewCartResultFragment;

public class GoodsItemViewHolder extends RecyclerView.ViewHolder {

    private ImageTextBinding7 binding;
    private View itemView;
    private RequestOptions requestOptions = new RequestOptions().placeholder(2131232049);
    private boolean isAdult = false;

    /**
     * The event label is a string resource followed by the position number. The cart parameters
     * are built and sent only when the view's activity is a ShoppingWebActivity; in any other host
     * only the URL and the event are handled.
     */
    private void onItemClicked(WebviewCartResultFragment webviewCartResultFragment, AfterGoodsList contentItem, int position, boolean adding, View view) {
        webviewCartResultFragment.openUrl(contentItem.getContent_url());
        webviewCartResultFragment.trackEvent(itemView.getContext(), "common_action", itemView.getContext().getString(2131886273) + position);
        if (ContextUtils.getActivityFromView(itemView) instanceof ShoppingWebActivity) {
            Map<String, String> buildCartParams = buildCartParams(contentItem.getGd_no(), adding);
            ((ShoppingWebActivity) ContextUtils.getActivityFromView(itemView)).trackGaParams(buildCartParams);
        }
    }

    /**
     * Always fills category and action; action is the set-item value when adding is true and the
     * single-item value otherwise. The label is added only for a non-null, non-empty id, so a
     * missing goods number gives a two-entry map.
     */
    private Map<String, String> buildCartParams(String id, boolean adding) {
        AnalyticsKeys ak = AnalyticsKeys.INSTANCE;

        Map<String, String> param = new ArrayMap();
        param.put(ak.getCategory(), "app_vip");

        if (adding) {
            param.put(ak.getAction(), "recommended_setitem_cart");
        } else {
            param.put(ak.getAction(), "recommended_item_cart");
        }

        if (!(id == null || id.isEmpty())) {
            param.put(ak.getLabel(), id);
        }

        return param;
    }

    private GoodsItemViewHolder(ImageTextBinding7 imageBinding) {
        super(imageBinding.getRoot());
        binding = imageBinding;
        itemView = imageBinding.getRoot();
    }

    public static GoodsItemViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ImageTextBinding7 binding = ImageTextBinding7.inflate(inflater, parent, false);
        return new GoodsItemViewHolder(binding);
    }

    public void onPlaceholder(String error, int position) {

    }

    public void bind(ArrayList<AfterGoodsList> bestItemList, int position, WebviewCartResultFragment cartResultFragment, boolean adding) {
        AfterGoodsList item = bestItemList.get(position);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.container.getLayoutParams();
        // Margins by position in a three-item list: item 0 gets 15 dp start and 0 end, item 1 gets
        // 3 dp start and 0 end, item 2 gets 3 dp start and 15 dp end. In a one-item list the first
        // branch wins, so that item gets 15 dp start and no end margin.
        if (position == 0) {
            layoutParams.setMarginStart(AppUtils.dpToPxContext(this.itemView.getContext(), 15F));
            layoutParams.setMarginEnd(0);

        } else if (position == bestItemList.size() - 1) {
            layoutParams.setMarginStart(AppUtils.dpToPxContext(this.itemView.getContext(), 3F));
            layoutParams.setMarginEnd(AppUtils.dpToPxContext(this.itemView.getContext(), 15F));

        } else {
            layoutParams.setMarginStart(AppUtils.dpToPxContext(this.itemView.getContext(), 3F));
            layoutParams.setMarginEnd(0);
        }
        binding.container.setLayoutParams(layoutParams);
        // Reset on every bind, so a recycled holder never keeps the previous item's flag. Only "y"
        // in any case counts as adult; null or any other value is not.
        if ("y".equalsIgnoreCase(item.getAdult_yn())){
            isAdult = true;
        } else {
            isAdult = false;
        }
        ImageLoader.loadIfAllowed(itemView.getContext(), item.getImg_url(), binding.icon, requestOptions, isAdult);
        binding.subtitleView.setText(item.getGd_nm());
        binding.titleView.setText(item.getSell_price());

        binding.container.setOnClickListener(view -> onItemClicked(cartResultFragment, item, position, adding, view) );
    }
}
