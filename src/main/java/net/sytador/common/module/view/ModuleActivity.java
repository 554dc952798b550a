/*
 * Shows one shop section picked from the "url" intent extra. onCreateSafe turns that URL into a
 * section name and a fragment, adds the fragment on first creation, and builds the module and
 * search view models from factories keyed by the section name. The section name also decides which
 * of the two headers is visible. A returned search keyword is turned into a total-search URL and
 * routed through AppUtils.
 */
package net.sytador.common.module.view;

import app.databinding.SearchModuleBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util2.AppUtils;

import analytics2.AnalyticsLogger;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import net.sytador.common.R;
import net.sytador.common.main.TimeSale.TimeSaleFragment;
import net.sytador.common.main.beauty.BeautyFragment;
import net.sytador.common.main.fragments.BestSellerFragment2;
import net.sytador.common.main.fragments.MainDealFragment2;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Hilt generates the Hilt_ModuleActivity superclass, which performs the field injection below.
 */
@AndroidEntryPoint
public class ModuleActivity extends Hilt_ModuleActivity {
    @Inject
    AnalyticsLogger pageOwner;

    public boolean autoRefresh = true;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Given the section name from createFragmentForUrl, returns the factory that builds
     * ModuleViewModel for that section.
     */
    @Inject
    Function1<String, ViewModelProvider.Factory> moduleFactoryProvider;
    /**
     * Same lookup by section name, but for SearchViewModel.
     */
    @Inject
    Function1<String, ViewModelProvider.Factory> searchFactoryProvider;

    @Override
    public void onCreateSafe(@Nullable Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        SearchModuleBinding binding = DataBindingUtil.setContentView(this, R.layout.search_module);
        binding.setLifecycleOwner(this);

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) { finish(); }

        Pair<String, Fragment> result = createFragmentForUrl(url);
        // A URL outside the app scheme yields nulls and closes the screen. The return also keeps a
        // null section name away from the switch in updateSectionVisibility, which would throw on
        // null.
        if (result.first == null || result.second == null) {
            finish();
            return;
        }
        // Unlike commit, this does not throw if the state has already been saved, but the add can
        // then be lost on restore.
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, result.second).commitAllowingStateLoss();
        }

        initViewModel(this, binding.bottomBar);

        // With this activity as owner, the provider returns the existing instance after
        // recreation, so each factory only builds the view model the first time.
        ModuleViewModel moduleViewModel = new ViewModelProvider(this, moduleFactoryProvider.invoke(result.first)).get(ModuleViewModel.class);
        SearchViewModel searchViewModel = new ViewModelProvider(this, searchFactoryProvider.invoke(result.first)).get(SearchViewModel.class);

        binding.setModuleViewModel(moduleViewModel);
        binding.setSearchViewModel(searchViewModel);

        updateSectionVisibility(binding, result.first);
    }

    // Maps an app-scheme URL (AppUtils.routeUrl hands every spelling on as shop://) to its section name and
    // fragment; both are null for other schemes.
    private Pair<String, Fragment> createFragmentForUrl(String url) {
        UriChecker checker = new UriChecker(url);
        UriHelper urlHelper = new UriHelper(url);

        String key = urlHelper.getProtocol()+"://"+urlHelper.getHost();
        String sectionName = null;
        Fragment fragment = null;
        if (checker.isQoo10Scheme()){
            // Each section accepts both a short alias and its API name, and both map to the API
            // name as the section name.
            switch (key) {
                case "shop://newarrivalgoods":
                case "shop://GetSectionPageNewArrival":
                    sectionName = "GetSectionPageNewArrival";
                    fragment = MainDealFragment2.Companion.newInstance(sectionName, key, false);
                    break;
                case "shop://timesale":
                case "shop://GetSectionPageTimeSale":
                    sectionName = "GetSectionPageTimeSale";
                    fragment = TimeSaleFragment.newInstance(urlHelper.getParamterValue("cix", "0"), urlHelper.getParamterValue("gender", "W"));
                    break;
                case "shop://bestseller":
                case "shop://GetSectionBestSellerPage":
                    sectionName = "GetSectionBestSellerPage";
                    fragment = BestSellerFragment2.Companion.newInstance(sectionName, urlHelper.getParamterValue("value", "1"));
                    break;
                case "shop://groupbuy":
                case "shop://GetSectionPageGroupBuy":
                    sectionName = "GetSectionPageGroupBuy";
                    fragment = MainDealFragment2.Companion.newInstance(sectionName, key, false);
                    break;
                case "shop://dailydeal":
                case "shop://GetSectionPageDailyDeal":
                    sectionName = "GetSectionPageDailyDeal";
                    fragment = MainDealFragment2.Companion.newInstance(sectionName, key, false);
                    break;
                case "shop://onedaychance":
                case "shop://GetOneDayChanceMobileAPI":
                    sectionName = "GetOneDayChanceMobileAPI";
                    fragment = MainDealFragment2.Companion.newInstance(sectionName, key, false);
                    break;
                case "shop://GetSectionGroup":
                    // Only ctg=2 opens the beauty group; other groups continue to the default section.
                    if ("2".equals(urlHelper.getParamterValue("ctg", ""))) {
                        sectionName = "GetSectionBeautyGroup2";
                        fragment = BeautyFragment.Companion.newInstance(sectionName, "2");
                        break;
                    }
                default:
                    sectionName = urlHelper.getHost();
                    fragment = MainDealFragment2.Companion.newInstance(sectionName, key, false);
                    break;
            }
        }

        return Pair.create(sectionName, fragment);
    }

    /**
     * Both headers are set up whether or not they are shown. Only "GetSectionSearchPage" shows the
     * search header; every other section shows the plain header.
     */
    private void updateSectionVisibility(SearchModuleBinding binding, String sectionName) {
        binding.headerView.initTracking(pageOwner, viewModelFactory);
        binding.searchHeader.setListeners(pageOwner, viewModelFactory);

        switch (sectionName) {
            case "GetSectionSearchPage":
                binding.headerView.setVisibility(View.GONE);
                binding.searchHeader.setVisibility(View.VISIBLE);
                break;
            default:
                binding.headerView.setVisibility(View.VISIBLE);
                binding.searchHeader.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras is ignored. Only RESULT_OK with request code 99 and a non-empty
        // keyword reaches openTotalSearch.
        if (data != null && data.getExtras() != null) {
            switch(resultCode)
            {
                case RESULT_OK:
                    if (requestCode == 99)
                    {
                        String keyword = data.getExtras().getString("keyword");
                        if (!TextUtils.isEmpty(keyword))
                            openTotalSearch(keyword);
                    }
                    break;
            }
        }
    }

    @Override
    public void recodeReferer(boolean reset) {

    }

    public void openTotalSearch(String keyword) {
        // Uri.encode escapes the keyword so spaces or '&' cannot break the query. For example "red
        // shoes" is sent as "red%20shoes".
        String url = "qoo10://GetSectionTotalSearchItems?keyword="+Uri.encode(keyword);
        AppUtils.routeUrlSimple(this, url);
    }
}
