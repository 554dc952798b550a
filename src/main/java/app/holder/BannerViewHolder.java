/*
 * Binds one banner section item into a module list row. bindSection stores the item and its link,
 * and applies any cached image height. It then adjusts the image margin or the root padding
 * according to the view model's apiName. bindAnalytics sorts the banner into a top banner or a
 * list banner, sets the title and builds the click event. The event copies connectUrl,
 * pageAnalytics and the top-banner fields as they stand at that moment, so the item should be
 * bound before bindAnalytics runs.
 */
package app.holder;

import app.databinding.SectionItemBinding6;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.point.ImageSizeCache;

import app.analytics2.AnalyticsKeys;

import app.util2.AppUtils;
import app.util2.ImageLoader;

public class BannerViewHolder extends BaseViewHolder {

    /**
     * Holds the ModuleViewModel set in the constructor; later code reads its apiName, hasRelated,
     * hasMoreItems and analytics live data through this binding.
     */
    private SectionItemBinding6 binding;

    private String connectUrl;
    private String pageAnalytics;
    /**
     * isTopBanner picks the branch in buildClickEvent; bannerTag and bannerCategory are read only
     * when it is true.
     */
    private boolean isTopBanner = false;

    private String bannerTag = "";
    private String bannerCategory = "";

    private BannerViewHolder(@NonNull SectionItemBinding6 binding, ModuleViewModel viewModel) {
        super(binding.getRoot());
        // Applies ImageLoader.randomPlaceholder once per holder, so a recycled holder keeps the
        // same background across binds.
        itemView.setBackgroundResource(ImageLoader.randomPlaceholder());

        this.binding = binding;
        this.binding.setModuleViewModel(viewModel);
    }

    /**
     * Inflates with attachToParent false because the RecyclerView attaches the row itself.
     */
    public static BannerViewHolder create(@NonNull ViewGroup parent, ModuleViewModel viewModel) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BannerViewHolder(SectionItemBinding6.inflate(inflater, parent, false), viewModel);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        String category = analytics == null ? null :analytics.combinePageAnalytics();

        // Example: getAnalytics "TOP_BANNER" with page name "list_3depth" gives tag app_banner and
        // category medium_category_banner. A page name outside list_1depth to list_4depth leaves
        // bannerCategory as it was.
        if (analytics != null && "top_banner".equalsIgnoreCase(analytics.getAnalytics())) {
            isTopBanner = true;
            bannerTag = "app_banner";

            if ("list_1depth".equalsIgnoreCase(analytics.getPageName())) {
                bannerCategory = "group_category_banner";
            } else if ("list_2depth".equalsIgnoreCase(analytics.getPageName())) {
                bannerCategory = "large_category_banner";
            } else if ("list_3depth".equalsIgnoreCase(analytics.getPageName())) {
                bannerCategory = "medium_category_banner";
            } else if ("list_4depth".equalsIgnoreCase(analytics.getPageName())) {
                bannerCategory = "small_category_banner";
            }
        } else {
            isTopBanner = false;
        }

        // The combined page name is both the row title and the prefix of the click label built
        // below.
        pageAnalytics = category;
        binding.setSectionTitle(category);
        binding.setClickEvent(buildClickEvent());
    }

    @Override
    public void bindData(Object data) {
        bindSection((SectionItem) data);
    }

    private ClickVMEvent buildClickEvent() {
        ClickVMEvent clickEvent;
        Map<String, String> analytics = new ArrayMap<>();

        // A top banner logs its tag and depth category, while any other banner logs the page name
        // with action "0". Example: pageAnalytics "home" gives the label "home_0" in both
        // branches, and the fourth argument is "M_" followed by the current analytics live-data
        // value.
        if (isTopBanner) {
            analytics.put(AnalyticsKeys.INSTANCE.getCategory(), bannerTag);
            analytics.put(AnalyticsKeys.INSTANCE.getAction(), bannerCategory);

            clickEvent = new ClickVMEvent(connectUrl, "top_banner", pageAnalytics + "_0", "M_" + binding.getModuleViewModel().getAnalyticsLiveData().getValue(), analytics);
        } else {
            analytics.put(AnalyticsKeys.INSTANCE.getCategory(), pageAnalytics);
            analytics.put(AnalyticsKeys.INSTANCE.getAction(), Integer.toString(0));

            clickEvent = new ClickVMEvent(connectUrl, "list_action", pageAnalytics + "_" + 0, "M_" + binding.getModuleViewModel().getAnalyticsLiveData().getValue(), analytics);
        }

        return clickEvent;
    }

    public void bindSection(SectionItem section) {
        binding.setSectionItem(section);

        // Saved for buildClickEvent, which reads it only when bindAnalytics runs.
        connectUrl = section.getConnectUrl();

        String url = section.getImageUrl();
        if (url != null && !url.isEmpty()) {
            // Only images whose height is already in ImageSizeCache get a fixed height; otherwise
            // the icon keeps the height it had.
            Integer imageHeight = ImageSizeCache.getHeight(url);
            if (imageHeight != null) {
                // The cast requires the icon's parent to be a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.icon.getLayoutParams();
                params.height = imageHeight;
                binding.icon.setLayoutParams(params);
            }
        }

        // On GetSectionSearchPage with related items and nothing more to load, the icon is pushed
        // down by tab_layout_height. The two named pages instead get margin_16 padding on all
        // sides and a white background. Every other page resets the icon's top margin.
        if ("GetSectionSearchPage".equalsIgnoreCase(binding.getModuleViewModel().apiName)
                && binding.getModuleViewModel().hasRelated
                && !binding.getModuleViewModel().hasMoreItems()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.icon.getLayoutParams();
            params.setMargins(0, binding.getRoot().getContext().getResources().getDimensionPixelOffset(R.dimen.tab_layout_height), 0, 0);
            binding.icon.setLayoutParams(params);
        } else if ("GetQoo10OnlyPage".equalsIgnoreCase(binding.getModuleViewModel().apiName) || "GetVelraVexHome".equalsIgnoreCase(binding.getModuleViewModel().apiName)) {
            int padding = binding.getRoot().getContext().getResources().getDimensionPixelOffset(R.dimen.margin_16);
            binding.getRoot().setPadding(padding, padding, padding, padding);
            binding.getRoot().setBackgroundResource(R.color.white);
        } else {
            // Setting the top margin here also clears the tab-height offset that the first branch
            // may have left on a recycled holder.
            int bannerMargin = AppUtils.scaleDp(itemView.getContext(), 0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.icon.getLayoutParams();
            params.setMargins(0, bannerMargin, 0, 0);
            binding.icon.setLayoutParams(params);
        }
    }
}
