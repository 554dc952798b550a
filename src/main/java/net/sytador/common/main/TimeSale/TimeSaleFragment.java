/*
 * Shows the time-sale list in a grid, plus a countdown title pinned under the header once the
 * time-sale row has scrolled past the top. loadFromArguments sets the list up, either in
 * onActivityCreated or on the first tab selection when the promotion flag is Y. TimeSaleTimer
 * ticks feed onTimerTick, which on the final tick applies a pending future deal or schedules a
 * retry while fewer than three have run. On each selection onBarStateChanged picks a page index
 * from the current hour and, near the end of a window's last hour, moves the view model to the
 * next session. State is shared through inherited fields such as binding, viewModel, pageCount and
 * sessionKey, and through the view model's futureDeal fields.
 */
package net.sytador.common.main.TimeSale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import app.util2.AppUtils;
import input.DelayedRunner;
import logging.Logger;

import net.sytador.common.AppInitializer;

public class TimeSaleFragment extends Hilt_TimeSaleFragment {

    /**
     * After updateTimerVisibility runs, timerText holds one of these two values: noTimeText while
     * the timer row is in the list, zeroTimeText while the pinned title is shown.
     */
    private final String noTimeText = "NO_TIME";
    private final String zeroTimeText = "00 : 00 : 00";

    private TimeSaleAdapter adapter;
    private TimeSaleTimer timerHelper;
    private int retryCount = 0;
    private final Runnable retryTask = this::retryRefresh;
    private String timerText;
    /**
     * Records that the tab has been selected at least once; with the promotion flag at Y, the list
     * is set up only on that first selection.
     */
    private boolean hasLoaded = false;

    private TimeSaleTimer.TickListener timerListener = time -> onTimerTick(time);

    private boolean timerRunning = false;

    private final Observer<Object> futureDealLoadingObserver = loading -> onDataReady((Boolean) loading);

    CompositeDisposable adapterModel;

    private void setupList(String category, String gender) {
        if (getActivity() == null) {
            return;
        }
        // The timer and adapter are created once and survive view recreation; the listener is
        // added on each setup and removed in onDestroyView.
        if (timerHelper == null) {
            timerHelper = new TimeSaleTimer(adapterModel);
        }
        timerHelper.addListener(timerListener);

        initViewModel("GetSectionPageTimeSale");

        if (adapter == null) {
            adapter = new TimeSaleAdapter(viewModel, wishViewModel, timerHelper);
        }

        adapter.setupSpanLookup(((GridLayoutManager) binding.recyclerView.getLayoutManager()), getContext());
        binding.recyclerView.setAdapter(adapter);

        // A category already held by the view model is kept, so only a fresh view model takes the
        // argument's category.
        if (viewModel.getCategoryLiveData().getValue() == null) {
            viewModel.changeSearchType(category, null);
        }

        // Zero means no refresh has been recorded yet, so the preference cache is refreshed on the
        // first setup only.
        if (lastRefreshTimeMillis == 0) {
            lastRefreshTimeMillis = System.currentTimeMillis();
            refreshPreferenceCache();
        }

        setupScrollListener();
    }

    @Override
    public String getTrackingPage() {
        return "qoo10://timesale";
    }

    private void setupScrollListener() {
        if (headerController != null) {
            headerController.addTrackedView(binding.titleText);
        }
        binding.titleText.setVisibility(View.GONE);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (binding == null) {
                    return;
                }
                onScrollPosition(TimeSaleFragment.this, dy, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
            }
        });
    }

    private void retryRefresh() {
        loadData(true);
        retryCount++;
    }

    private void onTimerTick(String time) {
        try {
            // A tick of "0" ends the countdown: a pending future deal is applied, or, while
            // visible and with fewer than three retries so far, retryTask is scheduled on
            // swipeLayout.
            if ("0".equals(time)) {
                binding.titleText.setText(zeroTimeText);

                if (viewModel.futureDealChanged) {
                    resetTimer();
                } else if (isFragmentVisible && retryCount < 3) {
                    DelayedRunner.runDelayed(retryTask, binding.swipeLayout, new Long[]{1000L, 2000L, 3000L});
                }
            } else {
                // timerText is null until updateTimerVisibility first runs, so earlier ticks leave
                // the title unchanged.
                if (zeroTimeText.equals(timerText) || noTimeText.equals(timerText)) {
                    binding.titleText.setText(time);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void onDataReady(Boolean loading) {
        // Only a true value acts; the observer detaches itself first, so the future deal for the
        // current sessionKey and pageCount is requested once.
        if (loading) {
            viewModel.getLoadingLiveData().removeObserver(futureDealLoadingObserver);
            viewModel.changeFutureDeal(sessionKey, pageCount);
        }
    }

    public static TimeSaleFragment newInstance(String category, String gender) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(category)) {
            args.putString("ctg", category);
        }
        if (!TextUtils.isEmpty(gender)) {
            args.putString("gender", gender);
        }
        TimeSaleFragment fragment = new TimeSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unless the promotion flag is Y, the list is set up at once; with Y, setup waits for the
        // first tab selection unless that has already happened.
        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()) || hasLoaded) {
            loadFromArguments();
        }
    }

    private void stopTimer() {
        // Cleanup runs only after a retry. It removes the pending retry and resets the retry count.
        if (retryCount > 0) {
            try {
                // The pending retry and the loading animation are cleared only while the header is
                // visible, but retryCount is reset either way.
                if (binding.header.getRoot().getVisibility() == View.VISIBLE) {
                    binding.swipeLayout.removeCallbacks(retryTask);
                    if (loadingView != null) {
                        loadingView.stopAnimation();
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            retryCount = 0;
        }
    }

    @Override
    public void loadData(boolean isForceLoad) {
        // A non-forced load, or any load without a view model, goes ahead only while visible, with
        // a finished timer and no pending future deal; for example, a non-forced call while the
        // countdown runs returns at once.
        if (viewModel == null || !isForceLoad) {
            if (!isFragmentVisible) {
                return;
            } else if (timerHelper == null || !timerHelper.isFinished()) {
                return;
            } else if (viewModel.futureDealChanged) {
                return;
            }
        }
        lastRefreshTimeMillis = System.currentTimeMillis();
        viewModel.refresh();
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onBarStateChanged(boolean isSelected, int tabPosition) {
        try {
            if (isSelected) {
                if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()) && !hasLoaded) {
                    loadFromArguments();
                }
                hasLoaded = true;
            }

            super.onBarStateChanged(isSelected, tabPosition);
            if (!isSelected) {
                stopTimer();
            } else {
                // True only when a timer exists and has finished; it becomes the force flag for
                // loadData.
                timerRunning = timerHelper != null && timerHelper.isFinished();
                // map the current hour to the time sale page index
                if (currentHour >= 0 && currentHour < 10) {
                    pageCount = 0;
                } else if (currentHour >= 10 && currentHour < 17) {
                    pageCount = 1;
                } else if (currentHour >= 17 && currentHour < 24) {
                    pageCount = 2;
                }

                // Hours 9, 16 and 23 are the last hours of the windows 0–9, 10–16 and 17–23.
                if (currentHour == 9 || currentHour == 16 || currentHour == 23) {
                    loadData(timerRunning);
                    // The session switch applies only when the category text is 0 and the
                    // time-sale tab index is 0; otherwise the stored future deal is dropped.
                    if ("0".equals(viewModel.getCategoryText().get()) && viewModel.getTimeSaleTabIndex() == 0) {
                        if (!viewModel.futureDealChanged) {
                            // shortly before the hour ends, switch to the next session
                            if (currentMinute > 54 && currentMinute < 60) {
                                // Minutes 55 to 59 qualify. Example: at 23:57 pageCount 2 wraps to
                                // 0 with tomorrowDate; at 16:57 pageCount 1 becomes 2 with
                                // todayDate.
                                if (pageCount == 2) {
                                    sessionKey = tomorrowDate;
                                    pageCount = 0;
                                } else {
                                    pageCount++;
                                    sessionKey = todayDate;
                                }
                                // After a forced loadData the refresh is already running, so the
                                // change waits until the loading value turns true; removing first
                                // keeps a single registration.
                                if (timerRunning) {
                                    viewModel.getLoadingLiveData().removeObserver(futureDealLoadingObserver);
                                    viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), futureDealLoadingObserver);
                                } else {
                                    viewModel.changeFutureDeal(sessionKey, pageCount);
                                }
                            }
                        }
                    } else {
                        viewModel.futureDealChanged = false;
                        viewModel.futureDealObservable = null;
                        viewModel.futureDealArg = null;
                    }
                } else {
                    // Outside those hours, a pending future deal is applied only if its date index
                    // equals pageCount; otherwise it is dropped and the list reloads.
                    if (viewModel.futureDealChanged) {
                        if (pageCount == viewModel.timeSaleDateIndex) {
                            resetTimer();
                        } else {
                            viewModel.futureDealChanged = false;
                            viewModel.futureDealObservable = null;
                            viewModel.futureDealArg = null;
                            loadData(timerRunning);
                        }
                    } else {
                        loadData(timerRunning);
                    }
                }
            }
            setTimerRunning(isSelected);
        } catch (Exception e) {
            Logger.d(e);
        }
    }


    private void setTimerRunning(boolean isSelected) {
        if (timerHelper != null) {
            if (isSelected) {
                timerHelper.start();
            } else {
                timerHelper.stop();
            }
        }
    }

    /**
     * Pins the countdown title once the type-14 row has left the top of the list; an index of -1
     * means no such row.
     */
    private void updateTimerVisibility(int scrollY, LinearLayoutManager layoutManager) {
        if (adapter == null || adapter.getItemCount() == 0 || layoutManager == null) {
            return;
        }

        int timerIndex = adapter.indexOfViewType(14);
        int positionIndex = layoutManager.findFirstVisibleItemPosition();
        View topView = layoutManager.findViewByPosition(positionIndex);

        OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        // The row's offset from the first visible row, plus one. With timerIndex 2 and first
        // visible 4, result is -1 and the title pins; with both at 3, result is 1 and it pins only
        // once that row's bottom edge is under 5 px.
        int result = timerIndex - positionIndex + 1;

        // pin the timer below the header once the time sale row has scrolled past the top
        if (timerIndex > -1 && (result < 1 || (result == 1 && orientationHelper.getDecoratedEnd(topView) < 5))) {
            timerText = zeroTimeText;
            binding.titleText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
            layoutParams.topMargin = cachedHeaderHeight + AppUtils.dpToPxContext(binding.titleText.getContext(), 7.0F);
        } else {
            timerText = noTimeText;
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        setTimerRunning(false);
    }

    @Override
    public void onDestroyView() {
        // The timer outlives the view, so its listener is removed here and added again by the next
        // setupList.
        super.onDestroyView();
        if (timerHelper != null) {
            timerHelper.removeListener(this.timerListener);
        }
    }

    /**
     * Applies the stored future-deal observable and argument through update, then clears them so
     * they are applied only once.
     */
    private void resetTimer() {
        viewModel.futureDealChanged = false;
        viewModel.update(viewModel.futureDealObservable, viewModel.futureDealArg);

        viewModel.futureDealObservable = null;
        viewModel.futureDealArg = null;
        binding.recyclerView.scrollToPosition(0);
    }

    private void loadFromArguments() {
        // Defaults used when no arguments are given. gender becomes M for any non-empty value
        // other than F, ignoring case: m gives M, while f or empty keeps W.
        String category = "0";
        String gender = "W";

        if (getArguments() != null) {
            String argCategory = getArguments().getString("ctg");
            String argGender = getArguments().getString("gender");
            if (!TextUtils.isEmpty(argCategory)) {
                category = argCategory;
            }
            if (!TextUtils.isEmpty(argGender) && !"F".equalsIgnoreCase(argGender)) {
                gender = "M";
            }
        }
        setupList(category, gender);
    }

    static void onScrollPosition(TimeSaleFragment f, int dy, LinearLayoutManager l) {
        f.updateTimerVisibility(dy, l);
    }
}
