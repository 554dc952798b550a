/*
 * A header bar for the app's screens, built on SearchResultHeaderBinding2, that decides which
 * buttons show, what the title says, the notification badge, the theme colors and where taps lead.
 * setViewType is the main switch: it maps a view-type string to a set of button visibilities.
 * setGdType, setStoreYn, setCloseBtnYn, setFellowingYN and setSubmenu adjust the header after
 * that. loadPendingState takes a snapshot of the header, and bindViewState restores it once. A
 * view type of "Popup" makes most of these setters return early. Tap handlers route links through
 * AppUtils or the hosting activity, log through tracker when it is set, and pass page scripts to
 * JsExecuteCallback.
 */
package net.sytador.common.views;

import analytics2.AnalyticsLogger;
import app.databinding.SearchResultHeaderBinding2;
import app.dialog.DialogListener;
import app.dialog.DialogPresenter;
import constants.FilterConstants;
import logging.Logger;
import app.analytics2.AnalyticsEventBuilder;
import app.context.ContextUtils;
import app.util2.AppUtils;
import app.util2.ConfigManager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.qlibrary.utils.UriChecker;

public class HeaderView extends HiltHeaderViewBase {
    private Context context;
    /**
     * Last list given to setSubmenu; the click lambdas installed there capture the same list.
     */
    public List submenus;
    /**
     * Title shown in the header, always built with Html.fromHtml and read through getTitle and
     * isTitleEmpty.
     */
    private ObservableField<Spanned> title = new ObservableField<>();
    /**
     * Cart flag; initView sets it to true, then setViewType, resetView and bindViewState rewrite
     * it. It is read through getShowCart and getIsShowCart.
     */
    private ObservableBoolean showCart = new ObservableBoolean();

    public SearchResultHeaderBinding2 binding;

    /**
     * Current view type. Once it equals "Popup" in any case, no shown method changes it, because
     * each one that assigns it checks isPopupViewType first.
     */
    private String viewType;

    /**
     * Set to true only by setViewType with "C" or "OnlyTitle". It makes openCartOrLink hand the
     * link to the hosting ShoppingWebActivity instead of routing it.
     */
    private boolean webMode = false;
    /**
     * Page kind from setStoreYn or from a restored state. "minishop" and "goodsDetail" pick styles
     * in applyPageStyle, and "none" turns off the default-title fallback in setTitle.
     */
    private String pageInfo = "";
    /**
     * Set by setGdType; only a value equal to FilterConstants.GD_TYPE_WELTENOR changes the theme
     * or setTitleAndVisibility.
     */
    private String gdType = "";
    /**
     * Path that goBack compares against the review-write page.
     */
    private String uriPath = null;
    private String defaultTitle = null;
    private String closeBtnYn;

    /**
     * Current page URL, set by setUrl or setTitleAndMaxLines. openTargetPage, setViewType and
     * openNotification test it, so it must be set before they run. It starts as "" so its string
     * calls work before any URL arrives.
     */
    String url = "";

    protected AnalyticsLogger tracker;
    /**
     * Bound into the layout in initView and read by setNotificationState; dropped on detach.
     */
    BadgeCountData badgeCountData;
    protected ViewModelProvider.Factory viewModelFactory;

    /**
     * Whether the badge view (emptyText) should show. setNotificationState copies it from
     * badgeCountData, and updateNotificationBadge applies it.
     */
    private boolean showNotificationBadge = false;
    /**
     * Every setViewType call sets this, so the next setNotificationState applies the badge even
     * when isLoginTab is false; it is cleared afterwards.
     */
    boolean needsRefresh = false;
    /**
     * Snapshot made by loadPendingState, then consumed and cleared by bindViewState.
     */
    private HeaderViewState pendingState;
    private String extraData = "";
    /**
     * Receives scripts from runJsForView; while it is null, script taps do nothing.
     */
    private JsExecuteCallback jsExecuteListener;
    private SearchViewModel searchViewModel;
    /**
     * Set by setSearchDialogShowCallback or setViewModel. openTargetPage notifies it when its
     * dialog opens, and the dialog listener notifies it on visibility changes.
     */
    private DialogPresenter searchDialogCallback;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // This field is assigned only after initView returns, so initView and everything it calls
        // must use the parameter or getContext().
        this.context = context;
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    /**
     * The anonymous listener in openTargetPage calls this on every event, so it picks up a
     * callback that was set after the dialog opened.
     */
    static DialogPresenter getSearchDialogCallback(HeaderView view) {
        return view.searchDialogCallback;
    }

    /**
     * Inflates the layout into this view, gives the binding this view, the badge data and the
     * ConfigManager singleton, sets the badge state, then wires the taps and sizes the logo icon.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cart counts as shown until a view type says otherwise.
        showCart.set(true);
        if (inflater != null) {
            // The third argument, true, attaches the inflated root as a child of this view.
            binding = SearchResultHeaderBinding2.inflate(inflater, this, true);

            binding.setHeaderView(this);
            binding.setBadgeCount(badgeCountData);
            binding.setTabInfo(ConfigManager.getInstance());

            // Only a context that is itself a ShoppingWebActivity takes the false path; a wrapper
            // around one fails instanceof and applies the badge.
            if (context instanceof ShoppingWebActivity) {
                setNotificationState(false);
            } else {
                setNotificationState(true);
            }
        }

        binding.overlay.setOnClickListener(this::onActionClick);
        // Setting a listener makes the root clickable, so taps on empty header space are consumed
        // and do not reach views beneath it.
        binding.getRoot().setOnClickListener(HeaderView::onRootClick);
        // Captures the parameter, because the context field is still null at this point.
        binding.iconView.setOnClickListener((v) -> onHomeClick(context, v));
        {
            // clone starts the set from the layout's current constraints. Only the icon's width
            // and height, 71 x 24 dp converted by AppUtils.dpToPx, are then changed before
            // applyTo.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(((ConstraintLayout) binding.getRoot()));
            constraintSet.constrainWidth(binding.iconView.getId(), AppUtils.dpToPx(getContext(), 71));
            constraintSet.constrainHeight(binding.iconView.getId(), AppUtils.dpToPx(getContext(), 24));
            binding.iconView.setImageResource(R.drawable.header_qoo10_jp_qlogo);
            constraintSet.applyTo(((ConstraintLayout) binding.getRoot()));
        }
    }

    private void onActionClick(View v) {
        // Tapping the overlay hides relationView.
        binding.relationView.hide();
    }

    private static void onRootClick(View v) {
    }

    private static void onHomeClick(Context context, View v) {
        // Static, because routing to the home deep link needs only the context that was passed in.
        AppUtils.routeUrlSimple(context, "qoo10://home");
    }

    private void onWelteNorClick(View v) {
        AppUtils.routeUrlSimple(getContext(), "qoo10://WelteNorHome");
    }

    private void onSubmenuTitleClick(List submenus, View v) {
        // Both submenu handlers cast the context field to ModuleBaseActivity, so the header must
        // sit directly in such an activity when they fire. They pass the list captured at
        // setSubmenu time.
        ModuleBaseActivity moduleBaseActivity = (ModuleBaseActivity) context;
        moduleBaseActivity.bindSubMenus(submenus);
    }

    private void onSubmenuIconClick(List submenus, View v) {
        ModuleBaseActivity moduleBaseActivity = (ModuleBaseActivity) context;
        moduleBaseActivity.bindSubMenus(submenus);
    }

    /**
     * Opens one of two dialogs, chosen by url, then logs the tap. If url holds the move keyword, a
     * simple dialog opens and the page name is "move". Otherwise a tabbed dialog opens with a
     * visibility listener, and the second page name is used.
     */
    public void openTargetPage(String action) {
        String pageName = null;
        if (AppUtils.containsMoveKeyword(url)) {
            AppUtils.showSimpleDialog(context, null, null, "", "", viewModelFactory);
            pageName = "move";
        } else {
            // The listener reports visibility changes as showAnyDialog(false, isVisible) and
            // dismissal as (false, false). The call after it, (true, false), marks the opening.
            AppUtils.showDialogWithTabsAndListener(context, null, null, "other", null, null, viewModelFactory, new DialogListener() {
                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    if (getSearchDialogCallback(HeaderView.this) != null) {
                        getSearchDialogCallback(HeaderView.this).showAnyDialog(false, isVisible);
                    }
                }

                @Override
                public void onDismiss() {
                    if (getSearchDialogCallback(HeaderView.this) != null) {
                        getSearchDialogCallback(HeaderView.this).showAnyDialog(false, false);
                    }
                }
            });
            if (searchDialogCallback != null) {
                searchDialogCallback.showAnyDialog(true, false);
            }
            pageName = "qoo10";
        }

        // Example: action "search" with screen category "list" logs "search_list". Without a
        // tracker the dialog still opens, but nothing is logged.
        if (tracker != null) {
            tracker.logCustomEvent(getContext(), "common_action", action + "_" + tracker.getScreenCategory());
            tracker.sendGaEvent(AnalyticsEventBuilder.buildSearchClickEvent("sub", pageName), "");
        }
    }

    public void goBack() {
        // tracker is dereferenced without a check, so initTracking must have run first.
        tracker.logCustomEvent(getContext(), "common_action", "top_back_" + tracker.getScreenCategory());
        // Both sides are lowercased, so "/review/reviewwrite.aspx?no=1" matches. The activity must
        // then be a ShoppingWebActivity for the cast.
        if (uriPath != null && uriPath.toLowerCase().contains("/Review/ReviewWrite.aspx".toLowerCase())) {
            ((ShoppingWebActivity) ContextUtils.findActivity(getContext())).openCloseLayer2();
        } else {
            ContextUtils.findActivity(getContext()).onBackPressed();
            // Replaces the default exit animation with the to_right_out slide.
            ContextUtils.findActivity(getContext()).overridePendingTransition(R.anim.none, R.anim.to_right_out);
        }
    }

    public void onFollowClick(View v) {
        runJsForView(v, true);
    }

    public void runJsForView(View clickView, boolean isReal) {
        // With isReal false nothing runs; onFollowClick always passes true.
        if (!isReal) {
            return;
        }

        String jsString = null;
        // Views are compared by identity. Any other view leaves jsString null, and that null is
        // still passed to the listener.
        if (clickView == binding.viewToggleButton) {
            // 스토어 팔로우
            jsString = "javascript:if (goMinishopFollow) goMinishopFollow();";
        } else if (clickView == binding.priceText) {
            // 쿠폰
            jsString = "javascript:if(typeof(window['goSellerCoupon'])=='function') {goSellerCoupon()};";
        }

        if (jsExecuteListener != null) {
            jsExecuteListener.execute(jsString);
        }
    }

    /**
     * Logs the tap, then asks the hosting activity to share the page with an empty argument. The
     * activity must be a ShoppingWebActivity.
     */
    public void openWebSearch(String logActionName) {
        if (tracker != null) {
            tracker.logCustomEvent(getContext(), "common_action", logActionName);
        }
        ((ShoppingWebActivity) ContextUtils.findActivity(getContext())).onPageShare("");
    }

    public void bindViewState() {
        try {
            // A popup header returns before pendingState is consumed, so the snapshot stays for a
            // later call.
            if (isPopupViewType()) {
                return;
            }
            // pendingState is cleared here, so a second call without loadPendingState reads null.
            // The first getter then throws, the catch logs it, and all views stay as they were.
            HeaderViewState state = this.pendingState;
            this.pendingState = null;
            // viewType and pageInfo are restored before setTitle runs below, so its "none" check
            // sees the restored page info.
            this.viewType = state.getViewType();
            this.pageInfo = state.getPageInfo();

            binding.setSponsored(state.getForceHideStore());
            binding.setVisible(state.getStoreClickable());
            showCart.set(state.getShowCarts());
            // Getters map to buttons by position, not by name: getBackV drives shareButton,
            // getCloseV drives sortButton, getSearchV drives closeButton and cartButton, and
            // getShareV drives searchButton.
            binding.shareButton.setVisibility(state.getBackV());
            binding.sortButton.setVisibility(state.getCloseV());

            FollowState followState = state.getFollowVState();
            binding.viewToggleButton.setVisibility(followState.getVisibility());
            // A null icon resource keeps the current image.
            if (followState.getIconRes() != null) {
                binding.viewToggleButton.setImageResource(followState.getIconRes());
            }

            binding.closeButton.setVisibility(state.getSearchV());
            binding.cartButton.setVisibility(state.getSearchV());
            binding.searchButton.setVisibility(state.getShareV());

            HeaderTitleState resumeViewType = state.getTitleVState();
            binding.titleText.setMaxLines(resumeViewType.getMaxLines());
            binding.titleText.setVisibility(resumeViewType.getVisibility());
            // A null text becomes "", which setTitle replaces with the default title unless
            // pageInfo is "none".
            if (resumeViewType.getText() == null) {
                setTitle("");
            } else {
                setTitle(resumeViewType.getText().toString());
            }

            binding.setPromoted(state.isGoods());

            // The badge is refreshed only when closeButton and cartButton come back visible.
            if (state.getSearchV() == View.VISIBLE) {
                updateNotificationBadge();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void loadPendingState() {
        try {
            // If create throws, the assignment is skipped and the earlier pendingState remains.
            pendingState = HeaderViewState.create(this, binding);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Until this runs, tracker is null: the methods that check it skip logging, and goBack cannot
     * run.
     */
    public void initTracking(AnalyticsLogger tracker, ViewModelProvider.Factory viewModelFactory) {
        this.tracker = tracker;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * 상단 Badge - 알림 초기화
     */
    public void updateNotificationBadge() {
        // Does not reread badgeCountData, so setNotificationState must update
        // showNotificationBadge first.
        if (showNotificationBadge) {
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the header to a bare state: viewType is cleared, the cart is hidden, and shareButton
     * is the only button among these left visible. sortButton, the title and the badge are not
     * touched.
     */
    public void resetView() {
        if (isPopupViewType()) {
            return;
        }

        viewType = null;
        showCart.set(false);
        binding.shareButton.setVisibility(View.VISIBLE);
        binding.viewToggleButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
        binding.cartButton.setVisibility(View.GONE);
        binding.searchButton.setVisibility(View.GONE);
    }

    public void ensureTitle() {
        // TextUtils.isEmpty covers both null and zero length; for example, fromHtml("") gives an
        // empty Spanned, which is replaced by the default.
        if(TextUtils.isEmpty(title.get())) {
            title.set(Html.fromHtml(getDefaultTitle()));
        }
    }

    private String getDefaultTitle() {
        // A non-null value from setDefaultTitle wins, even if it is empty; otherwise the
        // header_default_title string is used.
        return defaultTitle == null?context.getString(R.string.header_default_title):defaultTitle;
    }

    /**
     * For gd types other than GD_TYPE_WELTENOR this is just setTitle. Under that type it also
     * applies visibility to the thumbnail, sets 15 dip text, clears sponsored, hides the logo and
     * flushes the bindings.
     */
    public void setTitleAndVisibility(String text, int visibility) {
        setTitle(text);
        if (FilterConstants.GD_TYPE_WELTENOR.equals(gdType)) {
            binding.thumbnail.setVisibility(visibility);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            binding.setSponsored(false);
            binding.logo.setVisibility(View.GONE);
            binding.executePendingBindings();
        }
    }

    /**
     * Unlike setTitle, the default-title fallback depends only on maxLines == 1 and not on
     * pageInfo. ("", 2, u) leaves the title blank, while ("", 1, u) shows the default. logUrl
     * becomes url for later checks.
     */
    public void setTitleAndMaxLines(String text, int maxLines, String logUrl) {
        try {
            title.set(Html.fromHtml(text));
            binding.titleText.setMaxLines(maxLines);
            url = logUrl;

            if (maxLines == 1 && TextUtils.isEmpty(title.get())) {
                title.set(Html.fromHtml(getDefaultTitle()));
            }

            binding.executePendingBindings();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public ProgressBar getHeaderProgress() {
        return binding.loadingBar;
    }

    public boolean getIsShowCart() {
        return showCart.get();
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public ObservableField<Spanned> getTitle() {
        return title;
    }

    public TextView getTitleView() {
        return binding.titleText;
    }

    public String getViewType() {
        return viewType;
    }

    private boolean isPopupViewType() {
        // Only "Popup" counts here. "PopupTemp" gets the popup layout from setViewType but keeps
        // the setters active.
        return "Popup".equalsIgnoreCase(viewType);
    }

    /**
     * Starts from the default colors. GD_TYPE_WELTENOR switches to the search background with
     * white text, tints five buttons, widens the start guideline, shows the thumbnail linked to
     * onWelteNorClick, hides the logo and sets sponsored and promoted. Other types clear the tints
     * and hide the thumbnail but leave sponsored, promoted and the logo as they are.
     */
    public void applyGdTheme() {
        int bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int textColor = ContextCompat.getColor(context, R.color.incSectionTitleText);
        if (FilterConstants.GD_TYPE_WELTENOR.equals(gdType)) {
            bgColor = ContextCompat.getColor(context, R.color.defaultSearchBgColor);
            textColor = ContextCompat.getColor(context, R.color.white);
            ColorStateList colors = ColorStateList.valueOf(textColor);
            binding.startGuide.setGuidelineBegin(context.getResources().getDimensionPixelOffset(R.dimen.plus_view_gd_width));
            binding.shareButton.setImageTintList(colors);
            binding.viewToggleButton.setImageTintList(colors);
            binding.cartButton.setImageTintList(colors);
            binding.closeButton.setImageTintList(colors);
            binding.filterButton.setImageTintList(colors);

            binding.thumbnail.setVisibility(View.VISIBLE);
            binding.thumbnail.setImageResource(R.drawable.qmartlogo_49x16);
            binding.thumbnail.setOnClickListener(this::onWelteNorClick);
            binding.logo.setVisibility(View.GONE);
            binding.setSponsored(true);
            binding.setPromoted(true);
        } else {
            binding.startGuide.setGuidelineBegin(context.getResources().getDimensionPixelOffset(R.dimen.plus_view_first_width));
            binding.shareButton.setImageTintList(null);
            binding.viewToggleButton.setImageTintList(null);
            binding.cartButton.setImageTintList(null);
            binding.closeButton.setImageTintList(null);
            binding.filterButton.setImageTintList(null);
            binding.thumbnail.setVisibility(View.GONE);
        }
        // Colors are applied after either branch, so both paths set them.
        binding.toolbar.setBackgroundColor(bgColor);
        binding.titleText.setTextColor(textColor);
        binding.priceText.setTextColor(textColor);
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the reference to the badge data once the view is detached.
        if (this.badgeCountData != null) this.badgeCountData = null;
    }

    public ObservableBoolean getShowCart() {
        return showCart;
    }

    public boolean isTitleEmpty() {
        // Null-safe: true when the field, its value or its length is empty.
        return title == null || title.get() == null || title.get().length() == 0;
    }

    public void setBottomVisibility(boolean bShow) {
        if (bShow) {
            binding.divider.setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
        }
    }

    /**
     * "N" in any case shows shareButton and hides sortButton. Any other value, including null or
     * "Y", does the reverse. The value is stored even when the popup check skips the view changes.
     */
    public void setCloseBtnYn(String closeBtnYN) {
        this.closeBtnYn = closeBtnYN;

        if (isPopupViewType()) {
            return;
        }

        if ("N".equalsIgnoreCase(closeBtnYN)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.sortButton.setVisibility(View.GONE);
        } else {
            binding.shareButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.VISIBLE);
        }
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setFellowingYN(String fellowingYN) {
        if (isPopupViewType()) {
            return;
        }

        // Null or empty leaves the button as it is. Otherwise the button is shown, and only an
        // exact "Y" picks the followed icon; "y" does not.
        if (!TextUtils.isEmpty(fellowingYN)) {
            binding.viewToggleButton.setVisibility(View.VISIBLE);
            if ("Y".equals(fellowingYN)) {
                binding.viewToggleButton.setImageResource(R.drawable.header_icon_collection_alrd);
            } else {
                binding.viewToggleButton.setImageResource(R.drawable.header_icon_collection);
            }
        }
    }

    public void setGdType(String searchType) {
        this.gdType = searchType;
        // The theme is reapplied at once, so a gd type change shows without further calls.
        applyGdTheme();
    }

    public void setJsExecuteListener(JsExecuteCallback jsExecuteListener) {
        this.jsExecuteListener = jsExecuteListener;
    }

    public void setNotificationState(Boolean isLoginTab) {
        // badgeCountData must be set here. The view updates only if setViewType ran since the last
        // update, or if isLoginTab is true. isLoginTab is unboxed only when needsRefresh is false,
        // and a null value then throws.
        this.showNotificationBadge = badgeCountData.isShowQPostBadge().get();
        if (needsRefresh || isLoginTab) {
            updateNotificationBadge();
            needsRefresh = false;
        }
    }

    public void setSearchDialogShowCallback(DialogPresenter callback) {
        this.searchDialogCallback = callback;
    }

    public void setStoreYn(String storeYN) {
        // The value goes into pageInfo, so passing "none" here also turns off the default-title
        // fallback in setTitle.
        this.pageInfo = storeYN;
        applyPageStyle();
    }

    private void applyPageStyle() {
        if (isPopupViewType()) {
            return;
        }
        // Case-insensitive: "minishop" gives sponsored without visible; "goodsDetail" sets both;
        // anything else, including null, clears both.
        if ("minishop".equalsIgnoreCase(pageInfo)) {
            binding.setSponsored(true);
            binding.setVisible(false);
        } else if ("goodsDetail".equalsIgnoreCase(pageInfo)) {
            binding.setSponsored(true);
            binding.setVisible(true);
        } else {
            binding.setSponsored(false);
            binding.setVisible(false);
        }
    }

    public void setSubImgChange(boolean bImgChange) {
        if (bImgChange) {
            // true selects the submenu-off icon.
            binding.logo.setImageResource(R.drawable.icon_submenu_off);
        } else {
            binding.logo.setImageResource(R.drawable.icon_submenu);
        }
    }

    public void setSubmenu(List<SubMenu> submenus) {
        this.submenus = submenus;
        // A non-empty list shows the logo and makes both the title and the logo pass the list to
        // the activity; null or empty only hides the logo.
        if (submenus != null && submenus.size() > 0) {
            binding.logo.setVisibility(View.VISIBLE);
            binding.titleText.setOnClickListener(v -> onSubmenuTitleClick(submenus, v));
            binding.logo.setOnClickListener(v -> onSubmenuIconClick(submenus, v));
        } else {
            binding.logo.setVisibility(View.GONE);
        }
    }

    public void setTitle(String text) {
        try {
            // The title is then filled with the default unless pageInfo is "none" in any case.
            // setTitle("") shows the default on most pages but stays blank on "none" pages.
            // Exceptions are logged.
            title.set(Html.fromHtml(text));

            if (!"none".equalsIgnoreCase(pageInfo)) {
                ensureTitle();
            }

            binding.executePendingBindings();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void setTitleImageClickListener(@Nullable View.OnClickListener listener) {
        binding.thumbnail.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        // No default-title fallback and no binding flush, unlike setTitle.
        title.set(Html.fromHtml(text));
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.searchViewModel = viewModel;
        // The view model serves as both the dialog callback and a binding variable.
        setSearchDialogShowCallback(viewModel);
        binding.setSearchModel(viewModel);
    }

    public void setViewType(String viewType) {
        // Set even for popup headers, so the next setNotificationState applies the badge.
        needsRefresh = true;
        // Checks the old view type, so a Popup header ignores every call, while any other header
        // can still switch to Popup.
        if (isPopupViewType()) {
            return;
        }

        this.viewType = viewType;
        // Resets webMode to false, sets promoted only for "CBT", and hides contentFrame, emptyText
        // (the badge) and iconView, so each branch below starts from this base.
        webMode = false;
        binding.setPromoted("CBT".equalsIgnoreCase(viewType));
        binding.contentFrame.setVisibility(GONE);
        binding.emptyText.setVisibility(GONE);
        binding.iconView.setVisibility(GONE);
        // "P" keeps webMode false and returns early. Only "C" and "OnlyTitle" set it to true.
        if ("P".equalsIgnoreCase(viewType)) {
            showCart.set(false);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.sortButton.setVisibility(View.GONE);
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.cartButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
            return;
        } else if ("C".equalsIgnoreCase(viewType)) {
            binding.shareButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
            showCart.set(false);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.cartButton.setVisibility(View.VISIBLE);
            updateNotificationBadge();
            webMode = true;
            return;
        } else if ("OnlyTitle".equalsIgnoreCase(viewType)) {
            binding.shareButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
            showCart.set(false);
            binding.closeButton.setVisibility(View.GONE);
            binding.cartButton.setVisibility(View.GONE);
            webMode = true;
            return;
        } else if ("G".equalsIgnoreCase(viewType)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.sortButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
            showCart.set(true);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.cartButton.setVisibility(View.VISIBLE);
            updateNotificationBadge();
        } else if ("CBT".equalsIgnoreCase(viewType)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(context.getString(R.string.open_beta_test_title));
            binding.searchButton.setVisibility(View.GONE);
            showCart.set(false);
            binding.closeButton.setVisibility(View.GONE);
            binding.cartButton.setVisibility(View.GONE);
        } else if ("Popup".equalsIgnoreCase(viewType) || "PopupTemp".equalsIgnoreCase(viewType)) {
            showCart.set(false);
            binding.setSponsored(false);
            binding.shareButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.VISIBLE);
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.cartButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
        } else if ("cl".equalsIgnoreCase(viewType)) {
            showCart.set(false);
            binding.setSponsored(false);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.sortButton.setVisibility(View.GONE);
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.cartButton.setVisibility(View.GONE);
            binding.searchButton.setVisibility(View.GONE);
        } else if ("WISH".equalsIgnoreCase(viewType) || "Recent".equalsIgnoreCase(viewType)
                || "HomeDetail".equalsIgnoreCase(viewType)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.cartButton.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            updateNotificationBadge();
            binding.viewToggleButton.setVisibility(View.GONE);
            showCart.set(true);
        } else if ("Interest".equals(viewType)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.cartButton.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            updateNotificationBadge();
            binding.viewToggleButton.setVisibility(View.GONE);
            binding.logo.setVisibility(View.GONE);
            showCart.set(true);
        } else {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.cartButton.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            updateNotificationBadge();
            // "Goods" keeps viewToggleButton as it is and shows the cart; "Cart" hides both.
            if ("Goods".equalsIgnoreCase(viewType)) {
                showCart.set(true);
            } else if ("Cart".equalsIgnoreCase(viewType)) {
                showCart.set(false);
                binding.viewToggleButton.setVisibility(View.GONE);
            } else {
                binding.viewToggleButton.setVisibility(View.GONE);

                UriChecker urlChecker = new UriChecker(url);
                if (TextUtils.isEmpty(binding.titleText.getText().toString()) &&
                        !urlChecker.hasTargetHost(".qoo10.jp") && !urlChecker.hasTargetHost(context.getResources().getString(R.string.link_baseURL))) {
                    showCart.set(false);
                    binding.cartButton.setVisibility(View.GONE);
                    binding.closeButton.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.GONE);

                    binding.iconView.setVisibility(View.VISIBLE);
                } else {
                    showCart.set(true);
                }
            }
        }
    }

    public void openCartOrLink(String url, String actionName) {
        // In webMode the root's context must be a ShoppingWebActivity for the cast.
        if (webMode) {
            ((ShoppingWebActivity) binding.getRoot().getContext()).closeAndOpenPage(url);
        } else {
            AppUtils.routeUrlSimple(getContext(), url);
        }
        if(tracker != null) {
            tracker.logCustomEvent(getContext(), "common_action", actionName + "_" + tracker.getScreenCategory());
            tracker.sendGaEvent(AnalyticsEventBuilder.buildIconEvent("cart"), "");
        }
    }

    public void openNotification(String link) {
        // Both checks compare lowercased prefixes against the two configured notification
        // addresses, so nothing opens while url already points at one of them.
        if (!url.toLowerCase().startsWith(ConfigManager.getInstance().getNotificationUrl().toLowerCase())
                && !url.toLowerCase().startsWith(ConfigManager.getInstance().getNotificationLink().toLowerCase())) {
            AppUtils.routeUrlSimple(getContext(), link);
            if(tracker != null) {
                tracker.sendGaEvent(AnalyticsEventBuilder.buildSearchClickEvent("notification", ""), "");
            }
        }
    }

    /**
     * Same log as goBack, but it checks for a null tracker, has no review-write branch and keeps
     * the default transition.
     */
    public void goBackAndTrack() {
        if (tracker != null) {
            tracker.logCustomEvent(getContext(), "common_action", "top_back_" + tracker.getScreenCategory());
        }
        ContextUtils.findActivity(getContext()).onBackPressed();
    }

    /**
     * Receives script text, or null when runJsForView matched no view.
     */
    public interface JsExecuteCallback {
        void execute(String js);
    }
}
