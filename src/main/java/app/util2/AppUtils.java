package app.util2;

import app.context.ContextUtils;
import app.dialog.DialogListener;
import app.event.AnimationComponent;
import app.event.NavigationDTO;
import app.event.NavigationDTOWithAnim;
import constants.FilterConstants;
import app.line.login.LineLoginManager;
import logging.Logger;
import app.util3.ConfigUtils;
import app.util3.DateUtil;
import dialog.ConfirmDialog;
import move.home.state.MoveStateStore;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.activitys.FullScreenPlayerActivity;
import net.sytador.common.activitys.VideoWebViewCache;
import net.sytador.common.data.models.ContentsAppResource;
import net.sytador.common.data.models.module.LensFilterRequest;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.module.GarraViaVO;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.library.utils.QUtils;
import net.sytador.common.livecommerce.LiveShoppingAlarmScheduler;
import net.sytador.common.main.home.HomeDetailActivity;
import net.sytador.common.menu.MenuActivity;
import net.sytador.common.menu.MenuTabletActivity;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.view.ModuleActivity;
import net.sytador.common.module.view.WishPopupWindow;
import net.sytador.common.mymain.MyMainActivity;
import net.sytador.common.newweb.CommWebManager;
import net.sytador.common.newweb.MoveWebViewActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.activities.SettingActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.interest.presentation.views.InterestMoreActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.common.shopping.move.module.MoveModuleActivity;
import net.sytador.common.shopping.move.search.MoveSearchDialog;
import net.sytador.common.shopping.move.sellershop.MoveSellerShopActivity;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorModuleActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.ticket.TicketActivity;
import net.sytador.common.shopping.wish.presentation.WishListActivity;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Holds only static members and no instance state; every method takes the context or views it
 * needs as arguments.
 */
public abstract class AppUtils {

    /**
     * Result of getScreenSizeClass: 0 means not yet computed, otherwise 1, 2 or 3. Once it is set,
     * it is returned for the rest of the process, so a later change of display or orientation is
     * not classified again.
     */
    public static int cachedScreenSizeClass;
    public static boolean pendingLoginChange = false;


    /**
     * Prefers the given context when it is an activity that is neither finishing nor destroyed;
     * otherwise falls back to CommApplication's top activity under the same test. Returns null
     * when neither can host a dialog, and showOpenAppDialog then shows nothing.
     */
    private static Context getValidActivity(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        Activity top = CommApplication.getTopActivity();
        if (top != null && !top.isFinishing() && !top.isDestroyed()) return top;
        return null;
    }

    /**
     * The argument is used as a package id in a market: details address. When no installed app
     * handles that scheme, ActivityNotFoundException is caught and the same id opens the Play
     * Store web page in a browser instead.
     */
    public static void openAppStore(Context context, String urlOrDeepLink) {
        try {
            Uri uri = Uri.parse("market://details?id=" + urlOrDeepLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrlInBrowser(context, String.format("https://play.google.com/store/apps/details?id=%s", urlOrDeepLink));
        }
    }

    /**
     * Reads versionName of the app's own package through the application context. resolveNativeUrl
     * turns this text into an integer by deleting the dots, so the value it gets here must contain
     * only digits and dots.
     */
    public static String getAppVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = CommApplication.appContext.getPackageManager().getPackageInfo(CommApplication.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e);
        }
        return pInfo.versionName;
    }

    /**
     * Sends the address to any app that handles ACTION_VIEW. NEW_TASK lets a non-activity context
     * start it. Nothing is caught here, so a missing handler surfaces as ActivityNotFoundException
     * in the caller.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Reads from the private preferences file whose name AppPreferences.toPrefsName derives from
     * the package name. getPrefBoolean, setPrefInt and setPrefBoolean open the same file, so
     * values written by those setters are read back here.
     */
    public static int getPrefInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Activity.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    /**
     * Same dialog as showDialogWithListener, with no listener; the back key then only hides the
     * search view.
     */
    public static void showSimpleDialog(Context context, View anchor, AppBarLayout appBarLayout, String categoryPKey, String categoryCurationKey, ViewModelProvider.Factory factory) {
        showDialogWithListener(context, anchor, appBarLayout, categoryPKey, categoryCurationKey, factory, null);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Creates a bare themed Dialog and lets MoveSearchDialog build its content. The key listener
     * is set before show(). On a back key release it notifies the listener and hides the search
     * view, and consuming the key keeps the dialog from dismissing itself.
     */
    public static void showDialogWithListener(Context context, View anchor, AppBarLayout appBarLayout, String searchHint, String searchKeyword, ViewModelProvider.Factory factory, DialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.popuptheme);
        MoveSearchDialog searchDialog = new MoveSearchDialog(context, dialog, anchor, appBarLayout, searchHint, searchKeyword, factory, listener);
        dialog.setOnKeyListener((arg0, keyCode, event) -> handleBackKeyForDialog(listener, searchDialog, arg0, keyCode, event));
        dialog.show();
    }

    /**
     * Builds the user-agent text
     * deviceType_appName_version_build(MALLV2_;model;release;lang_country;affiliate). For device
     * type A, app Shop, version 5.5.3, code 553, model M1, release 14, language en and country US,
     * the result is A_Shop_5.5.3_553(MALLV2_;M1;14;en_US;X), where X is the affiliate code. If the
     * package lookup fails, version and build stay empty and the underscores remain.
     */
    public static String buildUserAgent(Context context, AppResourceInfoData appResourceInfoData) {
        String version = "";
        String build = "";
        String appName = appResourceInfoData.getAppName();
        String deviceType = appResourceInfoData.getDeviceType();
        // The country comes from the JVM default locale. The language part comes from QUtils, so
        // the two can disagree when the device language and region differ.
        String sarea = Locale.getDefault().getCountry();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            build = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(deviceType).append("_");
        sb.append(appName).append("_");
        sb.append(version).append("_");
        sb.append(build).append("(");
        sb.append("MALLV2_").append(";");
        sb.append(android.os.Build.MODEL).append(";");
        sb.append(Build.VERSION.RELEASE).append(";");
        sb.append(QUtils.getLangCodeByDeviceSetting()).append("_");
        sb.append(sarea).append(";");
        sb.append(appResourceInfoData.getAffiliateCd()).append(")");
        return sb.toString();
    }


    /**
     * Only acts on Marshmallow or later; on older versions the call does nothing. The address is
     * stored and the video cache marked active before the settings screen opens, so the cache
     * already holds them when the app regains focus.
     */
    public static void requestOverlayPermission(Context context, String itemUrl) {
        if (ConditionUtils.isMarshmallowOrLater()) {
            VideoWebViewCache.INSTANCE.setActive(true);
            VideoWebViewCache.INSTANCE.setUrl(itemUrl);
            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(overlayIntent);
        }
    }

    /**
     * Height left after removing the navigation bar, the status bar and an extra dp margin from
     * the real screen height. With 2400 px, a 126 px navigation bar, a 63 px status bar and 56 dp
     * at density 2.625 (147 px), the result is 2400 - 336 = 2064. The navigation bar height is
     * subtracted even when the bar is hidden.
     */
    public static int getAvailableHeight(Activity activity, int dp) {
        DisplayMetrics dm = getRealDisplayMetrics(activity);
        int screenHeight = dm.heightPixels;
        int margin = AppUtils.getNavigationBarHeight(activity.getResources()) + AppUtils.getStatusBarHeight(activity.getResources()) + dpToPxContext(activity, dp);
        return (screenHeight - margin);
    }

    /**
     * The address travels in the url extra. No NEW_TASK flag is added, so the context must be an
     * activity; a plain application context cannot start it this way.
     */
    public static void openFullScreenPlayer(Context context, String itemUrl) {
        Intent intent = new Intent(context, FullScreenPlayerActivity.class);
        intent.putExtra("url", itemUrl);
        context.startActivity(intent);
    }

    /**
     * getRealMetrics reports the whole physical display including the system bars, which is why
     * getAvailableHeight subtracts the bar heights itself.
     */
    private static DisplayMetrics getRealDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /**
     * Same as showDialogWithTabsAndListener with no listener.
     */
    public static void showDialogWithTabs(Context context, View anchor, AppBarLayout appBarLayout, String mainTab, String module, String usage, ViewModelProvider.Factory factory) {
        showDialogWithTabsAndListener(context, anchor, appBarLayout, mainTab, module, usage, factory, null);
    }

    /**
     * Display.getSize gives the area the app may use, which can leave out system decorations,
     * unlike the real metrics that getAvailableHeight reads.
     */
    public static Point getDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point windowSize = new Point();
        display.getSize(windowSize);
        return windowSize;
    }

    /**
     * Uses the MoveSearchDialog constructor that takes three strings. Back-key handling goes
     * through handleBackKeyForDialogAlt, which behaves the same as the variant used by
     * showDialogWithListener.
     */
    public static void showDialogWithTabsAndListener(Context context, View anchor, AppBarLayout appBarLayout, String searchBox, String segment, String mode, ViewModelProvider.Factory factory, DialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.popuptheme);
        MoveSearchDialog searchDialog = new MoveSearchDialog(context, dialog, anchor, appBarLayout, searchBox, segment, mode, factory, listener);
        dialog.setOnKeyListener((arg0, keyCode, event) -> handleBackKeyForDialogAlt(listener, searchDialog, arg0, keyCode, event));
        dialog.show();
    }

    /**
     * A StateListDrawable uses the first entry whose states all match. The normal drawable is
     * added first with both states negated, so it applies only when the view is neither pressed
     * nor selected. Pressed comes before selected, so a view that is both shows the pressed
     * drawable. A null argument leaves its state without a drawable.
     */
    public static StateListDrawable buildStateDrawable(Drawable normal, Drawable pressed, Drawable selected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (normal != null) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected},
                    normal);
        }
        if (pressed != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (selected != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        return stateListDrawable;
    }

    /**
     * On tablets, halves the value and rounds up: 5 becomes 3, 4 becomes 2, 1 stays 1. On other
     * devices the value is returned unchanged.
     */
    public static int adjustForTablet(Context context, int valOrig) {
        int valTablet = valOrig;
        if (ConfigUtils.isTablet(context)) {
            if (valOrig % 2 != 0) {
                valTablet = (valOrig / 2) + 1;
            } else {
                valTablet = (valOrig / 2);
            }

        }
        return valTablet;
    }

    /**
     * Groups digits by thousands: "1234567" gives "1,234,567" and "-1234" gives "-1,234". Null,
     * non-integer text such as "12.5", and values beyond the int range all give "0", because
     * Integer.parseInt throws and the catch returns that.
     */
    public static String formatNumberWithCommas(String source) {
        if (source != null) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
                String formattedString = decimalFormat.format(Integer.parseInt(source));
                return formattedString;
            } catch (Exception e) {
                return "0";
            }
        }
        return "0";
    }

    /**
     * The target is the mobile site URL joined with the member path from the loaded resource info,
     * so AppInitializer.resourceInfo must be set before this is called. It carries next_url and
     * oauth_key as query parameters.
     */
    public static String buildMobileLoginUrl(String oauthKey, String untargetUrl) {
        String targetUrl = AppInitializer.resourceInfo.getMappSiteUrl() + AppInitializer.resourceInfo.getMemberMobilePath();
        UriHelper uriHelper = new UriHelper(targetUrl);
        uriHelper.addParameter("next_url", untargetUrl, true);
        uriHelper.addParameter("oauth_key", oauthKey, true);
        return uriHelper.getUri().toString();
    }

    /**
     * Turns a web address into a native one using the server-supplied mappings. It acts only for a
     * main host that is not already the app scheme. The first mapping whose web_url pattern
     * matches the path decides the result, and only if the app version is at least that mapping's
     * target version. A null list or no match returns the input unchanged.
     */
    public static String resolveNativeUrl(List<ContentsAppResource.ModulUrlMapping> modulUrlMappingList, String inputUrl) {
        if (modulUrlMappingList != null) {
            // Versions become integers by deleting the dots: 5.5.3 gives 553 and a target of 5.4.0
            // gives 540, so that mapping applies.
            String tempAppVersion = getAppVersionName().replace(".", "");
            int currentAppVersion = Integer.parseInt(tempAppVersion);
            int targetVersion;

            UriChecker uriChecker = new UriChecker(inputUrl);
            UriHelper uriHelper = new UriHelper(inputUrl);
            if (isMainHost(uriHelper.getHost()) && !uriChecker.isQoo10Scheme()) {
                for (int i = 0; i < modulUrlMappingList.size(); i++) {
                    ContentsAppResource.ModulUrlMapping currModuleMapping = modulUrlMappingList.get(i);
                    // String.matches needs the whole lowercased path to match the lowercased
                    // pattern, not just a part of it. Mappings with no web_url are skipped.
                    if (currModuleMapping.getWeb_url() != null && uriHelper.getPath().toLowerCase().matches(currModuleMapping.getWeb_url().toLowerCase())) {
                        String tempTargetVersion = currModuleMapping.getTarget_version().replace(".", "");
                        targetVersion = Integer.parseInt(tempTargetVersion);
                        if (currentAppVersion >= targetVersion) {
                            String native_url = currModuleMapping.getNative_url();

                            // When the web address has query parameters, they are carried over
                            // unchanged after the native address, e.g. native N with ?a=1 becomes
                            // N?a=1.
                            if (!uriHelper.getParametersMap().isEmpty()) {
                                inputUrl = native_url + "?" + uriHelper.getParametersString();
                                return inputUrl;
                            } else {
                                // Without parameters, category paths containing /cat/ or /mocat/
                                // still pass a category code. extractGroupParam derives it from
                                // the last nine-character path segment and appends it as a query.
                                if (inputUrl.contains("/cat/") || inputUrl.contains("/mocat/")) {
                                    String params = extractGroupParam(inputUrl);
                                    if (!TextUtils.isEmpty(params)) {
                                        native_url = native_url + "?" + params;
                                    }
                                }
                                inputUrl = native_url;
                            }
                        }
                        // Reached for the first matching mapping whatever the version check gave.
                        // A too-new target version therefore returns the input unchanged instead
                        // of trying later mappings.
                        return inputUrl;
                    }
                }
            }
        }
        return inputUrl;
    }

    /**
     * Returns the platform's navigation bar height only when the system resource says a navigation
     * bar is shown. Otherwise, or when the dimension resource is missing, it returns 0.
     */
    public static int getNavBarHeightIfVisible(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar(resources)) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Maps the literal text "null", as it can arrive in a query value, to an empty string. A real
     * null passes through as null.
     */
    private static String nullToEmpty(String str) {
        return "null".equals(str) ? "" : str;
    }

    /**
     * Unlike getNavBarHeightIfVisible, it returns the dimension whenever the resource exists, even
     * on devices without an on-screen bar.
     */
    public static int getNavigationBarHeight(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }


    /**
     * 디버그 설정이 On 일때만 로그를 생성함.
     *
     * @param bodyMessage - 메시지 내용
     * @param classInfo   - 디버그 설정 키
     * @param detail      - 상세 내용
     * @param type        - 로그 레벨
     */
    public static void broadcastDebugLog(String bodyMessage, String classInfo, String detail, String type) {
        // The flag is looked up per classInfo key in DebugPreferences, so each caller category is
        // switched on separately; with the flag off nothing is built or sent.
        boolean isDebugLogOn = DebugPreferences.getInstance(CommApplication.appContext).getFlag(classInfo); //디버그 설정 이 On 일때만

        if (isDebugLogOn) {
            String title;
            Intent intent = new Intent();
            intent.setAction("net.sytador.shopping.logPrinter");
            int color;

            // FilterConstants levels pick the title prefix and the color resource. Any other type,
            // including an unknown one, gets the warning prefix and color.
            if (type.equals(FilterConstants.LEVEL_DEBUG)) {
                title = "\uD83D\uDD35";
                color = R.color.log_category_default;
            } else if (type.equals(FilterConstants.LEVEL_OK)) {
                title = "\uD83D\uDFE2";
                color = R.color.log_category_ok;
            } else if (type.equals(FilterConstants.LEVEL_NOTICE)) {
                title = "\uD83D\uDD35";
                color = R.color.log_category_notice;
            } else {
                title = "\uD83D\uDFE0";
                color = R.color.log_category_warning;
            }

            // Message layout: prefix, space, [ type ], body, a newline, then the detail. The color
            // extra is a resource id, not a resolved color value.
            intent.putExtra(FilterConstants.LOG_MESSAGE, title + " [ " + type + " ] " + bodyMessage + "\n" + detail);
            intent.putExtra(FilterConstants.LOG_COLOR, color);
            // Limiting the broadcast to the app's own package keeps the log text from reaching
            // other installed apps.
            intent.setPackage(CommApplication.appContext.getPackageName());
            CommApplication.appContext.sendBroadcast(intent);
        }
    }

    /**
     * Returns the last four characters as a number when the input is longer than four characters
     * and consists only of digits. For example "1234567890123456" gives 3456 and "0001230007"
     * gives 7. Empty input, four characters or fewer, or any non-digit such as a mask character
     * gives 0.
     */
    public static int parseLastFourDigits(String cardNumberMasked) {
        int cardNo;
        if (TextUtils.isEmpty(cardNumberMasked) || cardNumberMasked.length() <= 4 ||
                !TextUtils.isDigitsOnly(cardNumberMasked)) {
            cardNo = 0;
        } else {
            cardNo = Integer.parseInt(cardNumberMasked.substring(cardNumberMasked.length() - 4,
                    cardNumberMasked.length()));
        }

        return cardNo;
    }

    /**
     * Addresses that are not web protocols, or that contain GO_OTHER_BROWSER, go to whatever app
     * handles ACTION_VIEW. Web addresses open in a Custom Tab with slide animations, a back-arrow
     * close icon and the inflow_referer parameter added.
     */
    public static void openWebUrl(final Context context, String url) {
        UriChecker uriChecker = new UriChecker(url);
        boolean web = uriChecker.isWebProtocol();
        // The wrapper is unwrapped first, so the instanceof check below sees the real activity
        // when one is wrapped.
        final Context _context = ContextUtils.unwrapContext(context);
        if (!web || url.contains("GO_OTHER_BROWSER")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            _context.startActivity(intent);
        } else {
            // Only the Custom Tab path gets the referer parameter; the external-browser path sends
            // the address as given.
            String sendUrl = appendInflowReferer(_context, url);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(_context, R.anim.slide_from_right, R.anim.stay_3s);
            builder.setExitAnimations(_context, R.anim.move_to_right, R.anim.stay);
            builder.setCloseButtonIcon(BitmapFactory.decodeResource(_context.getResources(), R.drawable.web_back_bt));

            CustomTabsIntent customTabsIntent = builder.build();
            // Starting an activity from a non-activity context requires NEW_TASK, so the flag is
            // added only in that case.
            if (!(_context instanceof AppCompatActivity)) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            customTabsIntent.launchUrl(_context, Uri.parse(sendUrl));
        }
    }

    public static String getPushProvider() {
        return "FCM";
    }

    /**
     * apply() writes in the background; a getPrefInt right after still sees the new value in
     * memory, but the disk write may not have finished.
     */
    public static void setPrefInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Longer than seven characters is taken as #RRGGBBAA and reordered to the #AARRGGBB form that
     * Color.parseColor expects: "#11223344" becomes "#44112233". Shorter values are returned
     * unchanged, and a null input gives an empty string.
     */
    public static String toHexColor(String color) {
        try {
            if (color.length() > 7) {
                color = "#" + color.substring(color.length() - 2) + color.substring(1, color.length() - 2);
            }
        } catch (Exception e) {
            color = "";
        }
        return color;
    }

    /**
     * Fills up to two coupon labels: element 0 goes to the top views and element 1 to the bottom
     * views. A null or empty list only hides the top divider and leaves every other view as it
     * was.
     */
    public static void bindCouponLabels(List<GarraViaVO> garraViaVOList, Context context, View topDividerView,
                                        View topBgView, View bottomBgView, View topDefaultBgView, View bottomDefaultBgView,
                                        TextView topTextView, TextView bottomTextView, int labelTextSize,
                                        boolean isBold, int labelTopMarginDp, int labelLeftMarginDp,
                                        boolean useShortTitle, boolean showDefaultBg) {
        if (garraViaVOList != null && !garraViaVOList.isEmpty()) {
            if (garraViaVOList.get(0) != null) {
                topDividerView.setVisibility(View.VISIBLE);
                topDefaultBgView.setVisibility(View.VISIBLE);
                topBgView.setVisibility(View.VISIBLE); //기본적으로 나오는 Drawable 배경

                // The default background is white when showDefaultBg is set, otherwise the
                // important-icon color. It is read as resource text so it can go through the same
                // hex path as the server colors.
                int bgColor = showDefaultBg ? R.color.white : R.color.important_icon_background;
                String c = context.getResources().getString(bgColor);
                // All backgrounds here use a 2 dp corner radius, converted to whole pixels.
                int roundValue = dpToPxContext(context, 2.0F);
                setViewBackgroundColor(topDefaultBgView, c, roundValue);

                // The server background color is applied only when present; otherwise topBgView
                // keeps the drawable color it already had.
                if (!TextUtils.isEmpty(garraViaVOList.get(0).getBgColor())) {
                    setViewBackgroundColor(topBgView, garraViaVOList.get(0).getBgColor(), roundValue);
                }

                topTextView.setText(useShortTitle ? garraViaVOList.get(0).getShortTitle() : garraViaVOList.get(0).getTitle());
                // The text color must be a string Color.parseColor accepts; it is not passed
                // through toHexColor, unlike the background colors.
                topTextView.setTextColor(Color.parseColor(garraViaVOList.get(0).getColor()));
                topTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
                topTextView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);

                // With short titles, an empty short title hides the default background of that
                // label, so no empty colored box is left.
                if (useShortTitle && TextUtils.isEmpty(garraViaVOList.get(0).getShortTitle())) {
                    topDefaultBgView.setVisibility(View.GONE);
                }
            }

            // The bottom label is shown only for a second non-null element; otherwise its default
            // background is hidden below.
            if (garraViaVOList.size() > 1 && garraViaVOList.get(1) != null) {
                bottomDefaultBgView.setVisibility(View.VISIBLE);
                bottomBgView.setVisibility(View.VISIBLE);

                int bgColor = showDefaultBg ? R.color.white : R.color.important_icon_background;
                String c = context.getResources().getString(bgColor);
                int roundValue = dpToPxContext(context, 2.0F);
                setViewBackgroundColor(bottomDefaultBgView, c, roundValue);

                if (!TextUtils.isEmpty(garraViaVOList.get(1).getBgColor())) {
                    setViewBackgroundColor(bottomBgView, garraViaVOList.get(1).getBgColor(), roundValue);
                }

                bottomTextView.setText(useShortTitle ? garraViaVOList.get(1).getShortTitle() : garraViaVOList.get(1).getTitle());
                bottomTextView.setTextColor(Color.parseColor(garraViaVOList.get(1).getColor()));
                bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
                bottomTextView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);

                // The margins are applied only when the parent is a LinearLayout; under other
                // layouts the given dp margins are ignored.
                if (bottomDefaultBgView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomDefaultBgView.getLayoutParams();
                    lp.setMargins(dpToPxContext(context, labelLeftMarginDp), dpToPxContext(context, labelTopMarginDp), 0, 0);
                }

                if (useShortTitle && TextUtils.isEmpty(garraViaVOList.get(1).getShortTitle())) {
                    bottomDefaultBgView.setVisibility(View.GONE);
                }
            } else {
                // Only the default background is hidden here; bottomBgView and bottomTextView keep
                // whatever visibility they had before.
                bottomDefaultBgView.setVisibility(View.GONE);
            }
        } else {
            topDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Scale against a 720 x 1280 px design, taking the smaller axis so content fits both ways. A
     * 1080 x 2340 screen gives min(1.5, 1.83) = 1.5. When no activity can be found in the wrapper
     * chain, the result is 1.
     */
    public static float getScreenScale(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();

        Activity activity = AppUtils.findActivity(context);
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float scaleX = metrics.widthPixels / 720f;   // 720 디자인 기준
            float scaleY = metrics.heightPixels / 1280f; // 1280 디자인 기준
            return Math.min(scaleX, scaleY);
        }
        return 1;
    }

    /**
     * The view must already have a GradientDrawable background; any other background type fails
     * the cast with ClassCastException. The existing drawable is changed in place and set back on
     * the view.
     */
    public static void setViewBackground(View targetView, int bgColor, int roundValue) {
        GradientDrawable shapeDrawable = (GradientDrawable) targetView.getBackground();
        shapeDrawable.setColor(bgColor);
        shapeDrawable.setCornerRadius(roundValue);
        targetView.setBackground(shapeDrawable);
    }

    /**
     * Fixed site name. appendInflowReferer uses it to build the referer value, and the context
     * argument is not read.
     */
    public static String getSiteName(Context context) {
        return "shopjp";
    }

    /**
     * Sends the text through toHexColor first, so #RRGGBBAA server colors are reordered before
     * parsing; Color.parseColor throws on text it cannot read.
     */
    public static void setViewBackgroundColor(View targetView, String colorHex, int roundValue) {
        setViewBackground(targetView, Color.parseColor(toHexColor(colorHex)), roundValue);
    }

    /**
     * Builds a SearchInfo from the query of a search address. It returns null when the address is
     * empty or has no parameters. Parameters not present fall back to the defaults given at each
     * lookup, and the literal text "null" becomes empty.
     */
    public static SearchInfo parseSearchInfo(String searchUrl) {
        SearchInfo searchInfo = null;

        if (!TextUtils.isEmpty(searchUrl)) {
            UriHelper urlHelper = new UriHelper(searchUrl);
            if (!TextUtils.isEmpty(urlHelper.getParametersString())) {
                String caCode;
                String dispCateBigCode = nullToEmpty(urlHelper.getParamterValue("g", ""));
                String dispCateMiddleCode = nullToEmpty(urlHelper.getParamterValue("gdlc", ""));
                String dispCateSmallCode = nullToEmpty(urlHelper.getParamterValue("gdmc", ""));
                String dispCateSubCode = nullToEmpty(urlHelper.getParamterValue("gdsc", ""));

                // The category code is the deepest level present: with g=100, gdlc=200 and gdmc
                // empty, caCode is 200. The four levels are also kept in order in the code and
                // name arrays.
                caCode = !TextUtils.isEmpty(dispCateBigCode) ? dispCateBigCode : "";
                caCode = !TextUtils.isEmpty(dispCateMiddleCode) ? dispCateMiddleCode : caCode;
                caCode = !TextUtils.isEmpty(dispCateSmallCode) ? dispCateSmallCode : caCode;
                caCode = !TextUtils.isEmpty(dispCateSubCode) ? dispCateSubCode : caCode;

                String[] dispCateCodeArray = {dispCateBigCode, dispCateMiddleCode, dispCateSmallCode, dispCateSubCode};

                String dispCateBigName = nullToEmpty(urlHelper.getParamterValue("group_nm", ""));
                String dispCateMiddleName = nullToEmpty(urlHelper.getParamterValue("gdlc_nm", ""));
                String dispCateSmallName = nullToEmpty(urlHelper.getParamterValue("gdmc_nm", ""));
                String dispCateSubName = nullToEmpty(urlHelper.getParamterValue("gdsc_nm", ""));
                String[] dispCateNameArray = {dispCateBigName, dispCateMiddleName, dispCateSmallName, dispCateSubName};

                // A keyword_cnt that comes back empty becomes 3, so keyword1 to keyword3 are read.
                // A non-numeric value makes Integer.parseInt below throw NumberFormatException out
                // of this method.
                String keywordCnt = urlHelper.getParamterValue("keyword_cnt", "0");
                keywordCnt = (TextUtils.isEmpty(keywordCnt)) ? "3" : keywordCnt;

                List<String> keywordList = new ArrayList<>();
                // Reads keyword1 up to keywordN, one-based and inclusive. Empty values are
                // skipped, so the list can be shorter than the count.
                for (int i = 1; i < Integer.parseInt(keywordCnt) + 1; i++) {
                    String keywordStr = nullToEmpty(urlHelper.getParamterValue("keyword" + i, ""));
                    if (keywordStr != null && !TextUtils.isEmpty(keywordStr)) {
                        keywordList.add(keywordStr);
                    }
                }

                // Default values: partial match "on", sort type "1" and research "N". Every other
                // missing value is an empty string, and a fresh LensFilterRequest is passed in.
                searchInfo = new SearchInfo("", nullToEmpty(urlHelper.getParamterValue("search_str", "")), nullToEmpty(urlHelper.getParamterValue("filterDelivery", ""))
                        , nullToEmpty(urlHelper.getParamterValue("minPrice", "")), nullToEmpty(urlHelper.getParamterValue("maxPrice", "")), "", nullToEmpty(urlHelper.getParamterValue("partialMatchOnOff", "on")), dispCateCodeArray, dispCateNameArray
                        , nullToEmpty(urlHelper.getParamterValue("globalYN", "")), nullToEmpty(urlHelper.getParamterValue("shipTo", "")), nullToEmpty(urlHelper.getParamterValue("imageUrl", "")), keywordList
                        , nullToEmpty(urlHelper.getParamterValue("sortType", "1")), nullToEmpty(urlHelper.getParamterValue("researchYn", "N")), "", "", ""
                        , new LensFilterRequest());
                searchInfo.setFilterNo(nullToEmpty(urlHelper.getParamterValue("filter_no", "")));
                searchInfo.setCategoryCodeStr(caCode);
                searchInfo.setImagePV(nullToEmpty(urlHelper.getParamterValue("imagePV", "")));
            }
        }

        return searchInfo;
    }

    /**
     * @param bodyMessage   - 메시지 내용
     * @param classInfo     - 디버그 설정 키
     * @param loggerMessage - json 메시지
     * @param type          - 로그 레벨
     */
    public static void logJsonMessage(String bodyMessage, String classInfo, String loggerMessage, String type) {

        // Changes "word: " pairs to "word= " before the text is serialized, so "id: 5" becomes
        // "id= 5".
        loggerMessage = loggerMessage.replaceAll("(\\w+): ", "$1= ");

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Serializing a plain String with Gson yields one quoted JSON string with escapes, not a
        // structured object. The replacements below then reshape that text by hand.
        String rtnMessage = gson.toJson(loggerMessage);

        // Line breaks and tabs go after each comma and opening brace, and a break before each
        // closing brace. Quotes and backslashes are removed, so escape sequences lose their
        // backslash in the output.
        rtnMessage = rtnMessage.replace(",", ",\n\t\t");
        rtnMessage = rtnMessage.replace("\"", "");
        rtnMessage = rtnMessage.replace("\\", "");
        rtnMessage = rtnMessage.replace("{", "{\n\t\t");
        rtnMessage = rtnMessage.replace("}", "\n}");
        AppUtils.broadcastDebugLog(bodyMessage, classInfo, rtnMessage, type);
    }

    /**
     * Platform status bar height in pixels from the system dimension resource, or 0 when the
     * resource cannot be found.
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * View.post runs the popup on the UI thread after the messages already queued, so the button
     * is attached and measured when the popup anchors to it.
     */
    public static void postWishAction(View _btnWish, boolean isGroup, WishViewModel mWishViewModel, Boolean isHideWishResultPopup) {
        _btnWish.post(() -> showWishViewWithDialog(_btnWish, mWishViewModel, isHideWishResultPopup, isGroup));
    }

    // 화면 크기(인치)와 dp 너비로 1~3 단계 분류
    public static int getScreenSizeClass(Activity activity) {
        // The cached value is returned without measuring again; 0 is the only value that triggers
        // the calculation.
        if (cachedScreenSizeClass != 0) return cachedScreenSizeClass;

        // Physical width in inches is the pixel width divided by horizontal dpi; the width in dp
        // is the pixel width divided by density. For example, 1600 px at 213 xdpi and density 1.33
        // gives about 7.5 inches and 1203 dp, which is class 3.
        float xdpi = activity.getResources().getDisplayMetrics().xdpi;
        float width2 = activity.getResources().getDisplayMetrics().widthPixels;
        float size = width2 / xdpi;

        float widthDp = width2 / activity.getResources().getDisplayMetrics().density;

        // Screens under four inches wide are class 1 whatever their dp width.
        if (size < 4.0f) {
            cachedScreenSizeClass = 1;
            return cachedScreenSizeClass;
        }

        // Between 4.0 and 4.6 inches, exclusive, the result is 1 up to 600 dp and 2 above; class 3
        // cannot occur in this band.
        if (size > 4.0f && size < 4.6) {
            if (widthDp <= 600.0f) {
                cachedScreenSizeClass = 1;
            } else {
                cachedScreenSizeClass = 2;
            }
            return cachedScreenSizeClass;
        }

        // The overlap from 4.5 to 4.6 was already handled above, so in practice this band runs
        // from 4.6 to under 5.0 inches. The cut points are 600 dp and 720 dp.
        if (size >= 4.5 && size < 5.0f) {
            if (widthDp <= 600.0f) {
                cachedScreenSizeClass = 1;
            } else if (widthDp > 600.0f && widthDp < 720.0f) {
                cachedScreenSizeClass = 2;
            } else {
                cachedScreenSizeClass = 3;
            }
            return cachedScreenSizeClass;
        }
        // Exactly 4.0 inches and anything 5.0 inches or wider end here, with the same dp cut
        // points as the band above.
        if (widthDp <= 600.0f) {
            cachedScreenSizeClass = 1;
        } else if (widthDp > 600.0f && widthDp < 720.0f) {
            cachedScreenSizeClass = 2;
        } else {
            cachedScreenSizeClass = 3;
        }
        return cachedScreenSizeClass;
    }

    /**
     * Asks for the overlay permission needed for the picture-in-picture player. Confirm opens the
     * settings screen. Cancel either opens the full-screen player or, for a player that is already
     * full screen, turns picture-in-picture off. runOnDismiss is wired only when
     * isFullScreenPlayer is true and a runnable is given.
     */
    public static void showOpenAppDialog(Context context, String itemUrl, Boolean isFullScreenPlayer, Runnable runOnDismiss) {
        Context safeActivity = getValidActivity(context);
        if (safeActivity == null) return;

        SpannableString spannableStringMessage = new SpannableString(context.getString(R.string.overlay_request_message));

        // Characters 24 and 25 of the localized message are colored and made bold; the end index
        // is exclusive. The message must be at least 26 characters long in every language, or
        // setSpan throws.
        spannableStringMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.moreBlue)), 24, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringMessage.setSpan(new StyleSpan(Typeface.BOLD), 24, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ConfirmDialog confirmDialog = new ConfirmDialog(safeActivity, context.getString(R.string.overlay_request_title), spannableStringMessage, true);
        confirmDialog.create();
        confirmDialog.setConfirmText(context.getString(R.string.overlay_request_confirm));
        confirmDialog.setCancelText(context.getString(R.string.overlay_request_cancel));
        confirmDialog.setSettingVisible(false);

        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The overlay request runs before the dismiss. The dismiss listener is removed
                // first, so confirming does not also run runOnDismiss; the runnable then fires
                // only on cancel or another kind of dismiss.
                requestOverlayPermission(context, itemUrl);
                if (isFullScreenPlayer && runOnDismiss != null) {
                    confirmDialog.setOnDismissListener(null);
                }
                confirmDialog.dismiss();
            }

            @Override
            public void onSetting() {
            }

            @Override
            public void onCancel() {
                // 취소에서 상세페이지 이동 후 기존창에서 전체화면 설정 유지하도록 조정
                if (!isFullScreenPlayer) {
                    // When no full-screen player is open yet, cancelling still plays the video, in
                    // the full-screen player without an overlay.
                    openFullScreenPlayer(context, itemUrl);
                } else {
                    // A full-screen player stays open, but with picture-in-picture no longer
                    // allowed.
                    VideoWebViewCache.INSTANCE.setPipAllowed(false);
                }
                confirmDialog.dismiss();
            }
        });

        // The dismiss listener is set after the button listener. Cancel, back and outside taps
        // then all run runOnDismiss, and onConfirm can still remove it.
        if (isFullScreenPlayer && runOnDismiss != null) {
            confirmDialog.setOnDismissListener(dialog -> runOnDismiss(runOnDismiss, dialog));
        }

        // Checked again just before show(), because showing a dialog on a finishing activity
        // fails. In that case the runnable still runs, so the caller's follow-up is not lost.
        if (safeActivity instanceof Activity) {
            Activity a = (Activity) safeActivity;
            if (a.isFinishing() || a.isDestroyed()) {
                confirmDialog.dismiss();
                if (isFullScreenPlayer && runOnDismiss != null) {
                    runOnDismiss.run();
                }
                return;
            }
        }

        confirmDialog.show();
    }

    /**
     * The input is wrapped in u tags and parsed as HTML. Markup already in the input is parsed
     * too, and entities such as &amp; are decoded.
     */
    public static Spanned underlineHtml(String inputString) {
        inputString = "<u>" + inputString + "</u>";
        return Html.fromHtml(inputString, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Same as postWishAction, but the popup is created without the dialog option and the tip is
     * always shown, whatever the view model's selection mode.
     */
    public static void postWishActionSilent(View _btnWish, boolean isGroup, WishViewModel mWishViewModel, Boolean isSilently) {
        _btnWish.post(() -> showWishViewNoDialog(_btnWish, mWishViewModel, isSilently, isGroup));
    }

    public static String appendInflowReferer(Context context, String sendUrl) {
        if (!TextUtils.isEmpty(sendUrl)) {
            UriHelper uriHelper = new UriHelper(sendUrl);
            uriHelper.addParameter("inflow_referer", "http://" + getSiteName(context), true);

            return uriHelper.getUri().toString();
        }
        return "";
    }

    private static void routeUrl(NavigationDTO navigationDTO) {
        Context context = ContextUtils.unwrapContext(navigationDTO.getContext());
        String inputUrl = navigationDTO.getUrl();
        boolean isNewTask = navigationDTO.isNewTask();
        Map<String, String> headerMap = navigationDTO.getHeaderMap();

        // A null context after unwrapping, or an empty address, ends here without any activity
        // start.
        if (TextUtils.isEmpty(inputUrl) || context == null) {
            return;
        }

        // Only logs. Later steps still start activities from a non-activity context, which works
        // only when isNewTask adds NEW_TASK.
        if (!(context instanceof AppCompatActivity)) {
            DebugLog.log("앱티비티 실행은 Activity 로 부터..");
        }

        // The first mapping list is tried first. The second list is consulted only when the first
        // left the address unchanged, so a hit in the first list is never remapped.
        String url = AppUtils.resolveNativeUrl(AppInitializer.resourceInfo.getModule_url_mapping(), inputUrl);
        if (url.equals(navigationDTO.getUrl())) {
            url = AppUtils.resolveNativeUrl(AppInitializer.resourceInfo.getModule_url_mapping2(), url);
        }

        UriChecker uriChecker = new UriChecker(url);
        // The app scheme has several spellings (UriChecker.isQoo10Scheme); the routes below compare the shop:// one.
        if (uriChecker.isQoo10Scheme()) {
            url = "shop" + url.substring(url.indexOf("://"));
        }
        UriHelper urlHelper = new UriHelper(url);

        String host = urlHelper.getProtocol() + "://" + urlHelper.getHost();
        Intent i;

        // 앱 scheme 인 경우
        if (uriChecker.isQoo10Scheme()) {
            boolean isSupportingTransitionAnimation = false;
            boolean isFadeAnimation = false;

            // The checks run in order and the first host that matches wins. Hosts not listed fall
            // to ModuleActivity with the full address at the end of the chain.
            if (host.equals("shop://home")) {
                i = new Intent(context, ShoppingMainActivity.class);
                i.putExtra(FilterConstants.FROM_ROUTE_FLAG, true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://my")) {
                i = new Intent(context, MyMainActivity.class);
                // Consumes the one-shot login-change flag, so only this start of the my page gets
                // changeLoginState.
                if (AppUtils.pendingLoginChange) {
                    i.putExtra("changeLoginState", true);
                    AppUtils.pendingLoginChange = false;
                }
                i.putExtra(FilterConstants.FROM_ROUTE_FLAG, true);
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                // second copy.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (host.equals("shop://cart")) {
                i = new Intent(context, CartActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (host.equals("shop://setting")) {
                i = new Intent(context, SettingActivity.class);
            } else if (host.equals("shop://categorymap")) {
                if (ConfigUtils.isTablet(context)) {
                    i = new Intent(context, MenuTabletActivity.class);
                } else {
                    i = new Intent(context, MenuActivity.class);
                }

                // From the shopping main screen the menu gets the qoo10 extra. From anywhere else
                // it gets move=false, plus moveTab=shop when the tab parameter is shop, compared
                // case-insensitively.
                if (context instanceof ShoppingMainActivity) {
                    i.putExtra("qoo10", true);
                } else {
                    i.putExtra("move", false);
                    String moveTab = urlHelper.getParamterValue("tab", "");
                    if ("shop".equalsIgnoreCase(moveTab)) {
                        i.putExtra("moveTab", "shop");
                    }
                }

                // This route and the search-page route below cast the context to AppCompatActivity
                // for their transition, so they need an activity context.
                isSupportingTransitionAnimation = true;
            } else if (host.equals("shop://WelteNorHome")) {
                i = new Intent(context, WelteNorMainActivity.class);
            } else if (host.equals("shop://SpotlightBrandDetail")) {
                i = new Intent(context, HomeDetailActivity.class);
                i.putExtra("is_beauty_best_seller", false);
            } else if (host.equals("shop://HomeToHome") || host.equals("shop://HomeTimeSale") || host.equals("shop://HomeBestSeller")) {
                if ("shop://HomeTimeSale".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://GetSectionPageTimeSale");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if ("shop://HomeBestSeller".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://GetSectionBestSellerPage");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if ("shop://HomeToHome".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://home");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            } else if (host.equals("shop://GetVelraVexHome") || host.equals("shop://GetSectionWomanFashionGroup") || host.equals("shop://GetSupplementHubHome")) {
                i = new Intent(context, ShoppingMainActivity.class);
                i.putExtra("topMenu", host);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://HomeWithReset")) {
                i = new Intent(context, ShoppingMainActivity.class);
                i.putExtra("reset", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://search")) {
                // The search host starts nothing here.
                return;
            } else if (host.equals("shop://GetWishList")) {
                i = new Intent(context, WishListActivity.class);
                // Substring checks on the full address. promotion_yn=Y sets promotion, and
                // type=shop selects tab index 2; parameter order does not matter.
                if (url.contains("promotion_yn=Y")) {
                    i.putExtra("promotion", true);
                }
                if (url.contains("type=shop")) {
                    i.putExtra("tab", 2);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (host.equals("shop://moveBest")) {
                i = new Intent(context, MoveMainActivity.class);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://moveBest");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://norviRel")) {
                i = new Intent(context, MoveMainActivity.class);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://norviRel");
                i.putExtra(FilterConstants.PICK_TAB_FLAG, urlHelper.getParametersString());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://pelraDor")) {
                i = new Intent(context, MoveMainActivity.class);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://pelraDor");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://moveAldeVex")) {
                String promotionFlag = urlHelper.getParameterValueNotNull(FilterConstants.PROMOTION_FLAG_PARAM, "");
                // Only promotion flag Y, compared case-insensitively, opens the Move main tab; any
                // other value opens the module screen for the same tab.
                if ("Y".equalsIgnoreCase(promotionFlag)) {
                    i = new Intent(context, MoveMainActivity.class);
                    i.putExtra(FilterConstants.TAB_FLAG, "shop://moveAldeVex");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    i = new Intent(context, MoveModuleActivity.class);
                    i.putExtra("tab", "shop://moveAldeVex");
                }
            } else if (host.equals("shop://moveInnerWear")) {
                // Whether the Move intro should show is read from stored preferences and passed
                // along, not decided by the address.
                boolean moveIntro = AppPreferences.getInstance(context).isMoveIntroShow();
                i = new Intent(context, MoveMainActivity.class);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://moveInnerWear");
                i.putExtra(FilterConstants.MOVE_INTRO_FLAG, moveIntro);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://ticket")) {
                i = new Intent(context, TicketActivity.class);
                i.putExtra("action", urlHelper.getParameterValueNotNull("action", ""));
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://moveVideo")) {
                i = new Intent(context, MoveMainActivity.class);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://moveVideo");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://moveOnHome") || host.equals("shop://moveHome")) {
                boolean moveIntro = AppPreferences.getInstance(context).isMoveIntroShow();
                i = new Intent(context, MoveMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra(FilterConstants.MOVE_INTRO_FLAG, moveIntro);
                i.putExtra(FilterConstants.MOVE_NAV_HOME_FLAG, !host.equals("shop://moveOnHome"));
                i.putExtra(FilterConstants.FROM_ROUTE_FLAG, true);

                if (urlHelper.getParamterValue(FilterConstants.PASS_THROUGH_PARAM_KEY, "") != null) {
                    i.putExtra(FilterConstants.PASS_THROUGH_PARAM_KEY, urlHelper.getParamterValue(FilterConstants.PASS_THROUGH_PARAM_KEY, ""));
                }

                if (host.equals("shop://moveHome")) {
                    MoveStateStore.obtain(context).saveTabState("");
                }
            } else if (host.equals("shop://GetSectionBestSellerPage") || host.equals("shop://onedaychance")
                    || host.equals("shop://GetSectionPageGroupBuy") || host.equals("shop://GetOneDayChanceMobileAPI")
                    || host.equals("shop://GetSectionPageDailyDeal") || host.equals("shop://timesale")
                    || host.equals("shop://dailydeal") || host.equals("shop://GetSectionPageNewArrival")
                    || host.equals("shop://GetSectionPageTimeSale") || host.equals("shop://newarrivalgoods")
                    || host.equals("shop://bestseller") || host.equals("shop://groupbuy")) {
                // With parameters, the section opens as its own module screen with the full
                // address. Without them it becomes a tab of the shopping main screen named by the
                // host.
                if (urlHelper.hasParameters()) {
                    i = new Intent(context, ModuleActivity.class);
                    i.putExtra("url", url);
                } else {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", host);
                    i.putExtra("value", urlHelper.getParamterValue("value", ""));
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            } else if (host.equals("shop://TodaysMega") || host.equals("shop://TodaysMegapo")) {
                i = new Intent(context, ShoppingMainActivity.class);
                i.putExtra("topMenu", host);
                i.putExtra("value", urlHelper.getParamterValue("value", ""));
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (host.equals("shop://WelteNorBestSeller") || host.equals("shop://WelteNorCategory")) {
                i = new Intent(context, WelteNorModuleActivity.class);
                i.putExtra("pageName", host);
                i.putExtra("url", url);
                i.putExtra("category", urlHelper.getParamterValue(FilterConstants.WELTENOR_CATEGORY_PARAM, ""));
                i.putExtra("SlotNo", urlHelper.getParamterValue(FilterConstants.WELTENOR_SLOT_NO_PARAM, ""));
                i.putExtra("BrandNo", urlHelper.getParamterValue(FilterConstants.WELTENOR_BRAND_NO_PARAM, ""));
            } else if (host.equals("shop://WelteNorInterestItem") || host.equals("shop://WelteNorCustomBestSeller") || host.equals("shop://WelteNorPromotion")) {
                i = new Intent(context, WelteNorModuleActivity.class);
                i.putExtra("pageName", host);
                i.putExtra("url", url);
                i.putExtra("SlotNo", urlHelper.getParamterValue(FilterConstants.WELTENOR_LIST_SLOT_NO_PARAM, ""));
            } else if (host.equals("shop://GetInterestMore")) {
                i = new Intent(context, InterestMoreActivity.class);
            } else if (host.equals("shop://GetVelraVexQSpecialBannerPage") || host.equals("shop://GetShopOnlyPage")) {
                i = new Intent(context, ModuleBaseActivity.class);
                i.putExtra("url", url);
            } else if (host.equals("shop://GetMoveSectionSellerShopPromotion") || host.equals("shop://GetMoveSectionSellerShopGoods") || host.equals("shop://GetMoveSectionSellerShop")) {
                i = new Intent(context, MoveSellerShopActivity.class);
                i.putExtra("sellershop_url", url);
            } else if (host.equals("shop://GetMoveSectionCategory")) {
                i = new Intent(context, MoveModuleBaseActivity.class);
                if (url.contains("gdlc_cd")) {
                    // Category parameter names are renamed for the Move screen: gdlc_cd becomes
                    // categoryParent, gdmc_cd becomes category, gdsc_cd becomes categorySmall.
                    // Values are left as they are.
                    url = url.replace("gdlc_cd", "categoryParent");
                }
                if (url.contains("gdmc_cd")) {
                    url = url.replace("gdmc_cd", "category");
                }
                if (url.contains("gdsc_cd")) {
                    url = url.replace("gdsc_cd", "categorySmall");
                }
                i.putExtra("url", url);
            } else if (host.equals("shop://GetSectionCategoryFilter") || host.equals("shop://GetSectionLowestPriceByElasticSearch")
                    || host.equals("shop://GetSectionCategoryPage") || host.equals("shop://GetSectionCategory")
                    || host.equals("shop://groupcategory") || host.equals("shop://GetSectionGroup")) {
                // Three exact addresses with ctg 2, 1 and 16 become main screen tabs. Any other
                // group or category address, including those with extra parameters, opens
                // ModuleBaseActivity.
                if ("shop://GetSectionGroup?ctg=2".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://GetVelraVexHome");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if ("shop://GetSectionGroup?ctg=1".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://GetSectionWomanFashionGroup");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if ("shop://GetSectionGroup?ctg=16".equals(url)) {
                    i = new Intent(context, ShoppingMainActivity.class);
                    i.putExtra("topMenu", "shop://GetSupplementHubHome");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    i = new Intent(context, ModuleBaseActivity.class);
                    i.putExtra("url", url);
                }
            } else if (host.equals("shop://GetSectionTotalSearchItems") || host.equals("shop://GetSectionSearchPage")) {
                i = new Intent(context, ModuleBaseActivity.class);
                i.putExtra("url", url);
                // Search results use a fade transition instead of the default.
                isFadeAnimation = true;
            } else if (host.equals("shop://GetMoveSearchData")) {
                i = new Intent(context, MoveModuleBaseActivity.class);
                i.putExtra("url", url);
            } else if (host.equals("shop://GetMoveSectionVideoTagItemList")) {
                i = new Intent(context, MoveModuleActivity.class);
                i.putExtra("tab", "shop://moveVideo");
                i.putExtra("tag_code", urlHelper.getParamterValue("tagCode", ""));
                i.putExtra("video_tag_title", urlHelper.getParamterValue("tagName", ""));
            } else if (host.equals("shop://SupplementBestSellerDetail")) {
                i = new Intent(context, HomeDetailActivity.class);
                i.putExtra("is_beauty_best_seller", true);
                i.putExtra("best_seller_api_path", "bestseller/supplement");
            } else if (host.equals("shop://BeautyBestSellerDetail")) {
                i = new Intent(context, HomeDetailActivity.class);
                i.putExtra("is_beauty_best_seller", true);
                i.putExtra("best_seller_api_path", "bestseller/beauty");
            } else {
                i = new Intent(context, ModuleActivity.class);
                i.putExtra("url", url);
            }

            // Needed when the caller has no activity context, for example routeUrlNewTask.
            if (isNewTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(i);

            // Transitions are overridden right after startActivity, as the platform requires; the
            // cast assumes the context is an activity.
            if (isSupportingTransitionAnimation) {
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            } else if (isFadeAnimation) {
                ((AppCompatActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else {
            // Web addresses. Move share links, shopping home paths, Move item and player pages,
            // and video player addresses each get their own handling. Everything else opens in
            // ShoppingWebActivity.
            if (urlHelper.getPath().matches(".*/Mobile/Move/Pick/PickShare.aspx")) {
                boolean moveIntro = AppPreferences.getInstance(context).isMoveIntroShow();
                i = new Intent(context, MoveMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra(FilterConstants.MOVE_INTRO_FLAG, moveIntro);
                i.putExtra(FilterConstants.TAB_FLAG, "shop://norviRel");
            } else if (isShoppingHost(urlHelper.getHost()) && isHomePath(urlHelper.getPath())) {
                i = new Intent(context, ShoppingMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (isMoveItemPage(url) || url.contains("/mall.inc/Mobile/Move/Pick/PickAndDrop.aspx") || uriChecker.hasTargetPath("/mobile/move/player.aspx")) {
                i = new Intent(context, MoveWebViewActivity.class);
                // A shared-element image is passed only when an image URL is known; isFromMove is
                // added only when the animation component says so.
                if (navigationDTO.getAnimationComponent() != null && !TextUtils.isEmpty(navigationDTO.getAnimationComponent().getAnimationImageUrl())) {
                    i.putExtra("transImageUrl", navigationDTO.getAnimationComponent().getAnimationImageUrl());
                    if (navigationDTO.getAnimationComponent().isFromMove()) {
                        i.putExtra("isFromMove", true);
                    }
                }
                i.putExtra("isMoveUrl", true);
            } else if (uriChecker.isPlayerURL()) {
                // Player addresses leave routing entirely; playOrOpenUrl decides between the
                // full-screen player and the overlay permission dialog.
                playOrOpenUrl(context, url, 0, Boolean.FALSE, null);
                return;
            } else {
                i = new Intent(context, ShoppingWebActivity.class);
                if (navigationDTO.getAnimationComponent() != null && navigationDTO.getAnimationComponent().getAnimationImageUrl() != null) {
                    i.putExtra("transImageUrl", navigationDTO.getAnimationComponent().getAnimationImageUrl());
                    i.putExtra("isMoveUrl", false);
                }
            }

            // Unless the host already equals the configured website URL, the production, mobile
            // and staging hosts written in the code are replaced by the configured website URL, so
            // pages load from the environment in use.
            if (!AppInitializer.resourceInfo.getWebSiteUrl().equalsIgnoreCase(host)) {
                url = url.replace("https://www.shop.example", AppInitializer.resourceInfo.getWebSiteUrl());
                url = url.replace("https://m.shop.example", AppInitializer.resourceInfo.getWebSiteUrl());
                url = url.replace("https://staging-www.shop.example", AppInitializer.resourceInfo.getWebSiteUrl());
            }

            // Item pages have their mobile host replaced by the stored itemDomain preference, or
            // ApiConfig.ITEM_URL when none is stored. The https and http spellings are each
            // replaced only in their own branch.
            if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.getItemPagePattern()) ||
                    isMoveItemUrl(url.toLowerCase())) {
                if (url.contains("https://")) {
                    url = url.replace("https://m.shop.example", AppPreferences.getInstance(context).getRawValueOrDefault("itemDomain", ApiConfig.ITEM_URL));
                } else {
                    url = url.replace("http://m.shop.example", AppPreferences.getInstance(context).getRawValueOrDefault("itemDomain", ApiConfig.ITEM_URL));
                }
            }

            // The &AppMovePage marker appended by routeUrlWithAppMove becomes a boolean extra and
            // is removed from the address the page loads.
            i.putExtra("AppMovePage", url.contains("&AppMovePage"));
            url = url.replace("&AppMovePage", "");
            i.putExtra("url", url);

            if (isNewTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            Set<String> keys;
            // Each header entry becomes an intent extra under its own key. Null or empty values
            // are skipped, and keys that repeat extras set above override them.
            if (headerMap != null) {
                keys = headerMap.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = headerMap.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        i.putExtra(key, value);
                    }
                }
            }

            // The shared-element bundle is used only when both the options and an image URL exist.
            // This happens only for Move item pages coming from routeUrlWithTransition.
            if (navigationDTO.getAnimationComponent() != null && navigationDTO.getAnimationComponent().getActivityOptions() != null && !TextUtils.isEmpty(navigationDTO.getAnimationComponent().getAnimationImageUrl())) {
                context.startActivity(i, navigationDTO.getAnimationComponent().getActivityOptions().toBundle());
            } else {
                context.startActivity(i);
                // The component was set from the class above. Only MoveWebViewActivity gets the
                // custom slide-out transition, and only from an activity context.
                if (i.getComponent().getShortClassName().contains("MoveWebViewActivity") && context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).overridePendingTransition(R.anim.none, R.anim.slide_to_left);
                }
            }
        }
    }

    /**
     * Matches the mobile, www, order and special shop hosts, ignoring case. When a test web domain
     * other than the default is saved in debug preferences, any non-empty host counts.
     */
    public static boolean isShoppingHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        String saved = DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb();
        String prodDomain = TextUtils.isEmpty(saved) ? "https://m.shop.example" : saved;
        return host.equalsIgnoreCase("m.shop.example")
                || host.equalsIgnoreCase("www.shop.example")
                || host.equalsIgnoreCase("order.shop.example")
                || host.equalsIgnoreCase("special.shop.example")
                || !prodDomain.equalsIgnoreCase("https://m.shop.example");
    }

    /**
     * Appends the &AppMovePage marker that routeUrl turns into the AppMovePage extra and strips
     * again. The marker is appended even when the address has no query.
     */
    public static void routeUrlWithAppMove(Context context, String url, Map<String, String> extras) {
        url += "&AppMovePage";
        routeUrl(new NavigationDTO(context, url, false, extras, null));
    }

    /**
     * Same rule as isShoppingHost without the order host. resolveNativeUrl uses this to decide
     * whether native mappings apply.
     */
    public static boolean isMainHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        String saved = DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb();
        String prodDomain = TextUtils.isEmpty(saved) ? "https://m.shop.example" : saved;
        return host.equalsIgnoreCase("m.shop.example")
                || host.equalsIgnoreCase("www.shop.example")
                || host.equalsIgnoreCase("special.shop.example")
                || !prodDomain.equalsIgnoreCase("https://m.shop.example");
    }

    /**
     * The single special key activityFlag, with the value activityFlagClearTop, sets CLEAR_TOP;
     * every other entry becomes a string extra. The map must not be null.
     */
    public static void startActivityWithExtras(Context context, Class cls, Map<String, String> extras) {
        Intent intent = new Intent(context, cls);

        if (extras.get("activityFlag") != null) {
            switch (extras.get("activityFlag")) {
                case "activityFlagClearTop":
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
            // Removed from the caller's own map, so the same map cannot be reused later to carry
            // the flag again.
            extras.remove("activityFlag");//remove the flag and just pass the other extras, if any.
        }

        Set keys = extras.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            intent.putExtra(key, extras.get(key));
        }

        context.startActivity(intent);
    }

    /**
     * Case-insensitive check for either Move keyword from FilterConstants; empty or null gives
     * false.
     */
    public static boolean containsMoveKeyword(String url) {
        return !TextUtils.isEmpty(url) && (url.toLowerCase().contains(FilterConstants.MOVE_KEYWORD) || url.toLowerCase().contains(FilterConstants.MOVE_ALT_KEYWORD));
    }

    /**
     * Same task, no header extras and no animation.
     */
    public static void routeUrlSimple(Context context, String url) {
        routeUrl(new NavigationDTO(context, url, false, null, null));
    }

    /**
     * Reads the platform's config_showNavigationBar flag; false when the resource is not found.
     */
    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * The extras become intent extras only on the web-address path of routeUrl; scheme routes
     * ignore them.
     */
    public static void routeUrlWithExtras(Context context, String url, Map<String, String> extras) {
        routeUrl(new NavigationDTO(context, url, false, extras, null));
    }

    /**
     * Before Marshmallow the overlay permission is granted at install, so true is returned without
     * asking the system.
     */
    public static boolean canDrawOverlays(Context context) {
        if (ConditionUtils.isMarshmallowOrLater()) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Prepares a shared-element transition for item pages. Options are built only for Move
     * addresses, those containing /move/, and only when a view is given and images are not
     * disabled for the adult setting. For shop item pages the image URL is still passed, but
     * without options the activity starts normally.
     */
    public static void routeUrlWithTransition(Activity activity, Map<String, String> extras, NavigationDTOWithAnim navigationDTOWithAnim) {
        String siteType = navigationDTOWithAnim.getUrl().toLowerCase(Locale.getDefault()).contains("/move/") ? "move" : "shop";

        ActivityOptionsCompat activityOptions = null;
        String animationImageUrl = null;

        if (new UriChecker(navigationDTOWithAnim.getUrl()).hasTargetPatternPath(AppInitializer.resourceInfo.getItemPagePattern()) ||
                isMoveItemUrl(navigationDTOWithAnim.getUrl().toLowerCase())) {
            // The image view becomes imgTrans and an optional badge view becomes badgeTrans; the
            // receiving screen must use these names.
            if (navigationDTOWithAnim.getView() != null && !ImageLoader.isImageDisabled(activity, navigationDTOWithAnim.isAdult())) {
                Pair<View, String> pair;
                animationImageUrl = navigationDTOWithAnim.getImageUrl();
                pair = Pair.create(navigationDTOWithAnim.getView(), "imgTrans");
                if (navigationDTOWithAnim.getBadgeView() != null) {
                    Pair<View, String> pair2 = Pair.create(navigationDTOWithAnim.getBadgeView(), "badgeTrans");
                    if (siteType.equals("move")) {
                        activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair, pair2);
                    }
                } else {
                    if (siteType.equals("move")) {
                        activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                    }
                }
            }
        }
        routeUrl(new NavigationDTO(activity, navigationDTOWithAnim.getUrl(), false, extras, new AnimationComponent(activityOptions, animationImageUrl, false)));
    }

    /**
     * Home means an empty path, /, or /appintent after lowercasing and removing /mall.inc/mobile,
     * or just /mall.inc. For example /Mall.inc/Mobile/ gives / (home), /mall.inc gives empty
     * (home), and /mall.inc/Goods gives /goods (not home).
     */
    public static boolean isHomePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        if (path.toLowerCase().contains("/mall.inc/mobile")) {
            path = path.toLowerCase().replace("/mall.inc/mobile", "");
        } else {
            path = path.toLowerCase().replace("/mall.inc", "");
        }

        return TextUtils.isEmpty(path) || path.equalsIgnoreCase("/") || path.equalsIgnoreCase("/appintent");

    }

    /**
     * Adds NEW_TASK so routing works from a service or application context.
     */
    public static void routeUrlNewTask(Context context, String url) {
        routeUrl(new NavigationDTO(context, url, true, null, null));
    }

    /**
     * Compares the package of the top activity of the first running task with this app's package.
     * Any exception is logged and treated as false, the same as an empty task list or a missing
     * top activity.
     */
    public static boolean isOtherAppOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            if (runningTaskInfo == null || runningTaskInfo.isEmpty()) {
                return false;
            }

            Optional<ActivityManager.RunningTaskInfo> info = runningTaskInfo.stream().findFirst();
            ComponentName componentName = info.get().topActivity;

            if (componentName != null) {
                String topPackageName = componentName.getPackageName();
                String currentPackageName = context.getPackageName();
                return topPackageName != null && currentPackageName != null && !topPackageName.equals(currentPackageName);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return false;
    }

    /**
     * Opens the tabbed search dialog with "other" as its first string, no anchor view and no app
     * bar.
     */
    public static void showOtherDialog(Context context, String url, ViewModelProvider.Factory factory) {
        UriHelper uriHelper = new UriHelper(url);
        showDialogWithTabs(context, null, null, "other", null, null, factory);
    }

    public static boolean isActivityRunning(Context context, String packageName, String activityName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 음 manager 사용시 최대 recentTask 로 올수 있는 최대 수를 정하면 됨 (max 100개)
        List<ActivityManager.RunningTaskInfo> appList = manager.getRunningTasks(100);
        // Looks through up to 100 tasks for one whose base activity has exactly the given package
        // and class names; only base activities are compared.
        int len = appList.size();
        for (int i = 0; i < len; i++) {
            String tempPackageName, tempActivityName;
            ActivityManager.RunningTaskInfo appInfo = appList.get(i);
            tempPackageName = appInfo.baseActivity.getPackageName();
            tempActivityName = appInfo.baseActivity.getClassName();
            if (tempPackageName != null && tempActivityName != null && tempPackageName.equals(packageName) && tempActivityName.equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the address directly in ShoppingWebActivity, without routeUrl's native mapping, domain
     * rewriting or referer handling.
     */
    public static void openShoppingWeb(Context context, String url) {
        Intent intent = new Intent(context, ShoppingWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Only the last visible line is checked. Before the first layout pass getLayout() is null and
     * the result is false.
     */
    public static boolean isTextEllipsized(TextView textView) {
        if (textView.getLayout() != null && textView.getLayout().getEllipsisCount(textView.getLineCount() - 1) > 0) {
            return true;
        }
        return false;
    }

    /**
     * A package that is not installed counts as not enabled.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // SharedPreferences에서 ID 리스트를 가져오고 추가함
    private static void saveIdToPrefs(Context context, int id) {
        // Keeps a duplicate-free list of item ids. The preference is rewritten as JSON only when
        // the id is new, so repeated calls with the same id store nothing.
        ArrayList<Integer> list = AppPreferences.getInstance(context).getPastLiveList();

        if (list == null) {
            list = new ArrayList<>();
        }

        if (!list.contains(id)) {
            list.add(id);
            AppPreferences.getInstance(context).setPastLiveList(new Gson().toJson(list));
        }
    }

    /**
     * True when the package manager knows the package, whether or not it is enabled.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Resets login data, cart and message counts and the cookie, and sets the flags that make
     * interest, Move pick, web login and wish groups refresh. It also cancels live-shopping alarms
     * and signs out of the Facebook SDK and LineLoginManager.
     */
    public static void clearUserData(Context context) {
        LoginPreferences.getInstance(context).saveLoginInfo("", false);
        AppPreferences.getInstance(context).setCurrentCartCount(0);
        LoginPreferences.getInstance(context).setLoginKeyValue("");
        LoginPreferences.getInstance(context).clearLoginInfo();
        AppPreferences.getInstance(context).setQpostMessageCount(0);
        AppPreferences.getInstance(context).setQpostState("0");
        CommWebManager.requestTodayPick(context, null);
        AppPreferences.getInstance(context).setInterestState(true);
        AppPreferences.getInstance(context).setMoveLoginPickState(true);
        AppPreferences.getInstance(context).setWebLoginState(true);
        AppPreferences.getInstance(context).setNeedToDeleteWishGroup(true);
        AppPreferences.getInstance(context).setGmkeFrontCookie("");

        new LiveShoppingAlarmScheduler().cancelAllAlarms(context);
        LoginManager.getInstance().logOut();
        new LineLoginManager(context).logout();
    }

    /**
     * A Move item page, excluding the player and PickAndDrop addresses, compared in lowercase so
     * any casing counts.
     */
    public static boolean isMoveItemUrl(String itemUrl) {
        return isMoveItemPage(itemUrl)
                && !itemUrl.toLowerCase().contains("/mobile/move/player.aspx")
                && !itemUrl.toLowerCase().contains("/mall.inc/Mobile/Move/Pick/PickAndDrop.aspx".toLowerCase());
    }

    /**
     * A count of 0 also clears the stored launcher badge URL.
     */
    public static void updateBadgeCount(Context context, int count) {
        if (count == 0) {
            AppPreferences.getInstance(context).setLauncherBadgeUrl("");
        }
        //26이상부터는 모든 메시지를 지우는걸로
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 every notification of the app is cancelled, whatever the count; the
            // count only matters on older versions.
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

        } else {
            // On older versions the count goes out as a badge broadcast naming CommIntroActivity
            // as the launcher class.
            Intent broadcastIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            broadcastIntent.putExtra("badge_count_package_name", context.getPackageName());
            broadcastIntent.putExtra("badge_count_class_name", CommIntroActivity.class.getName());
            broadcastIntent.putExtra("badge_count", count);
            context.sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Matches the path against the Move item pattern from the loaded resource info; empty or null
     * addresses are never item pages.
     */
    public static boolean isMoveItemPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return new UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getMoveItemPagePattern());
    }

    /**
     * The intent has data but no action, so only activities declaring a matching filter without an
     * action restriction are counted.
     */
    public static boolean canHandleIntent(Context context, String url) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        return packageManager.queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * Case-insensitive substring test for /move/; empty or null gives false.
     */
    public static boolean containsMovePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().contains("/move/");
    }

    /**
     * Records the item id as watched only for a nonzero id opened from an item page. If overlays
     * are allowed, it opens the full-screen player and runs runOnDismiss at once. Otherwise it
     * shows the permission dialog, where runOnDismiss is wired only for calls from an item page.
     */
    public static void playOrOpenUrl(Context context, String url, int itemId, Boolean isFromItemPage, Runnable runOnDismiss) {
        if (itemId != 0 && isFromItemPage) {
            saveIdToPrefs(context, itemId);
        }

        boolean canDrawOverlays = canDrawOverlays(context);
        if (canDrawOverlays) {
            if (runOnDismiss != null) {
                openFullScreenPlayer(context, url);
                runOnDismiss.run();
            } else {
                openFullScreenPlayer(context, url);
            }
        } else {
            // isFromItemPage is passed as the dialog's isFullScreenPlayer argument, which controls
            // both the cancel behaviour and whether runOnDismiss is used.
            showOpenAppDialog(context, url, isFromItemPage, runOnDismiss);
        }
    }

    /**
     * Compares the argument, case-insensitively, with today's date formatted yyyy-MM-dd in a fixed
     * UTC+9 zone, so the day changes at midnight UTC+9 rather than device midnight.
     */
    public static boolean isToday(String type) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // In the Etc zones the sign is inverted, so Etc/GMT-9 is nine hours ahead of UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT-9"));

        // 현재 날짜를 포맷에 맞게 문자열로 변환한 뒤
        String todayString = dateFormat.format(new Date());

        // dateString과 비교
        if (type.equalsIgnoreCase(todayString)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Percent signs are encoded before hashes. In the other order, the %23 produced for # would
     * become %2523. For example a%20b#top becomes a%2520b%23top. Null returns null.
     */
    public static String encodeHashAndPercent(String url) {
        if (url == null) return null;

        // % 문자 인코딩 (URL 인코딩: %25)
        if (url.contains("%")) {
            url = url.replace("%", Uri.encode("%"));  // %를 %25로 변환
        }

        // # 문자 인코딩 (URL 인코딩: %23)
        if (url.contains("#")) {
            url = url.replace("#", Uri.encode("#"));  // #를 %23으로 변환
        }

        return url;
    }

    /**
     * Parses the address and checks its query against the scheme URL pattern from resource info:
     * as a path pattern when the host is linepay, otherwise as a host pattern. Empty input or a
     * failed parse gives false.
     */
    public static boolean isLinePayScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = null;

        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            Logger.logError(e);
        }

        if (uri == null) {
            return false;
        }


        return ("linepay".equalsIgnoreCase(uri.getHost())) ?
                new UriChecker(uri.getQuery()).hasTargetPatternPath(AppInitializer.resourceInfo.getSchemeUrl()) :
                new UriChecker(uri.getQuery()).hasTargetPatternHost(AppInitializer.resourceInfo.getSchemeUrl());
    }

    /**
     * Both dates use yyyy-MM-dd HH:mm:ss and are read by DateUtil in UTC+9. An empty start or end
     * returns defaultValue, and any exception returns false.
     */
    public static boolean isWithinPeriod(String startDate, String endDate, boolean defaultValue) {
        try {
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                return defaultValue;
            }

            long startTimeMillis = DateUtil.parseMillisOrNowGmt9("yyyy-MM-dd HH:mm:ss", startDate);
            long endTimeMillis = DateUtil.parseMillisOrNowGmt9("yyyy-MM-dd HH:mm:ss", endDate);

            // Both bounds are strict, so a period that starts or ends exactly now does not count.
            if (startTimeMillis < System.currentTimeMillis() && endTimeMillis > System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isScreenOn2(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        return powerManager.isScreenOn();
    }

    /**
     * Checks the fixed version 5.5.3 against the bounds with String.compareTo, character by
     * character. From 5.5.0 passes because '3' > '0'. To 5.6.0 passes because '5' < '6'. A missing
     * bound is not checked, and both missing is true.
     */
    public static boolean isVersionInRange(String fromVersion, String toVersion) {
        if (TextUtils.isEmpty(fromVersion) || TextUtils.isEmpty(toVersion)) {
            if (!TextUtils.isEmpty(fromVersion)) {
                //from 을 기준으로 target_version 이 같거나 높으면 v
                return "5.5.3".compareTo(fromVersion) >= 0;
            } else if (!TextUtils.isEmpty(toVersion)) {
                //to 를 기준으로 target_version 이 같거나 낮으면 v
                return "5.5.3".compareTo(toVersion) <= 0;
            } else {
                return true;
            }
        }

        // Both bounds given: 5.5.3 must be at or after fromVersion and at or before toVersion.
        return "5.5.3".compareTo(fromVersion) >= 0
                && "5.5.3".compareTo(toVersion) <= 0;
    }

    /**
     * Only null and the empty string count as empty; whitespace-only text is not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !"".equalsIgnoreCase(value);
    }

    /** A "Y"/"N" flag of the API: true only for "Y". */
    public static boolean isYes(String value) {
        return "Y".equals(value);
    }

    /**
     * A throwaway WebView clears the shared history and cache, including disk files, and is
     * destroyed right after. The WebView databases, stored content versions and main event popup
     * delays are reset too.
     */
    public static void clearWebCache(Context context, ContentsManager2 contentsManager) {
        WebView webView = new WebView(context);
        webView.clearHistory();
        webView.clearCache(true);

        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        webView.destroy();

        contentsManager.clearContentsVersion();

        // The last-login record is cleared only when no login info is stored, so a signed-in user
        // keeps it.
        if (LoginPreferences.getInstance(context).getLoginInfo() == null) {
            LoginPreferences.getInstance(context).setLastLogin("", false);
        }
        // Setting every popup delay to 0 lets the event popups show again on the next check.
        AppPreferences.getInstance(context).setMainEventPopupAPIDelay(0);
        AppPreferences.getInstance(context).setMainEventPopupContentsDelay(0);
        AppPreferences.getInstance(context).setMainEventPopupContentsDelayGuide(0);
        AppPreferences.getInstance(context).setMainEventPopupBottomDelay(0);
        AppPreferences.getInstance(context).setMainEventPopupSignInDelay(0);
        AppPreferences.getInstance(context).setMainEventSmallPopupCloseDelay(0);
        AppPreferences.getInstance(context).setMainBigEventSmallPopupCloseDelay(0);
        AppPreferences.getInstance(context).setMainHalfEventSmallPopupCloseDelay(0);
        AppPreferences.getInstance(context).setMainEventHalfPopupCloseDelay(0);
        AppPreferences.getInstance(context).setMainEventMoveHalfPopupCloseDelay(0);
        AppPreferences.getInstance(context).setMainEventBigPopupCloseDelay(0);
    }

    /**
     * Set.add returns false for a key already seen, so the predicate rejects every later item with
     * the same key.
     */
    private static boolean addIfAbsent(Set<Object> seen, Function<Object, Object> keyExtractor, Object item) {
        return seen.add(keyExtractor.apply(item));
    }

    /**
     * The argument is used as the notification id; a null NotificationManager is silently ignored.
     */
    public static void cancelNotification(Context context, int notifyTag) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notifyTag);
        }
    }

    /**
     * The button id is not used; any click simply dismisses.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Cuts the text at the today marker, if present, trims it, and parses yyyy.MM.dd in the device
     * time zone. A parse failure is logged and returns 0, not the current time.
     */
    public static long parseDateToMillis(String dateText) {
        int idx = dateText.indexOf("今日"); // "오늘" 의미
        if (idx != -1) {
            dateText = dateText.substring(0, idx).trim();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        try {
            return sdf.parse(dateText).getTime();
        } catch (ParseException exception) {
            Logger.logError(exception);
        }
        return 0;
    }

    private static boolean handleBackKeyForDialog(DialogListener listener, MoveSearchDialog searchDialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key release is consumed, so each back press notifies the listener once. Other
        // keys and the key-down event return false for normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onDismiss();
            }
            searchDialog.hideSearch();
            return true;
        }
        return false;
    }

    /**
     * Converts dp to pixels after rounding some common fractional densities up to whole numbers,
     * then truncates. 16 dp at density 2.625 counts as density 3 and gives 48 px; at density 2.0
     * it gives 32 px.
     */
    public static int scaleDp(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        float dpi = context.getResources().getDisplayMetrics().xdpi;

        Math.round(dpi / 160.0f * dp);

        // 특정 밀도는 가까운 정수 배율로 보정
        if (density == 2.625f)
            density = 3.0f;
        if (density == 3.5f)
            density = 4.0f;
        if (density == 2.75f)
            density = 3.0f;

        // The cast truncates, so 2.5 dp at density 3 gives 7, not 8.
        int calc = (int) (density * dp);

        return calc;
    }

    /**
     * Identical to handleBackKeyForDialog; showDialogWithTabsAndListener wires this one.
     */
    static private boolean handleBackKeyForDialogAlt(DialogListener listener, MoveSearchDialog searchDialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onDismiss();
            }
            searchDialog.hideSearch();
            return true;
        }
        return false;
    }

    /**
     * Multiplies by density without the rounding of scaleDp and truncates: 2.5 dp at density 3
     * gives 7 px.
     */
    public static int dpToPxResources(Resources resources, float dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) (dp * displayMetrics.density);     // 밀도를 곱해 픽셀 값을 계산
    }

    /**
     * Alias of dpToPxContext.
     */
    public static int dpToPx(Context context, float dp) {
        return dpToPxContext(context, dp);
    }

    /**
     * TypedValue.applyDimension returns a float, and the cast truncates it: 2 dp at density 2.75
     * is 5.5 and gives 5 px.
     */
    public static int dpToPxContext(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds the wish popup with its dialog option on. The tip appears only when selection is
     * enabled, but the view model is marked as having shown the popup either way. Any Throwable is
     * logged, so a failure never reaches the UI thread.
     */
    private static void showWishViewWithDialog(View _btnWish, WishViewModel mWishViewModel, Boolean isHideWishResultPopup, boolean isGroup) {
        try {
            WishPopupWindow wishPopupWindow = new WishPopupWindow(_btnWish.getContext(), mWishViewModel, Boolean.TRUE);
            wishPopupWindow.setDelayEnabled(isHideWishResultPopup);

            if (mWishViewModel.isSelectionEnabled()) {
                wishPopupWindow.showTip(_btnWish, isGroup);
            }
            mWishViewModel.setPopupShown(true);
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }

    /**
     * Copies plain text under a fixed label; any failure, such as a missing clipboard service, is
     * ignored without logging.
     */
    public static void copyToClipboard(Context context, String value) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", value);
            clipboard.setPrimaryClip(clip);
        } catch (Exception ignore) {
        }
    }

    /**
     * Adapter so the runnable can serve as a dismiss listener; the dialog argument is not used.
     */
    private static void runOnDismiss(Runnable runOnDismiss, DialogInterface dialog) {
        runOnDismiss.run();
    }

    /**
     * Dialog option off and tip always shown; failures are logged and not rethrown.
     */
    private static void showWishViewNoDialog(View _btnWish, WishViewModel mWishViewModel, Boolean isHideWishResultPopup, boolean isGroup) {
        try {
            WishPopupWindow wishPopupWindow = new WishPopupWindow(_btnWish.getContext(), mWishViewModel, Boolean.FALSE);
            wishPopupWindow.setDelayEnabled(isHideWishResultPopup);
            wishPopupWindow.showTip(_btnWish, isGroup);
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }

    /**
     * For stream filtering: the first item with each key passes and later items with the same key
     * are dropped. Keys 1, 2, 1 keep the first two items. The set lives as long as the returned
     * predicate, so each new filter should call this again. The concurrent set lets a parallel
     * stream share it.
     */
    public static Predicate distinctByKey(Function<Object, Object> keyExtractor) {
        Set<Object> seen = ConcurrentHashMap.newKeySet(); // 멀티 스레드 환경에서의 데이터 공유를 위해
        return Predicate -> addIfAbsent(seen, keyExtractor, Predicate);
    }

    /**
     * Shows the generic server error message with a single confirm button that only dismisses it.
     */
    public static void showAlertDialog(AppCompatActivity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setMessage(activity.getString(R.string.server_error_message))
                .setPositiveButton(activity.getString(R.string.confirm), (dialog, id) -> {
                    dismissDialog(dialog, id);
                });

        builder.show();
    }

    /**
     * Makes text usable as a literal inside a regular expression. If the text contains a backslash
     * followed by any character, every backslash first becomes /. Brackets, parentheses, braces
     * and ^ then get a backslash, while ?, $, *, +, | and . are each wrapped in brackets. For
     * example a.b?(c) becomes a[.]b[?]\(c\).
     */
    public static String escapeRegex(String matchCode) {
        String pattern = "(\\\\)(.)";  // 정규표현식 패턴

        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(matchCode);

        if (matcher.find()) {
            matchCode = matchCode.replace("\\", "/");
        }
        String[] tempList = {"\\[", "\\]", "[?]", "[$]", "\\(", "\\)", "\\{", "\\}", "[*]", "[+]", "\\^", "[|]", "[.]"};
        String[] tempList1 = {"\\\\[", "\\\\]", "\\[\\?\\]", "\\[\\$\\]", "\\\\(", "\\\\)", "\\\\{", "\\\\}", "\\[\\*\\]", "\\[\\+\\]", "\\\\^", "\\[\\|\\]", "\\[\\.\\]"};

        // Order matters: brackets are escaped before the passes that add new brackets around ?, $,
        // *, + and |, so those added brackets are not escaped again.
        for (int i = 0; i < tempList.length; i++) {
            matchCode = matchCode.replaceAll(tempList[i], tempList1[i]);
        }

        return matchCode;
    }

    /**
     * Reads the current state from the checkbox's checked flag, or from the view's selected flag
     * for other views. A wish is added only when the user is signed in, the item is not yet
     * selected and goodsNo is not empty. Returns true exactly when addWish was called.
     */
    public static boolean tryQuickWish(View _btnWish, WishViewModel mWishViewModel, String goodsNo, String sellercd, String itemPK, String gdsIdx, String logParam1, String logParam2, Context context, boolean isHideWishResultPopup) {
        boolean isSelected = (_btnWish instanceof AppCompatCheckBox) ? ((AppCompatCheckBox) _btnWish).isChecked()
                : _btnWish.isSelected();

        if (LoginPreferences.getInstance(context).isLoggedIn() && !isSelected && !TextUtils.isEmpty(goodsNo)) {
            mWishViewModel.addWish(context, goodsNo, sellercd, itemPK, gdsIdx, logParam1, logParam2, isHideWishResultPopup);
            return true;
        }
        return false;
    }

    /**
     * Scans path segments from the end. The first segment of exactly nine characters decides: a
     * leading 1 gives gdlc, 2 gives gdmc, 3 gives gdsc, and any other digit gives an empty result
     * without looking further. For example /cat/100000001 gives gdlc=100000001.
     */
    private static String extractGroupParam(String url) {
        String[] parts = url.split("/");

        // 뒤에서부터 검색
        for (int i = parts.length - 1; i >= 0; i--) {
            String part = parts[i];
            if (part.length() == 9) {
                switch (part.charAt(0)) {
                    case '1':
                        return "gdlc=" + part;
                    case '2':
                        return "gdmc=" + part;
                    case '3':
                        return "gdsc=" + part;
                    default:
                        return "";
                }
            }
        }
        return "";
    }

    /**
     * Signed in and not yet selected adds the wish and returns true. Every other case, including
     * signed-out users, goes to processWish with the current selection and returns false.
     */
    public static boolean handleWishAction(boolean isSelected, WishViewModel wishVM, String goodsNo,
                                           String sellerCode, String itemPK, String gdsIdx, String logParam1,
                                           String logParam2, Context context, boolean isHideWishResultPopup) {

        if (LoginPreferences.getInstance(context).isLoggedIn() && !isSelected) {
            wishVM.addWish(context, goodsNo, sellerCode, itemPK, gdsIdx, logParam1,
                    logParam2, isHideWishResultPopup);
            return true;
        }

        wishVM.processWish(context, isSelected, goodsNo, itemPK, logParam2,
                isHideWishResultPopup, true, logParam1, gdsIdx);

        return false;
    }

    /**
     * Follows getBaseContext through wrapper layers until an activity is found; a chain that ends
     * in a non-wrapper context gives null.
     */
    public static Activity findActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * With Play services available, the value opens as a package id in the store. Without them,
     * only that one package id falls back to the message page on the configured website; any other
     * value returns false and nothing opens.
     */
    public static boolean launchQpostOrStore(Context context, String url) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            openAppStore(context, url);
            return true;
        } else if (url.equals("net.sytador.qpost")) {
            openUrlInBrowser(context, String.format("%s/%s", AppInitializer.resourceInfo.getWebSiteUrl(), "mall.inc/Mobile/qtalk/qtalk.aspx"));
            return true;
        }
        return false;
    }

    /**
     * Opens a link from a list item or banner: routed like any other in-app address. An empty
     * address opens nothing.
     */
    public static void openUrl(Context context, String url) {
        // Goes through the same-task route of routeUrl, with no header extras and no transition.
        routeUrlSimple(context, url);
    }
}
