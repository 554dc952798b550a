/*
 * Holds server-supplied app configuration that Gson fills through the SerializedName keys: site
 * and API domains, lists of URL patterns, feature switches and several nested date windows. Most
 * getters return the stored field as is, so a list getter can return null when its key was absent.
 * getDevModeUserList, getItemDomain and getMappDomain substitute values instead. The promotion
 * methods parse their date strings in a fixed UTC+9 zone, compare them with the device clock, and
 * store the outcome in private fields and the public tz field. A call that cannot decide therefore
 * returns whatever an earlier call left there.
 */
package net.sytador.common.data.models;

import logging.Logger;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.sytador.common.data.models.module.FilterToggle;

import com.google.gson.annotations.SerializedName;

public class ContentsAppResource {

    @SerializedName("site_domain")
    protected String siteDomain;

    @SerializedName("item_page_pattern")
    protected List<String> itemPagePattern;

    @SerializedName("item_detail_page_pattern")
    protected List<String> itemDetailPagePattern;

    @SerializedName("minishop_page_pattern")
    protected List<String> minishopPagePattern;

    @SerializedName("cookie_domain")
    protected String cookieDomain;

    @SerializedName("use_full_ssl")
    protected boolean useFullssl;

    @SerializedName("check_javascript_console")
    protected boolean checkJavascriptConsole;

    @SerializedName("etc_api_domain")
    protected String etcApiDomain;

    @SerializedName("order_domain")
    protected String orderDomain;

    @SerializedName("site_ssl_domain")
    protected String siteSslDomain;

    @SerializedName("item_domain")
    protected String itemDomain;

    @SerializedName("dev_mode_user_list")
    protected List<String> devModeUserList;

    /**
     * Mapped from the use_server_log key, though the getter calls it the log mode; it is kept as a
     * string, not a boolean.
     */
    @SerializedName("use_server_log")
    protected String logMode;

    /**
     * Numeric codes kept as strings; hasType parses each one while matching.
     */
    @SerializedName("trace_route_codes")
    protected List<String> traceRouteCodes;

    @SerializedName("mobile_open_api_url")
    protected String mobileOpenApiUrl;

    @SerializedName("support_version")
    protected String supportVersion;

    @SerializedName("mapp_domain")
    protected String mAppDomain;

    @SerializedName("srp_filter_yn")
    protected String srpFilterYn;

    @SerializedName("order_finish_page_pattern")
    protected List<String> orderFinishPagePattern;

    @SerializedName("search_webview_keyword2")
    protected List<SearchWebviewKeyword> searchWebviewKeyword;

    @SerializedName("page_log_pattern")
    protected PageLogPattern pageLogPattern;

    @SerializedName("headless_page_pattern")
    protected List<String> headlessPagePattern;

    @SerializedName("popup_page_pattern")
    protected List<String> popupPagePattern;

    @SerializedName("tabbar_hide_pattern")
    protected List<String> tabbarHidePattern;

    @SerializedName("todays_view_button_pattern")
    protected List<String> todaysViewButtonPattern;

    @SerializedName("ticket_history")
    protected TicketHistory ticket_history;

    @SerializedName("velravex_brand_ad_refresh_interval_in_seconds")
    protected String velraVexBrandAdRefreshIntervalInSeconds;

    @SerializedName("domain_change_exception_pattern")
    protected List<String> domainChangeExceptionPattern;

    /**
     * Longitude and latitude arrive as strings and are returned unparsed.
     */
    @SerializedName("default_geo_longitude")
    protected String defaultGeoLongitude;

    @SerializedName("default_geo_latitude")
    protected String defaultGeoLatitude;

    /**
     * Gson creates the object through the implicit no-arg constructor, so this empty default
     * remains when the key is absent from the JSON.
     */
    @SerializedName("QLounge_url")
    protected String qLoungeUrl = "";

    @SerializedName("move_api_domain")
    protected String moveApiDomain;

    @SerializedName("move_item_page_pattern")
    protected List<String> moveItemPagePattern;

    @SerializedName("move_termination_time")
    protected MoveTerminationTime moveTerminationTime;

    @SerializedName("module_url_mapping")
    protected List<ModulUrlMapping> module_url_mapping;

    @SerializedName("module_url_mapping2")
    protected List<ModulUrlMapping> module_url_mapping2;

    @SerializedName("home_section_analytics_delay")
    protected String homeSectionAnalyticsDelay;

    @SerializedName("home_section_analytics_delay_exception_device")
    protected String homeSectionAnalyticsDelayExceptionDevice;

    @SerializedName("home_scroll_fps_baseline")
    protected String homeScrollFpsBaseline;

    @SerializedName("promotion_time")
    protected PromotionTime promotionTime;

    @SerializedName("promotion_peak_time")
    protected PromotionPeakTime promotionPeakTime;

    @SerializedName("promotion_coupon_message")
    protected PromotionCouponMessage promotionCouponMessage;


    /**
     * Same default-instance approach, so getFilterToggle returns an object rather than null when
     * filter_toggle is missing.
     */
    @SerializedName("filter_toggle")
    protected FilterToggle filterToggle = new FilterToggle();

    @SerializedName("scheme_url")
    protected List<String> schemeUrl;


    /**
     * Cached results of getPromotionYn, getPromotionStartYn and getPromotionEndYn. Each method
     * writes its own field and returns it, and each starts as an empty string before any decision.
     */
    private String promotionYn = "";
    private String promotionStartYn = "";
    private String promotionEndYn = "";

    /**
     * Public, and overwritten with the same UTC+9 zone by every promotion method; nothing in this
     * class reads it back.
     */
    public TimeZone tz = null;

    public String getVelraVexBrandAdRefreshIntervalInSeconds() {
        return velraVexBrandAdRefreshIntervalInSeconds;
    }

    public String getDefaultGeoLatitude() {
        return defaultGeoLatitude;
    }

    public String getDefaultGeoLongitude() {
        return defaultGeoLongitude;
    }

    /**
     * The one list getter here that never returns null. An absent dev_mode_user_list yields an
     * immutable empty list, so callers can iterate or call contains without a check but cannot add
     * to the result.
     */
    public List<String> getDevModeUserList() {
        return devModeUserList == null ? Collections.<String>emptyList() : devModeUserList;
    }

    public List<String> getDomainChangeExceptionPattern() {
        return domainChangeExceptionPattern;
    }

    public String getEtcApiUrl() {
        return etcApiDomain;
    }

    public FilterToggle getFilterToggle() {
        return filterToggle;
    }

    public List<String> getHeadlessPagePattern() {
        return headlessPagePattern;
    }

    public String getHomeScrollFpsBaseline() {
        return homeScrollFpsBaseline;
    }

    public String getHomeSectionAnalyticsDelay() {
        return homeSectionAnalyticsDelay;
    }

    public String getHomeSectionAnalyticsDelayExceptionDevice() {
        return homeSectionAnalyticsDelayExceptionDevice;
    }

    public List<String> getItemDetailPagePattern() {
        return itemDetailPagePattern;
    }

    public String getItemDomain(String defaultDomain) {
        if (TextUtils.isEmpty(itemDomain))
            itemDomain = defaultDomain;
        else if (!itemDomain.contains("https://"))
            itemDomain = "https://" + itemDomain;

        return itemDomain;
    }

    public List<String> getItemPagePattern() {
        return itemPagePattern;
    }

    public String getLogMode() {
        return logMode;
    }

    /**
     * Like getItemDomain, it fills an empty value from defaultDomain and keeps it, but it adds no
     * scheme. The first defaultDomain passed wins for all later calls.
     */
    public String getMappDomain(String defaultDomain) {
        if (TextUtils.isEmpty(mAppDomain))
            mAppDomain = defaultDomain;
        return mAppDomain;
    }

    public List<String> getMinishopPagePattern() {
        return minishopPagePattern;
    }

    public String getMobileOpenApiUrl() {
        return mobileOpenApiUrl;
    }

    public List<ModulUrlMapping> getModule_url_mapping() {
        return module_url_mapping;
    }

    public List<ModulUrlMapping> getModule_url_mapping2() {
        return module_url_mapping2;
    }

    public String getMoveApiUrl() {
        return moveApiDomain;
    }

    public List<String> getMoveItemPagePattern() {
        return moveItemPagePattern;
    }

    public MoveTerminationTime getMoveTerminationTime() {
        return moveTerminationTime;
    }

    public String getOrderDomain() {
        return orderDomain;
    }

    public List<String> getOrderFinishPagePattern() {
        return orderFinishPagePattern;
    }

    public PageLogPattern getPageLogPattern() {
        return pageLogPattern;
    }

    public List<String> getPopupPagePattern() {
        return popupPagePattern;
    }

    public PromotionCouponMessage getPromotionCouponMessage() {
        return promotionCouponMessage;
    }

    /**
     * Both bounds are exclusive, so at exactly the start or end millisecond the answer is false.
     * With no promotion_coupon_message block, or when either date fails to parse, it returns
     * false.
     */
    public boolean getPromotionCouponMsg() {
        // 기간 안에 있고 메시지가 있으면 쿠폰 메시지 노출
        boolean bShowMessage = false;
        try {
            if(promotionCouponMessage != null) {
                // Strings must follow the full date-and-time layout; a value holding only a date
                // part raises ParseException and lands in the catch below.
                DateFormat objFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Etc/GMT-9 follows the POSIX sign convention, so the minus sign means nine hours
                // ahead of UTC. The strings are read as wall-clock times at that offset whatever
                // the device zone is.
                tz = TimeZone.getTimeZone("Etc/GMT-9");
                objFormatter.setTimeZone(tz);
                long lStartDate = objFormatter.parse(promotionCouponMessage.getStartDate()).getTime();
                long lEndDate = objFormatter.parse(promotionCouponMessage.getEndDate()).getTime();

                // extractMessage reads the private message field directly. A message of only
                // spaces still counts as present, because TextUtils.isEmpty checks only for null
                // and zero length.
                if (lStartDate < System.currentTimeMillis() && lEndDate > System.currentTimeMillis() && !TextUtils.isEmpty(PromotionCouponMessage.extractMessage(promotionCouponMessage)))
                    bShowMessage = true;
            }
        } catch (ParseException e) {
            Logger.d(e);
        }
        return bShowMessage;
    }

    /**
     * With end time E, a current time strictly between E and E plus 30 minutes gives "Y", while
     * any time before E or after that window gives "N". Without a promotion_time block, or on a
     * parse failure, promotionEndYn is left as it was and returned unchanged, initially an empty
     * string.
     */
    public String getPromotionEndYn() {

        try {
            // 프로모션 종료 여부
            if (promotionTime != null) {
                // 분 단위
                int error_range = 30;

                Calendar cm_pt_endDate = Calendar.getInstance();
                DateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // UTC+9 기준
                tz = TimeZone.getTimeZone("Etc/GMT-9");
                fm.setTimeZone(tz);


                // The end string is parsed twice: once for the Calendar that is pushed 30 minutes
                // later as the upper bound, and again for the unshifted end instant used as the
                // lower bound.
                cm_pt_endDate.setTime(fm.parse(PromotionTime.extractEndDate(promotionTime)));
                cm_pt_endDate.add(Calendar.MINUTE, error_range);

                long cm_endDate_milli = fm.parse(PromotionTime.extractEndDate(promotionTime)).getTime();

                // 현재시간이 endDate보다 크고 오차 범위만큼 늘린 endDate보다 작은지 체크
                long cm_pt_endDate_milli = cm_pt_endDate.getTimeInMillis();

                if (cm_endDate_milli < System.currentTimeMillis() &&
                        cm_pt_endDate_milli > System.currentTimeMillis()
                ) {
                    //종료시점의 range에 있음.
                    promotionEndYn = "Y";
                } else {
                    promotionEndYn = "N";
                }
            }

        } catch (ParseException e) {
            Logger.d(e);
        }
        return promotionEndYn;
    }

    /**
     * Gives "Y" when start time S has passed and the caller's earlier server time, in epoch
     * milliseconds, lies before S, meaning the start was crossed since that earlier reading.
     * Example: beforeServerTime = S - 1000 and now = S + 5000 gives "Y", while beforeServerTime =
     * S + 1 gives "N" even though S has passed. Without promotion_time, or on a parse failure, the
     * previous promotionStartYn is returned.
     */
    public String getPromotionStartYn(long beforeServerTime) {

        try {
            // 프로모션 시작 여부
            if (promotionTime != null) {
                DateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // UTC+9 기준
                tz = TimeZone.getTimeZone("Etc/GMT-9");
                fm.setTimeZone(tz);

                long cm_beginDate_milli = fm.parse(PromotionTime.extractStartDate(promotionTime)).getTime();
                if ((cm_beginDate_milli < System.currentTimeMillis()) &&
                        (beforeServerTime < cm_beginDate_milli)
                ) {
                    // startDate가 지났고 기존 서버시간보다 뒤에 있음.
                    promotionStartYn = "Y";
                } else {
                    promotionStartYn = "N";
                }
            }

        } catch (ParseException e) {
            Logger.d(e);
        }
        return promotionStartYn;
    }

    /**
     * Returns "Y" while now lies strictly inside the peak window or when isMobilePlus is true;
     * otherwise it returns an empty string rather than "N". Both dates are parsed before
     * isMobilePlus is consulted, so a bad date returns the previous promotionYn even for
     * isMobilePlus callers. Without promotion_peak_time it also returns the stored value,
     * initially empty.
     */
    public String getPromotionYn(boolean isMobilePlus) {
        try {
            if (promotionPeakTime != null) {
                DateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tz = TimeZone.getTimeZone("Etc/GMT-9");
                fm.setTimeZone(tz);
                long lStartDate = fm.parse(promotionPeakTime.getStart_date()).getTime();
                long lEndDate = fm.parse(promotionPeakTime.getEnd_date()).getTime();

                // 피크타임 기간 안이거나 isMobilePlus이면 "Y"
                if ((lStartDate < System.currentTimeMillis() && lEndDate > System.currentTimeMillis()) || isMobilePlus) {
                    promotionYn = "Y";
                } else {
                    promotionYn = "";
                }
            }
        } catch (ParseException e) {
            Logger.d(e);
        }
        return promotionYn;
    }

    public List<String> getSchemeUrl() {
        return schemeUrl;
    }

    public List<SearchWebviewKeyword> getSearchWebviewKeyword() {
        return searchWebviewKeyword;
    }

    public String getSiteCookieDomain() {
        return cookieDomain;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getSiteSSLUri() {
        return siteSslDomain;
    }

    public String getSrpFilterYn() {
        return srpFilterYn;
    }

    public String getSupportVersion() {
        return supportVersion;
    }

    public List<String> getTabbarHidePattern() {
        return tabbarHidePattern;
    }

    public TicketHistory getTicket_history() {
        return ticket_history;
    }

    public List<String> getTodaysViewButtonPattern() {
        return todaysViewButtonPattern;
    }

    public boolean getUseFullssl() {
        return useFullssl;
    }

    /**
     * Parses each trace_route_codes entry as a decimal int and compares it with type, skipping
     * null or empty entries. Example: codes ["3", "", "12"] with type 12 gives true, and with type
     * 4 gives false. A non-numeric entry reached before a match throws NumberFormatException out
     * of this method.
     */
    public boolean hasType(int type) {
        if (traceRouteCodes != null && traceRouteCodes.size() > 0) {
            for (String code : traceRouteCodes) {
                if (!TextUtils.isEmpty(code) && type == Integer.parseInt(code))
                    return true;
            }
        }

        return false;
    }

    public boolean isCheckJavascriptConsole() { return checkJavascriptConsole; }

    /**
     * Replaces the whole list reference; the caller's list itself is stored.
     */
    public void setSearchWebviewKeyword(List<SearchWebviewKeyword> keywordList) {
        searchWebviewKeyword = keywordList;
    }

    /**
     * Two string lists from the page_log_pattern object under the keys valid and invalid; either
     * may be null when absent.
     */
    public static class PageLogPattern {
        @SerializedName("valid")
        private List<String> validLogPattern;

        @SerializedName("invalid")
        private List<String> invalidLogPattern;

        public List<String> getInvalidLogPattern() {
            return invalidLogPattern;
        }

        public List<String> getValidLogPattern() {
            return validLogPattern;
        }
    }

    /**
     * Raw strings from ticket_history; show_yn is returned as text and not interpreted here.
     */
    public static class TicketHistory {
        @SerializedName("connect_url")
        private String connect_url;
        @SerializedName("title_en")
        private String title_en;
        @SerializedName("title_ja")
        private String title_ja;
        @SerializedName("show_yn")
        private String show_yn;

        public String getConnect_url() {
            return connect_url;
        }
        public String getShow_yn() {
            return show_yn;
        }
        public String getTitle_en() {
            return title_en;
        }
        public String getTitle_ja() {
            return title_ja;
        }
    }

    /**
     * Peak-time window read by getPromotionYn; both dates must use the yyyy-MM-dd HH:mm:ss layout
     * to parse.
     */
    public static class PromotionPeakTime {
        @SerializedName("end_date")
        private String end_date;

        @SerializedName("start_date")
        private String start_date;

        public String getEnd_date() {
            return end_date;
        }
        public String getStart_date() {
            return start_date;
        }
    }

    public static class PromotionTime {
        @SerializedName("end_date")
        private String endDate;

        @SerializedName("start_date")
        private String startDate;

        /**
         * Static accessors that read the private fields directly; the outer class uses these
         * instead of the instance getters, with the same values.
         */
        static String extractEndDate(PromotionTime promotionTime) { return promotionTime.endDate; }
        static String extractStartDate(PromotionTime promotionTime) { return promotionTime.startDate; }

        public String getEndDate() { return endDate; }
        public String getStartDate() { return startDate; }
    }


    /**
     * Coupon message window read by getPromotionCouponMsg; the window counts only when the message
     * is non-empty.
     */
    public static class PromotionCouponMessage {
        @SerializedName("end_date")
        private String endDate;

        @SerializedName("start_date")
        private String startDate;

        @SerializedName("message")
        private String message;

        static String extractMessage(PromotionCouponMessage promotionCouponMessage) { return promotionCouponMessage.message; }

        public String getEndDate() { return endDate; }
        public String getMessage() { return message; }
        public String getStartDate() { return startDate; }
    }

    /**
     * Start and end strings of move_termination_time, returned unparsed; this class applies no
     * date logic to them.
     */
    public static class MoveTerminationTime {
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    /**
     * One keyword rule: a list of keywords, start and end date strings, and a target web URL.
     * Unlike the other nested types it is mutable through setters, and keyword starts as an empty
     * list.
     */
    public static class SearchWebviewKeyword {
        @SerializedName("keyword")
        private List<String> keyword = new ArrayList<>();

        @SerializedName("start_date")
        private String startDate;

        @SerializedName("end_date")
        private String endDate;

        @SerializedName("web_url")
        private String webUrl;

        public String getEndDate() {
            return endDate;
        }

        public List<String> getKeyword() {
            return keyword;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKeyword(List<String> keyword) {
            this.keyword = keyword;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * Links a web URL to a native URL for a target version, all kept as raw strings.
     */
    public static class ModulUrlMapping {
        @SerializedName("target_version")
        private String target_version;

        @SerializedName("web_url")
        private String web_url;

        @SerializedName("native_url")
        private String native_url;

        public String getNative_url() {
            return native_url;
        }

        public String getTarget_version() {
            return target_version;
        }

        public String getWeb_url() {
            return web_url;
        }
    }
}
