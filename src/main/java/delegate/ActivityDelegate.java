/*
 * Gives hosting screens one contract where each call falls back to doing nothing or to returning
 * null, false or its input. Several defaults forward to another member, so overriding the target
 * also changes every alias that reaches it. The share calls funnel into onPageShare, the review
 * setters into onReviewDone and onReviewComplete, and the cancel callbacks into closeUploadFile
 * and closeEncoding. The popup getters fall back to getOtherPopup.
 */
package delegate;

import androidx.appcompat.app.AppCompatActivity;

import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity;
import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.common.views.option.OtherPopup;

/**
 * What a screen hosting web pages offers to its fragments, popups and the JavaScript bridge. Every
 * member has a do-nothing default, so a host overrides only what it shows.
 */
public interface ActivityDelegate {

    /**
     * The default is null, so a caller must cope with a host that supplies no activity.
     */
    default AppCompatActivity getParentActivity() { return null; }

    /**
     * By default the url comes back unchanged.
     */
    default String getAvailableUrl(String url) { return url; }

    default String getCurrentUrl() { return null; }

    default String getLoadUrl() { return null; }

    default String getGaPageName() { return null; }

    default String getUncaughtScriptError() { return null; }

    default boolean getDisplayCurrentPage() { return false; }

    default boolean isAppPayFromScheme() { return false; }

    default boolean isMoveAppPage() { return false; }

    default HeaderView getHeaderView() { return null; }

    default MainBottomView getBottomView() { return null; }

    default OptionDrawer getOptionDrawerView() { return null; }

    default OtherPopup getOtherPopup() { return null; }

    /**
     * createOtherPopup and getSharePopup both default to getOtherPopup, so without overrides all
     * three return the same popup, or null.
     */
    default OtherPopup createOtherPopup() { return getOtherPopup(); }

    default OtherPopup getSharePopup() { return getOtherPopup(); }

    default void closeOtherPopup() {}

    default void initTitle(String title) {}

    /**
     * This forwards to initTitle, so overriding initTitle alone covers both calls.
     */
    default void setTitleText(String title) { initTitle(title); }

    default void initToolTip() {}

    default void showLoading(String showYn, String dimYn) {}

    default void setNavigationType(String type) {}

    default void setNavigationType(String type, String goodsType) {}

    default void setPopupHeader(String title, String closeButtonYn, String callback) {}

    default void setOpenLayerId(String layerId) {}

    default void setDetailBtn(int visibility) {}

    default void setScrollTopBtn(int visibility) {}

    default void setTopButtonVisible(boolean visible) {}

    default boolean existTopScrollWeb() { return false; }

    default void setHeaderVisible(boolean visible) {}

    default void setBottomVisible(boolean visible) {}

    default void setBottomButtonVisible(boolean visible) {}

    default boolean isBottomViewVisible() { return false; }

    default void setOptionDrawerVisible(boolean visible) {}

    default void hideOptionView() {}

    default void getInventoryInfo(String info) {}

    default void didLoadFirstImage() {}

    default void showGoodsCoupon(String coupons) {}

    default void showGiftTooltip(String seqNo, String id) {}

    default void showSampleApplyOption(String json) {}

    default void showSampleReviewGuideLayer(String json) {}

    default void setRelationYn(String relationYn) {}

    default void setRecentHistoryItemInfoEntity(RecentHistoryItemInfoEntity entity) {}

    default void onStateChanged(boolean state) {}

    default void onCurrentUrl(String url) {}

    default void resetState() {}

    default void clearWebState() {}

    default void startMainActivity() {}

    default void setMoveState(boolean moving) {}

    default void recodeReferer(boolean setTrackingData) {}

    default boolean isFooterVisible() { return false; }

    /**
     * This follows isBottomViewVisible unless it is overridden on its own; both are false by
     * default.
     */
    default boolean isBottomLayoutVisible() { return isBottomViewVisible(); }

    default void setFabVisible(boolean visible) {}

    default void setSwipeEnabled(boolean enabled) {}

    default void onReviewDone(String doneScript) {}

    default void onReviewComplete(boolean isCompleteState) {}

    /**
     * The two review setters forward to onReviewDone and onReviewComplete, so a host needs to
     * override only those two.
     */
    default void setReviewOk(String doneScript) { onReviewDone(doneScript); }

    default void setReviewCompleteState(boolean isCompleteState) { onReviewComplete(isCompleteState); }

    /**
     * The SNS code goes straight to onPageShare unchanged.
     */
    default void requestShareInfo(String snsCode) { onPageShare(snsCode); }

    default void closeUploadFile() {}

    default void closeEncoding() {}

    /**
     * The cancel callbacks reuse the close methods, so by default cancelling acts the same as
     * closing.
     */
    default void onUploadCancelled() { closeUploadFile(); }

    default void onEncodingCancelled() { closeEncoding(); }

    // share
    default void showShareLayer() {}

    /**
     * The type argument is ignored by default, so every type opens the same share layer.
     */
    default void showShare(String type) { showShareLayer(); }

    default void showShareButton(boolean visible) {}

    default void setShareButtonState(boolean state) {}

    default void setShareState(boolean isShareAction) {}

    default void setShareVisible(boolean visible) {}

    /**
     * This is the only boolean default that returns true, so sharing counts as enabled unless a
     * host says otherwise.
     */
    default boolean isShareEnabled() { return true; }

    default void showShareDialog(String shareData, String snsCode, String type) {}

    default void onPageShare(String snsCode) {}

    /**
     * shareSns and onShareSnsSelected both reach onPageShare through this method, so overriding
     * shareToSns cuts off onPageShare for all three calls.
     */
    default void shareToSns(String snsCode) { onPageShare(snsCode); }

    default void shareSns(String snsCode) { shareToSns(snsCode); }

    default void onShareSnsSelected(String snsCode) { shareToSns(snsCode); }

    default void onShareTypeSelected(String type) {}

    default void openShareUrl(String url) {}

    default void refreshShareInfo() {}

    /**
     * Unlike getSharePopup, which falls back to getOtherPopup, this does not forward to
     * closeOtherPopup, so by default it does not close a popup fetched through getSharePopup.
     */
    default void closeSharePopup() {}
}
