/*
 * Shows one tappable banner image for a BannerList and opens its link on tap. bindData picks the
 * list for the app's language setting, loads the first entry's icon image and keeps that entry's
 * action as the link. With no usable entry it shows a built-in drawable and uses the configured
 * default banner URL. The click listener reads the url field, so a tap uses the link stored by the
 * latest bind.
 */
package net.sytador.common.menu.holders;

import logging.Logger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util2.ConfigManager;
import app.util2.ImageLoader;
import app.util2.ImageRequestBuilder;
import app.util2.ImageType;
import app.util2.ResizeMode;

import net.sytador.common.R;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.menu.data.BannerItem;
import net.sytador.common.menu.data.BannerList;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class BannerHolder extends BaseViewHolder<BannerList> {
    private MenuViewModel viewModel;
    private String url;

    /**
     * The view is an ImageView built in code. Its width is the parent's measured width at creation
     * and its height wraps content; adjustViewBounds lets the height follow the image's aspect
     * ratio.
     */
    private BannerHolder(View itemView, MenuViewModel model, int width) {
        super(itemView);
        viewModel = model;
        ImageView imageView = (ImageView) itemView;

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new ClickListener());
    }

    public static BannerHolder newInstance(ViewGroup parent, MenuViewModel model) {
        return new BannerHolder(new ImageView(parent.getContext()), model, parent.getMeasuredWidth());
    }

    @Override
    public void bindData(BannerList bannerList) {
        List<BannerItem> bannerItemList = bannerList.getBannerList(AppPreferences.getInstance(itemView.getContext()).getLanguageType());
        String link = ConfigManager.getInstance().getDefaultBannerUrl();

        // Only the first entry is shown. A null list, an empty list or a null first entry all take
        // the default branch.
        if (bannerItemList != null && !bannerItemList.isEmpty() && bannerItemList.get(0) != null) {
            BannerItem bannerItem = bannerItemList.get(0);

            ImageRequestBuilder builder = new ImageRequestBuilder(((ImageView) itemView), bannerItem.getIconImage())
                    .setViewBound(ResizeMode.FIX_WIDTH_SCALE_HEIGHT)
                    .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
                    .setAnimate(true);
            ImageLoader.loadImage(builder.build());

            link = bannerItem.getAction();
        } else {
            ((ImageView) itemView).setImageResource(R.drawable.banner_default);
        }

        url = link;
    }

    class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                // Any exception from the view model is logged with Logger.d and does not propagate
                // out of the click.
                viewModel.onClickWithLogInfo(url, view.getContext().getString(R.string.best_list_banner_link));
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }
}
