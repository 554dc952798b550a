/*
 * Holds app-level information from the server, filled by Gson from capitalized JSON keys. It
 * covers notice text and timing, the app version, user attributes, intro images, and banner and
 * tooltip payloads. unwrap picks this payload out of a JsonWrapper. The getters return the stored
 * fields unchanged, except isResetCache, which turns a text flag into a boolean.
 */
package net.sytador.common.data.models;

import android.text.TextUtils;

import net.sytador.common.data.models.floatingevent.EventInfo;
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData;
import net.sytador.common.data.models.floatingevent.MoveTabbarTooltip;
import net.sytador.common.data.models.jsonentity.JsonBaseObject;
import net.sytador.common.data.models.jsonentity.JsonWrapper;

import com.google.gson.annotations.SerializedName;

public class SytadorShoppingAppInformation extends JsonBaseObject {
    @SerializedName("MinevelClickId")
    private String minevelClickId;
    @SerializedName("NoticeType")
    private String noticeType;
    @SerializedName("NoticeTitle")
    private String noticeTitle;
    @SerializedName("NoticeEndTime")
    private String noticeEndTime;
    @SerializedName("NoticeMessage")
    private String noticeMessage;
    @SerializedName("NoticeNewMessage")
    private String noticeNewMessage;
    @SerializedName("NoticeUrl")
    private String noticeUrl;
    /**
     * Read from the AppVersion key and exposed through getVersion.
     */
    @SerializedName("AppVersion")
    private String version;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("LineUid")
    private String lineUid;
    @SerializedName("IntroImage1")
    private String introImgae1;
    @SerializedName("IntroImage2")
    private String introImgae2;
    @SerializedName("IsResetCache")
    private String isResetCache;
    @SerializedName("EventInfo")
    private FloatingEventInfoData eventInfo;
    /**
     * The banner and tooltip fields start as null, so their getters return null when the keys are
     * absent.
     */
    @SerializedName("SearchTextBanner")
    private EventInfo SearchTextBanner = null;
    @SerializedName("SearchKeywordInputBanner")
    private EventInfo SearchKeywordInputBanner = null;
    @SerializedName("MoveTabbarTooltip")
    private MoveTabbarTooltip moveTabbarTooltip = null;

    /**
     * Returns wrapper.getData() when that is non-null and falls back to wrapper.getAppInfo()
     * otherwise, so the payload is found under either wrapper field. The wrapper argument itself
     * must not be null.
     */
    public static SytadorShoppingAppInformation unwrap(JsonWrapper<SytadorShoppingAppInformation> wrapper) {
        if (wrapper.getData() == null)
            return wrapper.getAppInfo();

        return wrapper.getData();
    }

    public String getMinevelClickId() {
        return minevelClickId;
    }

    public FloatingEventInfoData getEventInfo() {
        return eventInfo;
    }

    public String getGender() {
        return gender;
    }

    public String getLineUid() {
        return lineUid;
    }

    /**
     * Returns the NoticeMessage value, not NoticeNewMessage.
     */
    public String getMessage() {
        return noticeMessage;
    }

    public MoveTabbarTooltip getMoveTabbarTooltip() {
        return moveTabbarTooltip;
    }

    public String getNoticeEndTime() {
        return noticeEndTime;
    }

    public String getNoticeNewMessage() {
        return noticeNewMessage;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public EventInfo getSearchKeywordInputBanner() {
        return SearchKeywordInputBanner;
    }

    public EventInfo getSearchTextBanner() {
        return SearchTextBanner;
    }

    /**
     * getType and getUrl expose the notice type and the notice URL under shorter names.
     */
    public String getType() {
        return noticeType;
    }

    public String getUrl() {
        return noticeUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Compares the lowercased text with "true", so "True" or "TRUE" give true. "1", "yes", an
     * empty string or a missing key give false.
     */
    public boolean isResetCache() {
        if (!TextUtils.isEmpty(isResetCache))
            return isResetCache.toLowerCase().equals("true");
        else
            return false;
    }
}
