/*
 * Shows deal modules for the "apiName" argument in a grid RecyclerView and decides on each tab
 * activation whether to reload. A reload happens when 30 minutes have passed since
 * lastRefreshTimeMillis, the login state changed, or the user email differs from lastUserId. In
 * the late-evening window, category "0" with sort type 0 is switched to tomorrowDate through
 * changeFutureDeal. clearPendingState passes the stored future-deal observable and argument to
 * update and clears them.
 */
package net.sytador.common.main.fragments;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.text.SimpleDateFormat;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.module.view.ModuleActivity;
import net.sytador.common.module.view.ModuleRecyclerAdapter;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import app.util2.AppUtils;

public class MainDealFragment extends Hilt_MainDealFragment implements MainScrollCallback {
    private ModuleRecyclerAdapter adapter;
    /**
     * Set by MainDealFragmentFieldInjector.injectPresenter; cancelSubscription removes entries
     * from it.
     */
    CompositeDisposable presenter;
    private Disposable subscription = null;
    private boolean initialLoadDone = false;
    private boolean shouldRefresh = false;
    /**
     * Kept in a field so removeObserver matches the registered instance and repeated activations
     * keep one observer.
     */
    private final Observer<Boolean> pendingFilterObserver = this::applyPendingFilter;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    long pendingTimestamp = 0;

    public MainDealFragment() {
    }

    /**
     * Finishes the host activity when apiName is missing or empty. The adapter is built once, and
     * the first call (lastRefreshTimeMillis 0) loads through loadData(true), which stamps the
     * time.
     */
    private void init() {
        if (getActivity() == null) {
            return;
        }

        String apiName = null;
        if (getArguments() != null) {
            apiName = getArguments().getString("apiName");
        }
        if (TextUtils.isEmpty(apiName)) {
            getActivity().finish();
            return;
        }

        initViewModel(apiName);

        if (adapter == null) {
            adapter = new ModuleRecyclerAdapter(viewModel, wishViewModel);
        }

        adapter.setupSpanLookup((GridLayoutManager) binding.recyclerView.getLayoutManager(), getContext());
        binding.recyclerView.setAdapter(adapter);

        if (lastRefreshTimeMillis == 0) {
            loadData(true);
            refreshPreferenceCache();
        }
    }

    @Override
    public String getTrackingPage() {
        return getArguments() != null ? getArguments().getString("refererPageName", "") : "";
    }

    @Override
    public void onBarStateChanged(boolean isTabCurrent, int subTabPosition) {
        try {
            if (isTabCurrent) {
                if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()) && !initialLoadDone) {
                    init();
                }
                initialLoadDone = true;
            }

            super.onBarStateChanged(isTabCurrent, subTabPosition);

            if (isTabCurrent) {
                boolean isLogin = LoginPreferences.getInstance(getActivity()).isLoggedIn();
                // between 23:55 and 23:59
                if (currentHour == 23 && currentMinute > 54 && currentMinute < 60) {
                    // Example: last refresh 23:20 and now 23:56 is 36 minutes, above the 1,800,000
                    // ms limit, so it reloads; from 23:40 it reloads only if login state or email
                    // changed.
                    shouldRefresh = System.currentTimeMillis() - lastRefreshTimeMillis > 1000 * 60 * 30 || lastLoginState != isLogin ||
                            !LoginPreferences.getInstance(getActivity()).getUserEmail().equalsIgnoreCase(lastUserId);
                    loadData(shouldRefresh);

                    if ("0".equals(viewModel.getCategoryField().get())  && viewModel.getSortTypeField().get() == 0) {
                        if (!viewModel.futureDealChanged) {
                            // Switches now only when nothing reloads or loads; otherwise the
                            // observer waits for the loading value to turn true.
                            if (!shouldRefresh && !viewModel.hasLoadingData()) {
                                sessionKey = tomorrowDate;
                                viewModel.changeFutureDeal(sessionKey, pageCount);
                            } else {
                                viewModel.getLoadingLiveData().removeObserver(pendingFilterObserver);
                                viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), pendingFilterObserver);
                            }
                        }
                    } else {
                        // Any other category or sort type drops the pending future-deal state
                        // without applying it.
                        viewModel.futureDealChanged = false;
                        viewModel.futureDealObservable = null;
                        viewModel.futureDealArg = null;
                    }
                } else {
                    // Outside the window, a switched view model is restored instead of being
                    // reloaded.
                    if (viewModel.futureDealChanged) {
                        clearPendingState();
                    } else {
                        loadData(System.currentTimeMillis() - lastRefreshTimeMillis > 1000 * 60 * 30 || lastLoginState != isLogin ||
                                !LoginPreferences.getInstance(getActivity()).getUserEmail().equalsIgnoreCase(lastUserId));
                    }
                }
            } else {
                cancelSubscription();
            }
        } catch (Exception e) {
            logging.Logger.d(e);
        }
    }

    private void applyPendingFilter(Boolean applyPendingFilter) {
        // Ignores false; on true the observer removes itself first, so the switch happens once.
        if (applyPendingFilter) {
            viewModel.getLoadingLiveData().removeObserver(pendingFilterObserver);
            sessionKey = tomorrowDate;
            viewModel.changeFutureDeal(sessionKey, pageCount);
        }
    }

    /**
     * The flag is cleared and the stored values are passed to update before being nulled; any
     * subscription is then cancelled.
     */
    private void clearPendingState() {
        viewModel.futureDealChanged = false;
        ModuleViewModel moduleViewModel = viewModel;
        moduleViewModel.update(moduleViewModel.futureDealObservable, moduleViewModel.futureDealArg);
        viewModel.futureDealObservable = null;
        viewModel.futureDealArg = null;

        cancelSubscription();
    }

    @Override
    public void loadData(boolean shouldRefresh) {
        if (viewModel != null && shouldRefresh) {
            lastRefreshTimeMillis = System.currentTimeMillis();
            // A switched view model whose sessionKey AppUtils.isToday accepts is restored instead
            // of refreshed.
            if (viewModel.futureDealChanged && AppUtils.isToday(sessionKey)) {
                clearPendingState();
            } else {
                viewModel.refresh();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getBoolean defaults to false, so a missing "mainPage" also loads immediately under the
        // promotion flag.
        if (getArguments() != null && !getArguments().getBoolean("mainPage")) {
            initialLoadDone = true;
        }

        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()) || initialLoadDone) {
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Tracking needs a ModuleActivity host with autoRefresh set and an analyticsName; a
            // failed cast or other exception is swallowed.
            if(((ModuleActivity)requireContext()).autoRefresh && analyticsName != null)
                trackingManager.trackScreenLowercase((AppCompatActivity) getActivity(), analyticsName);
        } catch (Exception ignored) {}
    }

    public void cancelSubscription() {
        if (subscription != null) {
            try {
                // If remove throws, the error is logged and the field keeps its value.
                presenter.remove(subscription);
                subscription = null;
            } catch (Exception e) {
                logging.Logger.d(e);
            }
        }
    }
}
