/*
 * Shows one line banner on the home screen through data binding: the constructor gives the layout
 * both view models, and bindBanner() sets the banner object together with a click event built from
 * it.
 */
package home.holders;

import app.databinding.MainLineBannerBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.Map;

import net.sytador.common.domain.models.home.MainLineBannerViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.analytics2.AnalyticsKeys;

public class MainLineBannerViewHolder extends BaseViewHolder {

    private MainLineBannerBinding binding;

    private MainLineBannerViewHolder(MainLineBannerBinding binding, ClickViewModel viewModel, MainViewModel section) {
        super(binding.getRoot());
        this.binding = binding;

        this.binding.setClickViewModel(viewModel);
        this.binding.setMainViewModel(section);
    }

    public static MainLineBannerViewHolder create(ViewGroup parent, ClickViewModel viewModel, MainViewModel section) {

        MainLineBannerBinding binding = MainLineBannerBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new MainLineBannerViewHolder(binding, viewModel, section);
    }

    @Override
    public void bindData(Object item) {
        bindBanner((MainLineBannerViewObject) item);
    }

    public void bindBanner(MainLineBannerViewObject bannerVO) {
        binding.setLineBanner(bannerVO);
        // A new click event is built on every bind, so its URL and log value match the banner just
        // bound.
        binding.setClickEvent(createClickEvent(bannerVO));
        binding.executePendingBindings();
    }

    /**
     * Builds the event from the banner's connect URL and log event value. "home_action" and "home"
     * are fixed arguments, and the log map has one entry, which sets the analytics category to
     * "app_home_linebanner".
     */
    public ClickVMEvent createClickEvent(MainLineBannerViewObject lineBanner) {
        Map<String, String> log = new ArrayMap<>();
        log.put(AnalyticsKeys.INSTANCE.getCategory(), "app_home_linebanner");
        return new ClickVMEvent(lineBanner.getBannerConnectUrl(), "home_action", lineBanner.getLogEventValue(), "home", log);
    }
}
