/*
 * Bottom tab bar. The constructor inflates the layout and wires the tab clicks. bind must then
 * supply the view models, the analytics logger and the access logger before any click or tab
 * switch, because those fields are null until bind. Home, wish and my taps go through
 * BottomViewModel and are logged. The todays tap opens a recent-history bottom sheet only after
 * its goods data has loaded. setFirstImageTodaysView draws that tab's thumbnail. Once the view
 * type is "Popup", the view stays hidden and ignores further visibility or type changes.
 */
package net.sytador.common.views;

import app.databinding.BottomNavBinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;

import app.analytics2.AnalyticsEventBuilder;
import app.analytics2.AnalyticsKeys;
import com.bumptech.glide.request.RequestOptions;
import app.context.DebouncedClickListener;
import logging.Logger;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.MainTab;
import net.sytador.common.main.recentHistory.RecentFragment;
import net.sytador.common.main.recentHistory.RecentHistoryActivity;
import net.sytador.common.main.recentHistory.dialog.MainBottomViewEventListener;
import net.sytador.common.main.recentHistory.dialog.RecentFragmentBottomSheet;
import net.sytador.common.main.viewmodel.BottomViewModel;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.activities.SettingActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity;
import app.dialog.DialogPresenter;
import analytics2.AnalyticsLogger;
import app.util2.AccessLogger;
import app.util2.AppUtils;
import app.util2.ImageRequestBuilder;
import app.util2.ImageLoader;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import app.log.Callback;

public class MainBottomView extends HiltMainBottomViewBase {

    private BottomNavBinding binding;
    private AnalyticsLogger analyticsTracker;
    /**
     * Refreshed and handed to the binding only when non-null. The code shown here never assigns
     * it.
     */
    BadgeCountData badgeCount;
    private MainBottomViewEventListener eventListener;

    private BottomViewModel bottomViewModel;
    private ClickViewModel clickViewModel;
    private RecentHistoryViewModel recentHistoryViewModel;
    private AccessLogger actionCallbacks;
    private DialogPresenter searchDialogCallback;
    private WishViewModel wishViewModel;
    private RecentFragmentBottomSheet bottomSheet;

    /**
     * These are null until bind. They are passed into the recent fragment each time the sheet is
     * built.
     */
    private Boolean hasWishObserve;
    private Boolean recentHistoryActivity;
    private String viewType;
    /**
     * An empty option set, applied on top of the thumbnail placeholder options in loadThumbnail.
     */
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Kept so the next setFirstImageTodaysView can cancel this load before starting another.
     */
    private CustomTarget<Bitmap> thumbnailTarget;

    public MainBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickListeners(context);
    }

    /**
     * 클릭 콜백 실행
     */
    private static void runCallbackForCart(Callback callback, View view) {
        // The view is ignored, and the cart and menu overlays complete the same callback.
        callback.onComplete();
    }

    /**
     * 클릭 콜백 실행
     */
    private static void runCallbackForMenu(Callback callback, View view) {
        callback.onComplete();
    }

    private void onBottomSheetDismissed() {
        if (searchDialogCallback != null) {   // 팝업창 열린 상태 false
            searchDialogCallback.showAnyDialog(false, false);
        }
        // Always clears the wish view model's popup flag, so bind must have run before the sheet
        // is dismissed.
        wishViewModel.setPopupShowing(false);  // 팝업창 닫힘 처리
    }

    private void onGoodsDataLoaded(FragmentManager fragmentManager) {
        // A transaction after the host has saved its state would be lost or throw. In that case
        // the sheet is not added and the popup flags are left alone.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction()
                    .add(bottomSheet, bottomSheet.getTag())
                    .commitAllowingStateLoss();

            if (searchDialogCallback != null) { // 팝업창 열린 상태 true
                searchDialogCallback.showAnyDialog(true, false);
            }
            wishViewModel.setPopupShowing(true); // 팝업창 열림 처리
        }

        // Removed on both paths. Because onTodaysTabClicked refuses to open a sheet while a
        // listener is pending, this removal is what lets the tab open the sheet again.
        recentHistoryViewModel.removeOnGoodsDataLoadedListener();
    }

    private void loadThumbnail(BottomTodayImg item, int thumbnailSize) {
        // NONE clears the previous image. Any other foreground type loads the drawable as a square
        // bitmap of thumbnailSize pixels and sets it once ready. A failure is only logged, and a
        // cleared load leaves the current drawable in place.
        if (item.getForegroundType() == BorderMode.NONE) {
            binding.profileImage.setImageDrawable(null);
        } else {
            thumbnailTarget = Glide.with(binding.profileImage)
                    .asBitmap()
                    .load(item.getDrawableId())
                    .apply(ImageLoader.createOptionsWithPlaceholder(ImageType.THUMBNAIL).apply(requestOptions))
                    .into(new CustomTarget<Bitmap>(thumbnailSize, thumbnailSize) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), resource);
                            binding.profileImage.setImageDrawable(backgroundDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Logger.logMessage("failed to load image");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    private void showRecentBottomSheet(FragmentManager fragmentManager) {
        // The sheet is built here but not shown. It is added only when loadGoodsData reports
        // completion.
        RecentFragment recentFragment = RecentFragment.Companion.newInstance();
        recentFragment.setIsDialog(true);
        recentFragment.setHasWishObserve(hasWishObserve);
        recentFragment.setIsRecentHistoryActivity(recentHistoryActivity);

        bottomSheet = RecentFragmentBottomSheet.newInstance(recentFragment, recentHistoryViewModel, clickViewModel, wishViewModel, analyticsTracker, actionCallbacks);

        bottomSheet.setOnDismissListener(this::onBottomSheetDismissed);

        // The listener is registered before the load starts, so a load that finishes immediately
        // still adds the sheet.
        recentHistoryViewModel.setOnGoodsDataLoadedListener(() -> onGoodsDataLoaded(fragmentManager));

        recentHistoryViewModel.loadGoodsData();
    }

    private void setupClickListeners(Context context) {

        // If the service lookup returns null, binding is never set.
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        if (inflater != null) {
            this.binding = BottomNavBinding.inflate(inflater, this, true);
        }


        binding.countText.setOnClickListener(
                view -> onHomeClicked(view)
        );
        binding.menuText.setOnClickListener(
                view -> onWishClicked(view)
        );
        binding.priceText.setOnClickListener(
                view -> onMyClicked(view)
        );
        // The todays sheet is opened through a 500 ms debounce, so fast repeated taps cannot start
        // two sheets.
        binding.badgeContainer.setOnClickListener(
                new DebouncedClickListener(view -> onMenuClicked(view), 500L)  // debounce multiple clicks
        );
        binding.titleText.setOnClickListener(
                view -> onTodaysClicked(view)
        );
        binding.arrowIcon.setOnClickListener(
                view -> onMoveClicked(view)
        );

        // Default layout state: nameText hidden, titleText and arrowIcon shown. Both of the shown
        // views open the move home.
        binding.nameText.setVisibility(GONE);
        binding.titleText.setVisibility(VISIBLE);
        binding.arrowIcon.setVisibility(VISIBLE);

    }

    private void updateTabSelection(MainTab currentTab) {
        binding.countText.setSelected(currentTab == MainTab.HOME);
        binding.menuText.setSelected(currentTab == MainTab.WISH);
        binding.priceText.setSelected(currentTab == MainTab.MY);
        // The profile image's selected state is read back by onTodaysTabClicked and by the BORDER
        // stroke colour, not only used for display.
        binding.profileImage.setSelected(currentTab == MainTab.TODAYS);
    }

    private boolean isPopupType() {
        // Case-insensitive, so "POPUP" matches too. A null type means not a popup.
        return (viewType != null && viewType.equalsIgnoreCase("Popup"));
    }

    // Click Event

    private void onHomeClicked(View view) {
        selectTab(MainTab.HOME);
    }

    private void onWishClicked(View view) {
        selectTab(MainTab.WISH);
    }

    private void onMyClicked(View view) {
        selectTab(MainTab.MY);
    }

    private void onMenuClicked(View view) {
        onTodaysTabClicked();
    }

    private void onTodaysClicked(View view) {
        openMoveHome();
    }

    private void onMoveClicked(View view) {
        openMoveHome();
    }

    /**
     * Sent as an event with category app_common, action tabbar and the tab key as label.
     */
    public void trackTabClick(MainTab tab) {
        Map<String, String> params = new ArrayMap<>();
        params.put(AnalyticsKeys.INSTANCE.getCategory(), "app_common");
        params.put(AnalyticsKeys.INSTANCE.getAction(), "tabbar");
        params.put(AnalyticsKeys.INSTANCE.getLabel(), tab.getKey());
        // Example: tapping HOME sends category app_common, action tabbar and HOME's key as the
        // label. This needs analyticsTracker from bind.
        analyticsTracker.sendGaEvent(params, "");
    }

    public void openMoveHome() {
        // Inside the move activity itself the plain click path is used. Everywhere else the
        // move-specific path is used, with the same deep link.
        if (getContext() instanceof MoveMainActivity) {
            clickViewModel.onClick("qoo10://moveOnHome");
        } else {
            clickViewModel.onClickMove("qoo10://moveOnHome");
        }
        trackTabClick(MainTab.MOVE);
    }

    // - Internal Business Logic

    public void selectTab(MainTab tab) {
        // Needs bottomViewModel, which is created only in bind. This differs from switchToTab in
        // the analytics event it sends.
        bottomViewModel.onTabClick(getContext(), tab);
        trackTabClick(tab);
    }

    public void refreshBadgeCount() {
        if (badgeCount != null) {
            badgeCount.refresh();
        }
    }

    // 바인딩 처리
    public void bind(
            ClickViewModel clickViewModel,
            RecentHistoryViewModel recentHistoryViewModel,
            WishViewModel wishViewModel,
            MainTab primaryMainTab,
            AnalyticsLogger tracker,
            AccessLogger actionCallbacks,
            Activity activity) {
        // Runs before the fields are set because it touches only the binding.
        updateTabSelection(primaryMainTab);

        this.clickViewModel = clickViewModel;
        this.recentHistoryViewModel = recentHistoryViewModel;
        this.wishViewModel = wishViewModel;
        this.analyticsTracker = tracker;
        this.actionCallbacks = actionCallbacks;

        // A new BottomViewModel is created on every bind, so earlier state is not carried over.
        bottomViewModel = new BottomViewModel(clickViewModel, primaryMainTab, tracker);
        binding.setViewModel(bottomViewModel);

        if (badgeCount != null) {
            binding.setBadgeCount(badgeCount);
        }

        // False for web, recent history, settings and WelteNor screens. It is handed to the recent
        // fragment when the sheet opens.
        hasWishObserve = !(activity instanceof ShoppingWebActivity)
                && !(activity instanceof RecentHistoryActivity)
                && !(activity instanceof SettingActivity)
                && !(activity instanceof WelteNorMainActivity);
        // Sent to the recent fragment when the sheet opens.
        recentHistoryActivity = activity instanceof RecentHistoryActivity;

        // Applies the new variables now instead of on the next frame.
        binding.executePendingBindings();
    }

    public void setOverlayListener(int badgeVisibility, Callback callback) {
        // Listeners are set again only when at least one overlay has none. Once both have
        // listeners, later callbacks are ignored, but the badge visibility is still applied on
        // every call.
        if (!binding.avatarImage.hasOnClickListeners() || !binding.bottomDivider.hasOnClickListeners()) {
            binding.avatarImage.setOnClickListener(view -> runCallbackForMenu(callback, view));
            binding.bottomDivider.setOnClickListener(view -> runCallbackForCart(callback, view));
        }

        binding.badgeGroup.setVisibility(badgeVisibility);
    }

    public void showMenuTab() {
        switchToTab(MainTab.MENU);
        binding.countText.setSelected(false);

        // Read after switchToTab, so it reflects whatever current tab BottomViewModel holds after
        // handling MENU. Only the three known activity types are told to show their bottom menu.
        // Any exception from that is logged.
        if (binding.getViewModel().getCurrentTab() == MainTab.TODAYS) {
            try {
                Context context = getContext();

                if (context instanceof ShoppingMainActivity) {
                    ((ShoppingMainActivity) context).setBottomMenu();
                } else if (context instanceof ShoppingWebActivity) {
                    ((ShoppingWebActivity) context).setBottomMenu();
                } else if (context instanceof EventBusActivity) {
                    ((EventBusActivity) context).setBottomMenu();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        binding.menuText.setSelected(false);
        binding.priceText.setSelected(false);
    }

    public void onTodaysTabClicked() {
        // When the todays tab is already selected, the tap goes to the event listener instead of
        // opening another sheet. Opening requires an AppCompatActivity host and no goods load
        // already pending.
        if (!binding.profileImage.isSelected()) {
            if (getContext() instanceof AppCompatActivity && !recentHistoryViewModel.hasListener()) {
                showRecentBottomSheet(((AppCompatActivity) getContext()).getSupportFragmentManager());
                trackTabClick(MainTab.TODAYS);
            }
        } else {
            if (eventListener != null) {
                eventListener.onButtonClicked();
            }
        }
    }

    public int getBottomMenuHeight() {
        // This is the top divider's height, which is 0 until the view has been laid out.
        return binding.topDivider.getHeight();
    }

    public void switchToTab(MainTab tab) {
        bottomViewModel.onTabClick(getContext(), tab);
        // Logs an icon event built from the tab key, not the tabbar event that selectTab sends.
        analyticsTracker.sendGaEvent(AnalyticsEventBuilder.buildIconEvent(tab.getKey()), "");
    }

    public void dismissBottomSheet() {
        // The sheet is dismissed only while visible, and the dismissal is allowed even after state
        // has been saved.
        if (bottomSheet != null && bottomSheet.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    public void setFirstImageTodaysView(BottomTodayImg todayImg) {
        // A 28 dp square, converted to pixels for the bitmap target.
        int thumbnailSize = AppUtils.dpToPxContext(getContext(), 28.0f);

        // Both the view's own request and the previous custom target are cancelled, so a late
        // result from an earlier image cannot overwrite this one.
        Glide.with(binding.profileImage.getContext()).clear(binding.profileImage);
        if (thumbnailTarget != null) {
            Glide.with(binding.profileImage.getContext()).clear(thumbnailTarget);
        }

        // The drawable and the URL are loaded independently, and both target the same image view
        // when both are present.
        if (todayImg.getDrawableId() != null) {
            loadThumbnail(todayImg, thumbnailSize);
        }

        if (todayImg.getUrl() != null) {
            ImageLoader.loadImage(new ImageRequestBuilder(binding.profileImage, todayImg.getUrl())
                    .setAdultProduct(todayImg.isAdultProduct())
                    .setImageScale(ImageScaleType.CENTER_CROP)
                    .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.THUMBNAIL))
                    .build());
        }

        // The foreground type decides the frame. NONE gives a plain background, no stroke and a
        // hidden icon. BORDER gives a 1 dp stroke, coloured by the selection state at this moment,
        // and a visible icon. Other types leave the frame unchanged.
        switch (todayImg.getForegroundType()) {
            case NONE:
                binding.profileImage.setBackground(ContextCompat.getDrawable(getContext(), 2131231082));
                binding.profileImage.setStrokeWidth(0.0f);
                binding.iconImage.setVisibility(GONE);
                break;
            case BORDER:
                if (binding.profileImage.isSelected()) {
                    binding.profileImage.setStrokeColor(ColorStateList.valueOf(getContext().getResources().getColor(2131099653, null)));
                } else {
                    binding.profileImage.setStrokeColor(ColorStateList.valueOf(getContext().getResources().getColor(2131099693, null)));
                }
                binding.profileImage.setStrokeWidth(AppUtils.scaleDp(binding.getRoot().getContext(), 1.0f));
                binding.iconImage.setVisibility(VISIBLE);
                break;
        }
    }

    public void setMainBottomViewEventListener(MainBottomViewEventListener listener) {
        this.eventListener = listener;
    }

    public void setSearchDialogShowCallback(DialogPresenter searchDialogCallback) {
        this.searchDialogCallback = searchDialogCallback;
    }

    public void setViewType(String type) {
        // Popup mode is sticky. After setViewType("Popup"), a later setViewType("Main") or
        // setVisibility(VISIBLE) has no effect.
        if (isPopupType()) {
            return;
        }

        viewType = type;

        try {
            if (this.isPopupType()) {
                // Calls super because this class's own setVisibility now refuses every change.
                super.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (isPopupType()) {
            return;
        }

        super.setVisibility(visibility);
    }

}
