package adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import java.util.Map;

import analytics2.AnalyticsLogger;
import app.R;
import app.analytics2.AnalyticsKeys;
import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.ImageRequestData;
import app.util3.ConfigUtils;
import net.sytador.common.data.models.jsonentity.BannerDataItem;
import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.views.PagedPagerAdapter;

/**
 * Pages of the home main banner (home.holders.BannerViewHolder). Each page is one banner image,
 * or two side by side on tablets when looping; a tap logs the banner index and hands the
 * banner's action URL to onItemClick.
 */
public abstract class BannerPagerAdapter extends PagedPagerAdapter {

    private final int imageHeight;
    private final AnalyticsLogger logger;
    private final boolean loopEnabled;

    public BannerPagerAdapter(Context context, BannerDataList items, int imageHeight, AnalyticsLogger logger, boolean loopEnabled) {
        super(context, items);
        this.imageHeight = imageHeight;
        this.logger = logger;
        this.loopEnabled = loopEnabled;
    }

    public abstract void onItemClick(String url);

    /** GA parameters of the main banner with the given action. */
    public static Map<String, String> createParams(String action) {
        Map<String, String> params = new ArrayMap<>();
        params.put(AnalyticsKeys.getCategory(), "app_home_mainbanner");
        params.put(AnalyticsKeys.getAction(), action);
        return params;
    }

    @Override
    public int getCount() {
        // An empty list still shows one (empty) page; tablets show two banners per page when looping.
        if (getItemCount() == 0) {
            return 1;
        }
        if (!(ConfigUtils.isTablet(getContext()) && loopEnabled)) {
            return getItemCount();
        }
        return AppUtils.adjustForTablet(getContext(), getItemCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (ConfigUtils.isTablet(getContext()) && loopEnabled) {
            // Page n shows items 2n and 2n + 1; the second wraps to item 0 after the last one.
            page = getInflater().inflate(R.layout.view_pager_item_list, container, false);
            bindBanner((ImageView) page.findViewById(R.id.image), position * 2);
            bindBanner((ImageView) page.findViewById(R.id.image_shadow), (position * 2 + 1) % Math.max(getItemCount(), 1));
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
            bindBanner(imageView, position);
            page = imageView;
        }
        container.addView(page);
        return page;
    }

    private void bindBanner(ImageView imageView, int index) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = imageHeight;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(ImageLoader.randomPlaceholder());
        imageView.setTag(index);

        BannerDataItem item = (BannerDataItem) getItem(index);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getIconImage())) {
            ImageLoader.loadImage(new ImageRequestData(imageView, item.getIconImage(), getContext()));
        }
        imageView.setOnClickListener(v -> {
            if (logger != null) {
                logger.sendGaEvent(createParams(Integer.toString(index % Math.max(getItemCount(), 1) + 1)), "home");
            }
            onItemClick(item.getAction());
        });
    }
}
