/*
 * Shows a banner carousel whose pager is sized from the screen width, with optional previous and
 * next arrows. bindData installs a fresh BannerPagerAdapter over the item list. The adapter builds
 * one image per page on phones and two side by side on tablets. A click routes to the item's
 * connect URL and logs an analytics event built from the AnalyticsDTO handed over by
 * bindAnalytics. Because bindAnalytics reaches only the adapter that bindData created, it must be
 * called after bindData.
 */
package app.holder;

import app.R;
import app.databinding.BannerPagerBinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.ImageRequestBuilder;
import app.util3.ConfigUtils;
import app.analytics2.AnalyticsKeys;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.views.PagedPagerAdapter;

public class BannerViewHolder2 extends BaseViewHolder implements View.OnClickListener {

    private BannerPagerBinding binding;
    /**
     * Page image height, which the adapter's pages also use. It is the screen width divided by
     * 2.13 and truncated, then halved on tablets: 1080 px gives 507, and 1600 px on a tablet gives
     * 751, then 375.
     */
    private int imageHeight;
    private ModuleViewModel viewModel;

    private BannerViewHolder2(BannerPagerBinding binding, ModuleViewModel viewModel) {
        super(binding.getRoot());
        binding.prevButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        this.binding = binding;
        this.viewModel = viewModel;

        int width = getScreenWidth();
        imageHeight = (int) (width / 2.13f);

        // When no width is available (getScreenWidth returned 0), the pager keeps its layout size
        // and imageHeight stays 0.
        if (width > 0) {
            ViewGroup.LayoutParams params = binding.pager.getLayoutParams();

            if (ConfigUtils.isTablet(itemView.getContext()))
                imageHeight /= 2;

            params.height = imageHeight;
            params.width = width;

            binding.pager.setLayoutParams(params);
        }
    }

    @SuppressWarnings("unchecked")
    public static BannerViewHolder2 create(ViewGroup container, ModuleViewModel viewModel) {
        BannerPagerBinding binding = BannerPagerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new BannerViewHolder2(binding, viewModel);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        // The adapter is null until bindData has run, so analytics passed in earlier are dropped.
        BannerPagerAdapter adapter = (BannerPagerAdapter) binding.pager.getAdapter();
        if (adapter != null)
            adapter.setAnalytics(analytics);
    }

    @Override
    public void bindData(Object dataSet) {
        //noinspection unchecked
        bindData((List) dataSet);
    }

    @Override
    public void onClick(View v) {
        // Moves the pager by exactly one page in either direction, starting from its current item.
        if (v == binding.prevButton) {
            binding.pager.setItem(binding.pager.getItem() - 1);
        } else if (v == binding.nextButton) {
            binding.pager.setItem(binding.pager.getItem() + 1);
        }
    }

    /**
     * Reads the default display's pixel width. If no window manager is found, the untouched
     * DisplayMetrics yields 0.
     */
    protected int getScreenWidth() {
        DisplayMetrics display = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display d = windowManager.getDefaultDisplay();

            d.getMetrics(display);
        }

        return display.widthPixels;
    }

    /**
     * Each call replaces the adapter, which discards any analytics set on the previous one. On
     * tablets, paging and both arrows are enabled only for more than two items. On phones the
     * arrows' visibility is left as it is.
     */
    public void bindData(List dataSet) {
        binding.pager.setAdapter(new BannerPagerAdapter(itemView.getContext(), dataSet));

        binding.executePendingBindings();

        if (ConfigUtils.isTablet(itemView.getContext())) {
            if (dataSet.size() > 2) {
                binding.pager.setPagingEnabled(true);
                binding.nextButton.setVisibility(View.VISIBLE);
                binding.prevButton.setVisibility(View.VISIBLE);
            } else {
                binding.pager.setPagingEnabled(false);
                binding.nextButton.setVisibility(View.GONE);
                binding.prevButton.setVisibility(View.GONE);
            }
        }
    }

    class BannerPagerAdapter extends PagedPagerAdapter {
        /**
         * List size captured at construction, or 0 for a null list.
         */
        private int count;
        private AnalyticsDTO analytics;
        /**
         * Index of the first item shown by the most recently built page. Every instantiateItem
         * call overwrites it.
         */
        private int position = 0;

        public BannerPagerAdapter(Context context, List<SectionItem> list) {
            super(context, list);
            count = list != null ? list.size() : 0;
        }

        public void setAnalytics(AnalyticsDTO analytics) {
            this.analytics = analytics;
        }

        @Override
        public int getCount() {
            int counts = 0;

            // An empty list still reports one page. A non-empty count is passed through
            // AppUtils.adjustForTablet.
            if (count == 0) {
                counts = 1;
            } else {
                counts = count;

                counts = AppUtils.adjustForTablet(itemView.getContext(), counts);
            }
            return counts;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View tabletCanvas = null;

            ImageView bannerImage0;
            ImageView bannerImame1 = new ImageView(getContext());

            if (ConfigUtils.isTablet(getContext())) {
                // On tablets each page shows two banners side by side
                this.position = position * 2;

                tabletCanvas = getInflater().inflate(R.layout.banner_pager_item, container, false);

                bannerImage0 = tabletCanvas.findViewById(R.id.banner0);
                bannerImame1 = tabletCanvas.findViewById(R.id.banner1);

                bannerImame1.setBackgroundResource(ImageLoader.randomPlaceholder());

                ViewGroup.LayoutParams params = bannerImage0.getLayoutParams();

                params.height = imageHeight;
                bannerImage0.setLayoutParams(params);

                bannerImage0.setTag(this.position);

                params = bannerImame1.getLayoutParams();
                params.height = imageHeight;
                bannerImame1.setLayoutParams(params);

                // With an odd item count, the last page's second slot wraps to item 0 and is
                // tagged 0. With 5 items, page 2 has position 4, and getItemCount() equals 5.
                if (getItemCount() == this.position + 1) {
                    bannerImame1.setTag(0);
                } else {
                    bannerImame1.setTag(this.position + 1);
                }
            } else {
                this.position = position;

                bannerImage0 = (ImageView) getInflater().inflate(R.layout.main_banner_item, container, false);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                bannerImage0.setLayoutParams(params);
                bannerImage0.setTag(position);
            }

            SectionItem bannerItem0 = (SectionItem) getItem(this.position);
            // The second item is read before the wrap check below, which replaces it with item 0
            // when the first slot holds the last item.
            SectionItem bannerItem1 = (SectionItem) getItem(this.position + 1);

            if (getItemCount() == this.position + 1) {
                bannerItem1 = (SectionItem) getItem(0);
            }

            // The first image loads only when its URL is non-empty, but the tablet's second image
            // is requested without that check.
            if(!TextUtils.isEmpty(bannerItem0.getImageUrl())) {
                ImageLoader.loadImage(new ImageRequestBuilder(bannerImage0, bannerItem0.getImageUrl())
                        .setAdultProduct(bannerItem0.isAdult())
                        .build());
            }

            if (ConfigUtils.isTablet(getContext())) {
                ImageLoader.loadImage(new ImageRequestBuilder(bannerImame1, bannerItem1.getImageUrl())
                        .setAdultProduct(bannerItem1.isAdult())
                        .build());

                // bannerItem1 may be reassigned above, so the lambda captures this unchanging
                // copy.
                SectionItem nextItem = bannerItem1;
                bannerImame1.setOnClickListener(view -> onBannerClick(nextItem, view));
            }

            // Each view's tag holds its item index, which becomes the analytics action and the
            // label suffix.
            bannerImage0.setOnClickListener(view -> onItemClick(bannerItem0, view));

            if (ConfigUtils.isTablet(getContext())) {
                container.addView(tabletCanvas);
                return tabletCanvas;
            } else {
                container.addView(bannerImage0);
                return bannerImage0;
            }
        }

        /**
         * Routes to the item's connect URL, then logs a "list_action" event. The label is the page
         * analytics, then "_", then the tag, as in "home_3". Without analytics, the label starts
         * with the text "null".
         */
        private void onItemClick(SectionItem item, View view) {
            AppUtils.routeUrlSimple(getContext(), item.getConnectUrl());
            viewModel.logEventWithClick(getContext(), "list_action", (analytics == null ? null : analytics.combinePageAnalytics()) +"_"+ view.getTag().toString(), buildAnalyticsEvent(item.getConnectUrl(), view.getTag().toString()));
        }

        private void onBannerClick(SectionItem item, View bannerView1) {
            AppUtils.routeUrlSimple(getContext(), item.getConnectUrl());
            viewModel.logEventWithClick(getContext(), "list_action", (analytics == null ? null : analytics.combinePageAnalytics()) +"_"+ bannerView1.getTag().toString(), buildAnalyticsEvent(item.getConnectUrl(), bannerView1.getTag().toString()));
        }

        /**
         * The category is the page analytics and the action is the view tag. The label repeats the
         * click label. The final field is "M_" followed by the view model's current analytics
         * value.
         */
        private ClickVMEvent buildAnalyticsEvent(String connectUrl, String tag) {
            Map<String, String> eventMap = new ArrayMap<>();
            String pageAnalytics = analytics==null ? null : analytics.combinePageAnalytics();

            eventMap.put(AnalyticsKeys.INSTANCE.getCategory(), pageAnalytics);
            eventMap.put(AnalyticsKeys.INSTANCE.getAction(), tag);

            return new ClickVMEvent(
                    connectUrl,
                    "list_action",
                    pageAnalytics +"_"+ tag,
                    "M_"+ viewModel.getAnalyticsLiveData().getValue(),
                    eventMap);
        }
    }
}
