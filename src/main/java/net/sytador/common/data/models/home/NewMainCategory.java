/*
 * Holds one main-screen category entry read by Gson. getGroupName chooses the group name for the
 * device language, then turns written "\n" sequences into real line breaks through HTML decoding.
 */
package net.sytador.common.data.models.home;

import android.text.Html;
import android.text.TextUtils;

import net.sytador.common.library.utils.QUtils;

import com.google.gson.annotations.SerializedName;

public class NewMainCategory {

    @SerializedName("SeqNo")
    private String seqNo;
    @SerializedName("RedirectUrl")
    private String redirectUrl;
    @SerializedName("ImgUrl")
    private String imageUrl;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("GroupName_EN")
    private String groupNameEN;
    @SerializedName("GroupName_JA")
    private String groupNameJA;
    @SerializedName("Priority")
    private String priority;

    @SerializedName("live_start_dt")
    public String liveStartDt;

    @SerializedName("live_end_dt")
    public String liveEndDt;

    @SerializedName("live_img_url")
    public String liveImgUrl;


    /**
     * Picks groupNameEN for "en" and groupNameJA for "ja". Any other language, or an empty
     * localized name, falls back to groupName, which must then be non-null because replaceAll is
     * called on it.
     */
    public String getGroupName() {
        String result = "";

        String langCode = QUtils.getLangCodeByDeviceSetting();
        switch (langCode) {
            case "en":
                result = groupNameEN;
                break;
            case "ja":
                result = groupNameJA;
                break;
        }
        if (TextUtils.isEmpty(result)) {
            result = groupName;
        }
        // The regex matches a literal backslash followed by n, which is replaced by <br>.
        // Html.fromHtml then renders that tag as a newline, so the text Top\nPicks comes out on
        // two lines.
        result = Html.fromHtml(result.replaceAll("\\\\n", "<br>")).toString();
        return result;
    }

    public String getGroupNameEN() {
        // Applies the same line-break conversion. A missing groupNameEN gives an empty string.
        return groupNameEN == null ? "" : Html.fromHtml(groupNameEN.replaceAll("\\\\n", "<br>")).toString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
