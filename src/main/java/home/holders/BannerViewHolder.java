/*
 * Shows the home-screen banner carousel: create() inflates the layout, the constructor sizes the
 * pager from the display width and wires touch handling, and bindBanners() fills a
 * BannerPagerAdapter and the page indicator. Auto-sliding is an Rx interval that ticks every three
 * seconds and calls advancePage() on the main scheduler. It is registered with the hosting
 * ShoppingMainActivity's composite disposable. Touching the pager stops it and lifting the finger
 * restarts it. bindBanners() keeps the indicator total in the binding's position variable, and the
 * page-change listener reads it back, so the two must stay in step.
 */
package home.holders;

import app.R;
import app.databinding.BannerBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import adapter3.BannerPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import analytics2.AnalyticsLogger;

import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.views.MainLoopViewPager;

import app.context.ContextUtils;
import app.scheduler.MainSchedulers;
import app.util2.AppUtils;
import app.util3.ConfigUtils;
import io.reactivex.disposables.Disposable;
import logging.Logger;

public class BannerViewHolder extends BaseViewHolder {

    private BannerBinding binding;
    private Context context;
    private AnalyticsLogger bannerListener;
    private ClickViewModel viewModel;

    private Disposable autoSlideDisposable;

    /**
     * Pager height in pixels; stays 0 when the display width could not be read.
     */
    private int bannerHeight;
    /**
     * Not the full display width but width / 2.13; onMoreClick() also passes it to the view model.
     */
    private int screenWidth;

    private BannerPagerAdapter pagerAdapter;

    /**
     * Read by advancePage() on every tick; a cleared reference makes that tick do nothing.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<MainLoopViewPager> pagerRef;

    private BannerViewHolder(BannerBinding binding, ClickViewModel viewModel, AnalyticsLogger mainLogger) {
        super(binding.getRoot());

        this.context = binding.getRoot().getContext();
        this.binding = binding;
        this.bannerListener = mainLogger;

        int width = getScreenWidth();
        // For example a 1080 px display gives (int)(1080 / 2.13F) = 507, so a phone banner is 507
        // px high and a tablet one 253 px, while the pager keeps the full 1080 px width.
        screenWidth = (int) (width / 2.13F);
        // getScreenWidth() returns 0 when no window manager is available, and the pager's layout
        // params are then left as inflated.
        if (width > 0) {
            final ViewGroup.LayoutParams lp = binding.pager.getLayoutParams();
            // tablets show the banner at half height
            if (ConfigUtils.isTablet(context)) {
                bannerHeight = screenWidth / 2;
            } else {
                bannerHeight = screenWidth;
            }

            lp.height = bannerHeight;
            lp.width = width;
            binding.pager.setLayoutParams(lp);
        }

        binding.setBannerViewModel(this);
        this.viewModel = viewModel;

        contextRef = new WeakReference<>(itemView.getContext());
        pagerRef = new WeakReference<>(binding.pager);

        // Pauses auto-sliding while the user presses or drags, and resumes it on release or
        // cancel.
        binding.pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    stopAutoSlide();
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoSlide();
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
    }

    // advances the pager by one page while the home screen is on top
    private void advancePage(Long aLong) {
        // Exceptions are caught here rather than left to the subscriber, because an exception
        // thrown from the consumer would end the interval subscription.
        try {
            Activity activity = (Activity) ContextUtils.getActivity(contextRef.get());
            if (activity instanceof ShoppingMainActivity) {
                ShoppingMainActivity mainActivity = (ShoppingMainActivity) activity;
                MainLoopViewPager pager = pagerRef.get();
                // Pages only move while the activity reports its first tab as selected.
                if (mainActivity.isFirstTabSelected() &&
                        pager != null) {
                        pager.setItem(pager.getItem() + 1);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public static BannerViewHolder create(ViewGroup parent, ClickViewModel viewModel, AnalyticsLogger mainLogger) {
        BannerBinding binding = BannerBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new BannerViewHolder(binding, viewModel, mainLogger);
    }

    public void bindBanners(BannerDataList data) {
        // Null or empty data leaves the previous banners and indicator unchanged.
        if (data == null || data.size() == 0) {
            return;
        }

        int realCount = data.size();
        // count, not realCount, drives the pager's first item, the stored indicator total and the
        // check that decides whether the indicator is shown.
        int count = AppUtils.adjustForTablet(context, realCount);

        binding.pager.setFirstBindCurrentItem(count);

        binding.setBannerData(data);
        // Stores count in the binding so that onPageSelected can read it back as the indicator
        // total.
        binding.setPosition(count);
        binding.executePendingBindings();

        // The adapter and its page-change listener are created only on the first bind; later binds
        // just swap the items, so listeners don't pile up on the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter(itemView.getContext(), data, bannerHeight, bannerListener, true) {
                @Override
                public void onItemClick(String url) {
                    // Banners without a link do nothing when tapped.
                    if (TextUtils.isEmpty(url)) return;

                    viewModel.onClick(url);
                }
            };

            binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) {

                    binding.pager.setCurrentItem(position);
                    setIndicatorText(position, binding.getPosition());

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Logged once when a drag starts, not on every scroll frame.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        viewModel.logHomeAction(itemView.getContext(), "banner", "flicking");
                    }
                }
            });
        } else {
            pagerAdapter.setItems(data);
        }

        // Set on every bind, including when the same adapter instance is reused.
        binding.pager.setAdapter(pagerAdapter);
        itemView.invalidate();
        itemView.requestLayout();

        // A single banner gets no indicator text; otherwise the first label uses the pager's
        // getRandomNum() as the position.
        if (count > 1) {
            setIndicatorText(binding.pager.getRandomNum(), count);
        }
    }

    public void onMoreClick(View view, BannerDataList data) {
        viewModel.logHomeAction(itemView.getContext(), "banner", "more");
        viewModel.setMainBannerData(screenWidth, data.getContentsDirPath(), data);

        bannerListener.sendGaEvent(BannerPagerAdapter.createParams("more"), "home");
    }

    public void startAutoSlide() {
        // Removing any earlier subscription first keeps one interval per holder when this is
        // called repeatedly, as on every touch release.
        stopAutoSlide();

        try {
            if (ContextUtils.getContextFromView(itemView) instanceof ShoppingMainActivity) {
                // onBackpressureDrop discards ticks that arrive while the main thread is still
                // busy instead of queuing them; adding the subscription to the activity's
                // composite disposable means that clearing that container also ends auto-sliding.
                autoSlideDisposable = io.reactivex.Flowable.interval(3L, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainSchedulers.getScheduler())
                        .subscribe(this::advancePage, Logger::d);

                ((ShoppingMainActivity) ContextUtils.getContextFromView(itemView))
                        .getCompositeDisposable().add(autoSlideDisposable);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void stopAutoSlide() {
        try {
            // CompositeDisposable.remove() also disposes the subscription, which is what actually
            // stops the ticks.
            if (autoSlideDisposable != null &&
                    ContextUtils.getContextFromView(itemView) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.getContextFromView(itemView)).getCompositeDisposable().remove(autoSlideDisposable);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    protected int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager)itemView
                .getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the metrics keep their default values, so 0 is returned.
        if(manager != null) {
            manager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics.widthPixels;
    }

    private void setIndicatorText(int position, int count) {
        // Cleared first because the text is built with append(). For position 0 and count 5 the
        // result is "1 / 5", with only the "1" bold and sized to text_size_m.
        binding.indexText.setText("");
        String currentIndex = Integer.toString(position + 1);
        SpannableString ss1 = new SpannableString(currentIndex);
        ss1.setSpan(new AbsoluteSizeSpan(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_m)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.indexText.append(ss1);
        String bannerCount = " / " + count;
        binding.indexText.append(bannerCount);
    }

    @Override
    public void bindData(Object item) {
        bindBanners((BannerDataList) item);
    }

}
