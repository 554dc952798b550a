/*
 * Supplies site settings through AppResourceProvider: app name, affiliate code, currency, language
 * and the domains used to build web URLs. The constructor fills fields with built-in defaults.
 * Several getters first consult AppPreferences or DebugPreferences through the static
 * CommApplication.appContext, so that context must be set before they are called. Domain getters
 * fill an empty inherited domain field with a fixed default, then return a debug test URL instead
 * when one is set. Currency values are read from preferences, and the default is written back on
 * the first empty read.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import net.sytador.common.CommApplication;
import net.sytador.common.data.models.ContentsAppResource;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;

import resource.AppResourceProvider;

public class AppResourceInfoData extends ContentsAppResource implements AppResourceProvider  {
    private String affiliateCd;
    private String appName;
    private String currency;
    private String contentsSiteCode;

    private String facebookAppID;
    private String currencyCode;
    private String siteLangCode;
    private String currentJaehuId;
    private String deviceType;
    /**
     * Public, static and non-final, so any code can reassign it, and the new value is seen
     * everywhere.
     */
    public static String openApiUrl_SUB = "https://mapi.shop.example/";

    public static AppResourceInfoData init() {
        return new AppResourceInfoData();
    }

    public AppResourceInfoData() {
        appName = "Example Shop";
        affiliateCd = "YOUR_AFFILIATE_CODE";
        currency = "円";
        contentsSiteCode = "jp";
        this.facebookAppID = "YOUR_FACEBOOK_APP_ID";
        currencyCode = "JPY";
        siteLangCode = "ja";
    }

    @Override
    public String getAppName() {
        return appName;
    }

    /**
     * Falls back to "Android" when deviceType is null or empty, and stores that value so later
     * calls skip the check.
     */
    @Override
    public String getDeviceType() {
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "Android";
        }
        return deviceType;
    }

    /**
     * Order of precedence: a non-empty currentJaehuId, then the stored partner id, then the
     * constructor default. For example, with no jaehu id and an empty partner id, affiliateCd is
     * returned.
     */
    @Override
    public String getAffiliateCd() {
        if (!TextUtils.isEmpty(currentJaehuId)) {
            return currentJaehuId;
        }
        String rtnCd = AppPreferences.getInstance(CommApplication.appContext).getPartnerId();
        if (TextUtils.isEmpty(rtnCd)) {
            rtnCd = affiliateCd;
        }
        return rtnCd;
    }

    /**
     * A non-empty test member URL in DebugPreferences replaces the fixed member domain.
     */
    public String getMemberDomain() {
        if(!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestMemberUrl())){
            return DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestMemberUrl();
        }
        return "https://member.shop.example";
    }

    /**
     * The default is stored in siteDomain before the debug check, so the field is filled even when
     * the test web URL is returned instead.
     */
    @Override
    public String getWebSiteUrl() {
        if (TextUtils.isEmpty(siteDomain)) {
            siteDomain = "https://m.shop.example";
        }
        if (!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb())) {
            return DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb();
        }
        return siteDomain;
    }

    /**
     * Reads the same test web URL as getWebSiteUrl and getMappSiteUrl, so while it is set all
     * three return the same value.
     */
    @Override
    public String getOrderDomain() {
        if (TextUtils.isEmpty(orderDomain)) {
            orderDomain = "https://order.shop.example";
        }
        if (!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb())) {
            return DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb();
        }
        return orderDomain;
    }

    /**
     * Unlike the other domain getters, no debug override applies here.
     */
    @Override
    public String getSiteSSLUri() {
        if (TextUtils.isEmpty(siteSslDomain)) {
            siteSslDomain = "https://m.shop.example";
        }
        return siteSslDomain;
    }
    public String getQLoungeUrl() {
        return qLoungeUrl;
    }

    /**
     * Joins the member domain, the login path and a fixed query, so a debug member URL changes the
     * host of the login page.
     */
    public String getLoginUrl() {
        return getMemberDomain() + getMemberLoginPath() + "?ReturnUrl=close&noback=Y";
    }

    public String getMemberAdultConfirmPath() {
        return "/gmkt.inc/mobile/member/AdultConfirm.aspx";
    }

    public String getMemberMobilePath() {
        return "/gmkt.inc/Mobile/MobilePass.aspx";
    }

    public String getMemberLoginPath() {
        return "/mobile/login".toLowerCase();
    }

    public String getMappSiteUrl() {
        if (TextUtils.isEmpty(mAppDomain)) {
            mAppDomain = "https://mapp.shop.example";
        }
        if (!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb())) {
            return DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestWeb();
        }
        return mAppDomain;
    }

    public String getContentsSiteCode() {
        return contentsSiteCode;
    }

    public String getFacebookAppID() {
        return facebookAppID;
    }

    /**
     * When the stored currentCurrency is empty, the field value is saved under that key and
     * returned. Later reads then come from preferences.
     */
    public String getCurrency() {
        String value = AppPreferences.getInstance(CommApplication.appContext).getRawValue("currentCurrency");
        if(TextUtils.isEmpty(value)){
            AppPreferences.getInstance(CommApplication.appContext).putStringPref("currentCurrency",currency);
            value = currency;
        }
        return value;
    }

    /**
     * Same read-or-seed pattern as getCurrency. This class has no setter for currencyCode, so only
     * the constructor default can be seeded.
     */
    public String getCurrencyCode() {
        String value = AppPreferences.getInstance(CommApplication.appContext).getRawValue("currentCurrencyCode");
        if(TextUtils.isEmpty(value)){
            AppPreferences.getInstance(CommApplication.appContext).putStringPref("currentCurrencyCode",currencyCode);
            value = currencyCode;
        }
        return value;
    }

    public String getSiteLangCode() {
        return siteLangCode;
    }

    /**
     * Writes the preference as well as the field. getCurrency reads the preference first, so the
     * field matters only when the stored value is empty.
     */
    public void setCurrency(String currenc) {
        AppPreferences.getInstance(CommApplication.appContext).putStringPref("currentCurrency",currenc);
        this.currency = currenc;
    }

    /**
     * A non-empty value takes precedence over the stored partner id in getAffiliateCd until it is
     * reset to null or empty.
     */
    public void setCurrentJaehuId(String currentJaehuId) {
        this.currentJaehuId = currentJaehuId;
    }
}
