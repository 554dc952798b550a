/*
 * Hosts several floating event layers and decides which one may appear: a small banner, a move
 * tooltip, two bottom sheet dialogs, and a coin shown through a listener. It creates a
 * FloatingEventManager, observes it, and dispatches each FloatingEventPayload it is sent by type
 * in setData to a sheet, the banner, the coin or a LiveData. Open sheets take priority: while
 * hasBottomSheet is true, the tooltip, coin and banner are only recorded in their shown flags, and
 * onSheetDismissed later shows whichever one is pending. Each sheet kind is gated by a close-delay
 * timestamp from AppPreferences, and the list sheets also need the host activity to be on its
 * default tab. Detaching from the window removes the observers and disposes the
 * CompositeDisposable that was shared with the manager.
 */
package net.sytador.common.main.floatingevent;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import util.ContentsCoinListener;

import analytics2.AnalyticsLogger;

import app.appinfo.AppNoticeManager;

import app.context.ContextUtils;

import app.popup.ProductPopupDialog;

import net.sytador.common.data.models.floatingevent.FloatingEventInfoData;
import net.sytador.common.data.models.floatingevent.MoveTabbarTooltip;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.main.floatingevent.homeevent.EventSmallBanner;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.qlibrary.contents.ContentsManager2;

public class FloatingEventView extends RelativeLayout implements Observer, MoveTooltipView.TooltipClickListener {

    /**
     * Handed to the FloatingEventManager so that all its subscriptions are disposed together in
     * onDetachedFromWindow.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EventSmallBanner smallBanner;
    private MoveTooltipView moveTooltip;
    /**
     * Each dialog is created lazily and then reused. The main sheet passes false as the second
     * constructor argument and the sub sheet passes true, and list and single-event sub sheets
     * share subSheetDialog.
     */
    private ProductPopupDialog mainSheetDialog;
    private ProductPopupDialog subSheetDialog;
    /**
     * Set whenever a sheet is prepared and cleared when a dismissal leaves no sheet expanded. While it is true, the coin, tooltip
     * and small banner wait for the sheet to be dismissed.
     */
    private boolean hasBottomSheet = false;
    /**
     * Pending flags: each one records that its layer has data to show, so the layer can be shown
     * once no sheet is expanded.
     */
    private boolean smallBannerShown = false;
    private boolean moveTooltipShown = false;
    private boolean contentsCoinShown = false;
    private FloatingEventManager floatingEventManager;
    private ContentsCoinListener contentsCoinListener;
    /**
     * Run after a sheet is dismissed, unless that sheet reports isHandled; it is supplied through
     * setTooltipLoadRunnable.
     */
    private Runnable tooltipLoadRunnable = null;
    /**
     * Filled with postValue, so it may be updated off the main thread. It receives the first event
     * of a type 15 or 16 list, or an empty FloatingEventInfoData.
     */
    private final MutableLiveData floatingEventInfoLiveData = new MutableLiveData();
    AnalyticsLogger analyticsManager;

    public MutableLiveData<FloatingEventInfoData> getFloatingEventInfoDataMutableLiveData() {
        return floatingEventInfoLiveData;
    }

    public FloatingEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Requires the current time to be past the stored close delay, and the host to be a
     * ShoppingMainActivity on its first tab or a MoveMainActivity on its default tab. Otherwise
     * the items are dropped and hasBottomSheet is left unchanged.
     */
    private void showMainSheet(List items) {
        if (isMainSheetTimeValid(System.currentTimeMillis()) && ((getContext() instanceof ShoppingMainActivity && ((ShoppingMainActivity) getContext()).isFirstTabSelected()) || (getContext() instanceof MoveMainActivity && ((MoveMainActivity) getContext()).isDefaultTab()))) {
            if (mainSheetDialog == null) {
                mainSheetDialog = new ProductPopupDialog(getContext(), false, analyticsManager);
            }
            hasBottomSheet = true;
            showEventSheet(items, mainSheetDialog);
        }
    }

    /**
     * Uses the same tab gate as showMainSheet, but with the half-popup delay and the sub sheet
     * dialog.
     */
    private void showSubSheet(List items) {
        if (isSubSheetTimeValid(System.currentTimeMillis()) && ((getContext() instanceof ShoppingMainActivity && ((ShoppingMainActivity) getContext()).isFirstTabSelected()) || (getContext() instanceof MoveMainActivity && ((MoveMainActivity) getContext()).isDefaultTab()))) {
            if (subSheetDialog == null) {
                subSheetDialog = new ProductPopupDialog(getContext(), true, analyticsManager);
            }
            hasBottomSheet = true;
            showEventSheet(items, subSheetDialog);
        }
    }

    /**
     * Only the time gate applies here, with no tab check. The single item is wrapped in a
     * one-element list so that it can reuse the sub sheet.
     */
    private void showSingleEventSheet(FloatingEventInfoData item) {
        if (isSingleEventTimeValid(System.currentTimeMillis())) {
            List items = new ArrayList();
            items.add(item);
            if (subSheetDialog == null) {
                subSheetDialog = new ProductPopupDialog(getContext(), true, analyticsManager);
            }
            hasBottomSheet = true;
            showEventSheet(items, subSheetDialog);
        }
    }

    /**
     * Shows a sheet only if it is marked expanded, is not already showing, its activity is still
     * alive and no app notice dialog is on screen. If any check fails, the sheet stays expanded,
     * and the next call to dismissPreviousSheets can show it.
     */
    private void showSheetIfAllowed(ProductPopupDialog dialog) {
        if (dialog != null && dialog.isExpanded() && !dialog.isDialogShowing()) {
            Context context = getContext();
            if (context == null) return;

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) return;
            }

            if (!AppNoticeManager.getInstance(getContext()).isDialogShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Expanded must be set before dismissPreviousSheets runs, because that call only shows
     * expanded sheets. The dismiss listener is bound to this specific dialog so onSheetDismissed
     * knows which sheet closed.
     */
    private void showEventSheet(List items, ProductPopupDialog dialog) {
        dialog.setExpanded(true);
        dialog.setItems(items);
        dismissPreviousSheets();
        dialog.setOnDismissListener(di -> onSheetDismissed(dialog, di));
    }

    /**
     * The stored value is compared with System.currentTimeMillis as a timestamp, and the
     * comparison is strict: a stored 1000 still blocks at 1000 and allows the sheet at 1001.
     */
    private boolean isMainSheetTimeValid(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return currentTime > appPreferences.getMainEventBigPopupCloseDelay();
    }

    private boolean isCoinTimeValid(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return currentTime > appPreferences.getMainCoinCloseDelay();
    }

    private boolean isSubSheetTimeValid(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return currentTime > appPreferences.getMainEventHalfPopupCloseDelay();
    }

    private boolean isSingleEventTimeValid(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return currentTime > appPreferences.getMainEventMoveHalfPopupCloseDelay();
    }

    /**
     * Runs from the constructor, so the manager is already observed before any payload can arrive.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131559089, this, true);

        if (smallBanner == null) {
            smallBanner = findViewById(2131364065);
        }

        moveTooltip = findViewById(2131363406);
        moveTooltip.setListener(this);

        floatingEventManager = new FloatingEventManager(getContext(), disposables);

        floatingEventManager.addObserver(this);
    }

    /**
     * True only when the banner is in BIG mode and will show; a banner in SMALL mode never blocks
     * a sheet.
     */
    private boolean isBigBannerShowing() {
        if (smallBanner != null && smallBanner.getSmallPopupType() == EventSmallBanner.PopupType.BIG) {
            return smallBanner.isWillShow();
        }
        return false;
    }

    /**
     * A new sheet is allowed only if no big banner is pending and the main sheet, if it exists, is
     * neither showing nor expanded; the sub sheet's state is not checked here.
     */
    private boolean canShowBottomSheet() {
        if (mainSheetDialog != null) {
            if (mainSheetDialog.isDialogShowing()) {
                return false;
            }
            if (isBigBannerShowing()) {
                return false;
            }
            return !mainSheetDialog.isExpanded();
        }
        return !isBigBannerShowing();
    }

    /**
     * Refuses when the banner is already visible in SMALL mode. It also requires non-empty text
     * and a background colour, because setDataToSmallEventBanner parses the background colour
     * unconditionally.
     */
    private boolean isSmallBannerAvailable(FloatingEventInfoData eventInfo) {
        if (eventInfo == null) {
            return false;
        }

        if (smallBanner != null && !smallBanner.isHidden(EventSmallBanner.PopupType.SMALL)) {
            return false;
        }

        return eventInfo.getEventText() != null && !TextUtils.isEmpty(eventInfo.getEventText())
                && eventInfo.getEventBackgroundColor() != null && !TextUtils.isEmpty(eventInfo.getEventBackgroundColor());
    }

    /**
     * Runs once the three-second fade started in hideTooltipDelayed has finished.
     */
    private void hideTooltipAndRefresh() {
        moveTooltip.hide();

        if (smallBannerShown) {
            hideSmallBanner();
        }
    }

    /**
     * Types 15 and 16 publish the first listed event, 17 publishes an empty event, 18 and 19 open
     * the main and sub sheets, 20 fills the small banner, 21 opens a single-event sheet, and 23
     * prepares the coin; any other type is ignored.
     */
    private void setData(FloatingEventPayload payload) {
        switch (payload.getEventType()) {
            case 15:
            case 16:
                List events = payload.getEventList();
                postEventData(payload.getEventType(), events);
                break;
            case 17:
                postEventData(0, new ArrayList<FloatingEventInfoData>());
                break;
            case 18:
                events = payload.getEventList();
                // Unlike types 19 and 21, the main sheet skips canShowBottomSheet and relies only
                // on the gates inside showMainSheet.
                showMainSheet(events);
                break;
            case 19:
                events = payload.getEventList();
                if (canShowBottomSheet()) {
                    showSubSheet(events);
                }
                break;
            case 20:
                FloatingEventInfoData eventInfo = payload.getEventInfo();
                if (isSmallBannerAvailable(eventInfo)) {
                    setDataToSmallEventBanner(eventInfo);
                }
                break;
            case 21:
                eventInfo = payload.getEventInfo();
                if (canShowBottomSheet()) {
                    showSingleEventSheet(eventInfo);
                }
                break;
            case 23:
                // Coin data is stored even while a sheet is open, and showCoin is then deferred to
                // onSheetDismissed. Clearing smallBannerShown makes the coin take precedence over
                // the banner.
                if (isCoinTimeValid(System.currentTimeMillis()) && contentsCoinListener != null) {
                    smallBannerShown = false;
                    contentsCoinShown = true;
                    eventInfo = payload.getEventInfo();
                    contentsCoinListener.setCoinData(eventInfo);
                    if (!hasBottomSheet) {
                        contentsCoinListener.showCoin();
                    }
                } else {
                    // Clearing the flag stops a later dismissal from showing old coin data.
                    contentsCoinShown = false;
                }
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Text colour is optional but the background colour is always parsed, so callers first check
     * it via isSmallBannerAvailable; Color.parseColor throws IllegalArgumentException for an
     * unknown colour string.
     */
    private void setDataToSmallEventBanner(FloatingEventInfoData eventInfo) {
        if (eventInfo != null) {
            smallBanner.setAnalyticsManager(analyticsManager);
            smallBanner.setSmallPopupType(EventSmallBanner.PopupType.SMALL);
            smallBanner.setEventUrl(eventInfo.getEventUrl());
            smallBanner.setText(eventInfo.getEventText());
            if (!TextUtils.isEmpty(eventInfo.getEventTextColor())) {
                smallBanner.setTextColor(Color.parseColor(eventInfo.getEventTextColor()));
                smallBanner.setCloseButtonColor(Color.parseColor(eventInfo.getEventTextColor()));
            }
            smallBanner.setBackGroundColor(Color.parseColor(eventInfo.getEventBackgroundColor()));
            smallBannerShown = true;
        }
    }

    /**
     * Runs after event contents load. If no banner data is pending and the banner will not show,
     * its listener is notified. If data is pending and no sheet or coin is in the way, the banner
     * is shown. In both cases a ShoppingMainActivity host then gets showFloatingEvent2.
     */
    private void updateBannerVisibility() {
        if (!smallBannerShown && !smallBanner.isWillShow()) {
            smallBanner.notifyListener();
        }

        if (!hasBottomSheet && !contentsCoinShown && smallBannerShown && !smallBanner.isWillShow()) {
            smallBanner.show();
        }

        if (getContext() != null) {
            Activity activity = ContextUtils.getActivity(getContext());
            if (activity instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) activity).showFloatingEvent2();
            }
        }
    }

    private void postUpdateBanner() {
        // View.post runs the update on the main thread, whatever thread the load callback comes
        // from.
        smallBanner.post(this::updateBannerVisibility);
    }

    /**
     * Collapses the dismissed dialog, then recomputes hasBottomSheet from both dialogs, so a sheet
     * that is still expanded keeps the other layers waiting. Pending layers then resume in
     * priority order: tooltip first, then coin, then the small banner.
     */
    private void onSheetDismissed(ProductPopupDialog sheet, DialogInterface di) {
        if (di instanceof ProductPopupDialog) {
            ((ProductPopupDialog) di).setExpanded(false);
            ((ProductPopupDialog) di).cancelAutoScroll();
            hasBottomSheet = (mainSheetDialog != null && mainSheetDialog.isExpanded())
                    || (subSheetDialog != null && subSheetDialog.isExpanded());
            if (moveTooltipShown && moveTooltip != null) {
                moveTooltip.show();
            } else if (contentsCoinShown) {
                if (contentsCoinListener != null) {
                    contentsCoinListener.showCoin();
                }
            } else if (smallBannerShown) {
                hideSmallBanner();
            }

            if (tooltipLoadRunnable != null && !sheet.isHandled()) {
                tooltipLoadRunnable.run();
            }
        }
    }

    /**
     * Shows the banner again, but only when it is hidden for its current popup type and banner
     * data is pending; otherwise nothing changes.
     */
    public void hideSmallBanner() {
        if (smallBanner != null && smallBanner.isHidden(smallBanner.getSmallPopupType()) && smallBannerShown) {
            smallBanner.show();
        }
    }

    /**
     * Only the first list element is published. A null or empty list publishes a blank
     * FloatingEventInfoData; for example, case 17 passes type 0 with an empty list and lands in
     * that branch. A non-empty list with a type other than 15 or 16 publishes nothing.
     */
    private void postEventData(int eventType, List eventList) {
        if (eventList != null && eventList.size() > 0) {
            FloatingEventInfoData eventInfoData = (FloatingEventInfoData) eventList.get(0);
            if (eventType == 15) {
                floatingEventInfoLiveData.postValue(eventInfoData);
            } else if (eventType == 16) {
                floatingEventInfoLiveData.postValue(eventInfoData);
            }
        } else {
            floatingEventInfoLiveData.postValue(new FloatingEventInfoData());
        }
    }

    /**
     * While the shopping activity's menu is open, no sheet is shown and the sheets stay expanded;
     * otherwise the sub sheet is tried before the main one.
     */
    private void dismissPreviousSheets() {
        if (getContext() != null) {
            if (ContextUtils.getActivity(getContext()) instanceof ShoppingMainActivity) {
                if(((ShoppingMainActivity) ContextUtils.getActivity(getContext())).isMenuOpen()){
                    return;
                }
            }
            showSheetIfAllowed(subSheetDialog);
            showSheetIfAllowed(mainSheetDialog);
        }
    }

    @Override
    public void onTooltipClick() {
        hideTooltipDelayed();
    }

    public void showEventInfo(FloatingEventInfoData eventInfo) {
        if (floatingEventManager != null) {
            floatingEventManager.saveDisplayedEvent(eventInfo, true);
        }
    }

    public boolean getHasBottomSheet() {
        return hasBottomSheet;
    }

    /**
     * Makes the same strict comparison against a stored timestamp as the private checks, using the
     * tooltip's close delay.
     */
    public boolean isMoveTimeValid(long currentTime) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        return currentTime > appPreferences.getMainTooltipCloseDelay();
    }

    public void resetSmallBanner() {
        smallBanner.hide();
    }

    public boolean isEventShownFor(String key, String value) {
        return floatingEventManager.isEventActive(key, value, false);
    }

    /**
     * Fades the tooltip out over 3000 ms and hides it through hideTooltipAndRefresh once the fade
     * has finished.
     */
    public void hideTooltipDelayed() {
        if (moveTooltip != null
                && moveTooltip.getVisibility() != View.GONE
                && !getHandler().hasMessages(0)) {

            moveTooltip.animate().alpha(0f).setDuration(3000);
            postDelayed(this::hideTooltipAndRefresh, 3000);
        }
    }

    /**
     * Removing the observers stops payloads from reaching a detached view, and disposing cancels
     * the manager's subscriptions. A disposed CompositeDisposable also disposes anything added to
     * it later.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (floatingEventManager != null) {
            floatingEventManager.deleteObservers();
        }

        disposables.dispose();
    }

    public void setAnalyticsManager(AnalyticsLogger am) {
        this.analyticsManager = am;
    }

    public void setContentsCoinListener(ContentsCoinListener listener) {
        contentsCoinListener = listener;
    }

    /**
     * With data, the tooltip is shown at once unless a sheet is open, in which case
     * onSheetDismissed shows it later. Null data clears the pending flag and, when no sheet is
     * open, gives a pending small banner its turn.
     */
    public void setDataToMoveTooltip(MoveTabbarTooltip tooltipData) {
        if (tooltipData != null && moveTooltip != null) {
            moveTooltip.setText(tooltipData.getText());
            moveTooltip.setEventUrl(tooltipData.getConnectUrl());
            moveTooltipShown = true;
            if (!hasBottomSheet) {
                moveTooltip.show();
            }
        } else {
            moveTooltipShown = false;
            if (!hasBottomSheet) {
                if (smallBannerShown) {
                    hideSmallBanner();
                }
            }
        }
    }

    public void setSmallBannerListener(EventSmallBanner.VisibilityListener listener) {
        if (smallBanner != null) {
            smallBanner.setSmallBannerListener(listener);
        }
    }

    public void setTooltipLoadRunnable(Runnable tooltipLoadRunnable) {
        this.tooltipLoadRunnable = tooltipLoadRunnable;
    }

    /**
     * Notifications from other Observables, or with arguments that are not payloads, are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FloatingEventManager && arg instanceof FloatingEventPayload) {
            setData((FloatingEventPayload) arg);
        }
    }

    /**
     * Does nothing while the filter flag is on. Otherwise the banner is reset to SMALL mode before
     * loading, so the later updateBannerVisibility treats it as a small banner.
     */
    public void showContents(ContentsManager2 contentsManager2, boolean isFmc, boolean wonderFilterOn) {
        if (wonderFilterOn) return;

        if (floatingEventManager != null) {
            smallBanner.setSmallPopupType(EventSmallBanner.PopupType.SMALL);
            floatingEventManager.loadEventContents(contentsManager2, isFmc, this::postUpdateBanner);
        }
    }

    public void setBannerVisible(boolean isVisible) {
        if (floatingEventManager != null) {
            floatingEventManager.loadCachedEvents(isVisible);
        }
    }
}
