/*
 * Header bar. The constructor inflates the layout, and bind then sets the data-binding variables
 * and click listeners. Each tap builds a ClickVMEvent from a ConfigManager URL, the
 * "common_action" label, a string resource and an analytics event, then hands it to
 * onClickWithLogInfo. The category tap only raises a category event. setShoppingAppInformation can
 * replace the search hint with a current event's text and make the search box open the event's
 * URL.
 */
package net.sytador.common.views;

import app.databinding.MoveSearchHeaderBinding2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsEventBuilder;
import app.context.DebouncedClickListener;
import net.sytador.common.data.models.floatingevent.EventInfo;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import app.util2.AppUtils;
import app.util2.ConfigManager;

/**
 * 헤더 뷰
 */
public class MainHeaderView extends InjectedConstraintLayout {

    public MoveSearchHeaderBinding2 binding;
    /**
     * Refreshed and handed to the binding only when non-null. The code shown here never assigns
     * it.
     */
    BadgeCountData badgeCount;

    // MARK: - Initialize

    private void initBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this layout, so the header content becomes this view's child.
        binding = MoveSearchHeaderBinding2.inflate(inflater, this, true);
    }

    /**
     * Runs on every bind. setOnClickListener replaces the old listeners, so rebinding switches
     * them all to the new view model and provider.
     */
    private void setupClickListeners(final ClickViewModel clickViewModel, final ConfigManager logInfoProvider) {
        // - Logo
        binding.logoImage.setOnClickListener(view -> onLogoClicked(logInfoProvider, clickViewModel, view));

        // - Cart
        binding.shopCartButton.setOnClickListener(view -> onCartClicked(logInfoProvider, clickViewModel, view));

        // - My
        binding.micButton.setOnClickListener(view -> onMyClicked(logInfoProvider, clickViewModel, view));

        // - Home
        binding.cartContainer.setOnClickListener(new DebouncedClickListener(view -> onHomeClicked(logInfoProvider, clickViewModel, view), 800L) {});

        // - Categories
        binding.closeButton.setOnClickListener(view -> onCategoryClicked(clickViewModel, view));

        // - Q:Post
        binding.iconQPostBar.setOnClickListener(view -> onQpostClicked(logInfoProvider, clickViewModel, view));
    }

    // MARK: - Click Event

    private void onLogoClicked(ConfigManager logInfoProvider, ClickViewModel clickViewModel, View view) {
        ClickVMEvent event = new ClickVMEvent(logInfoProvider.getLogoUrl(), "common_action", getContext().getString(2131886146),
                "", AnalyticsEventBuilder.buildIconEvent("logo"));
        clickViewModel.onClickWithLogInfo(event);
    }

    private void onCartClicked(ConfigManager logInfoProvider, ClickViewModel clickViewModel, View view) {
        ClickVMEvent event = new ClickVMEvent(logInfoProvider.getCartUrl(), "common_action", getContext().getString(2131886144),
                "", AnalyticsEventBuilder.buildIconEvent("cart"));
        clickViewModel.onClickWithLogInfo(event);
    }

    private void onMyClicked(ConfigManager logInfoProvider, ClickViewModel clickViewModel, View view) {
        ClickVMEvent event = new ClickVMEvent(logInfoProvider.getMyUrl(getContext()), "common_action",
                getContext().getString(2131886147), "", AnalyticsEventBuilder.buildIconEvent("my"));
        clickViewModel.onClickWithLogInfo(event);
    }

    private void onHomeClicked(ConfigManager logInfoProvider, ClickViewModel clickViewModel, View view) {
        ClickVMEvent event = new ClickVMEvent(logInfoProvider.getHomeUrl(), "common_action",
                getContext().getString(2131886148), "",
                AnalyticsEventBuilder.buildSearchClickEvent("home", "qoo10"));
        clickViewModel.onClickWithLogInfo(event);
    }

    private static void onCategoryClicked(ClickViewModel clickViewModel, View view) {
        clickViewModel.setClickCategoryEvent();
    }

    private static void onQpostClicked(ConfigManager logInfoProvider, ClickViewModel clickViewModel, View view) {
        ClickVMEvent event = new ClickVMEvent(logInfoProvider.getQpostUrl(), "common_action", "",
                "APP_header", AnalyticsEventBuilder.buildIconEvent("qpost"));
        clickViewModel.onClickWithLogInfo(event);
    }

    private void onEventBannerClicked(EventInfo shoppingEventData, View view) {
        // Routes through the event's connect URL directly, with no ClickVMEvent or analytics
        // event.
        AppUtils.routeUrlSimple(getContext(), shoppingEventData.getConnectUrl());
    }

    // MARK: - Public Method

    public MoveSearchHeaderBinding2 getBinding() {
        return binding;
    }

    public int getHeaderHeight() {
        return binding.dividerTop.getHeight();
    }

    public FrameLayout getTextView() {
        // Returns cartContainer, the view wired to the home click.
        return binding.cartContainer;
    }

    public void setAnimationVisibility(boolean isHidden) {
        // Both views are made invisible whatever the flag is. The flag only chooses between two
        // background colours.
        binding.cartContainer.setVisibility(INVISIBLE);
        binding.searchBox.setVisibility(INVISIBLE);
        int backgroundColor = isHidden ? 2131099787 : 2131099746;
        binding.getRoot().setBackgroundColor(getResources().getColor(backgroundColor, null));
    }

    public void setShoppingAppInformation(EventInfo shoppingEventData) {
        // All four checks must pass: event present, text and URL non-empty, and the current time
        // within the event period. Otherwise nothing changes and the previous hint and listeners
        // stay.
        if (shoppingEventData != null
                && !TextUtils.isEmpty(shoppingEventData.getText())
                && !TextUtils.isEmpty(shoppingEventData.getConnectUrl())
                && AppUtils.isWithinPeriod(shoppingEventData.getStartDate(), shoppingEventData.getEndDate(), false)) {
            binding.hintText.setVisibility(GONE);
            binding.subText.setVisibility(VISIBLE);
            binding.subText.setText(shoppingEventData.getText());

            // Replaces any earlier search-box listener, so a tap opens this event's URL.
            binding.searchBox.setOnClickListener(view -> onEventBannerClicked(shoppingEventData, view));
        }
    }

    public void resetLayout() {

    }

    public void refreshBadgeCount() {
        if (badgeCount != null) {
            badgeCount.refresh();
        }
    }

    public void bind(
            ClickViewModel clickViewModel,
            ConfigManager logInfoProvider
    ) {
        // These variables feed the layout's binding expressions, and executePendingBindings below
        // applies them at once.
        binding.setLabel("common_action");
        binding.setClickViewModel(clickViewModel);
        binding.setPresenter(logInfoProvider);

        if (badgeCount != null) {
            binding.setBadgeCount(badgeCount);
        }

        setupClickListeners(clickViewModel, logInfoProvider);

        binding.executePendingBindings();
    }

    // MARK: - Initializer

    public MainHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initBinding(context);
    }
}
