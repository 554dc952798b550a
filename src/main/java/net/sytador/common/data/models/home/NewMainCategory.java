package net.sytador.common.data.models.home;

import android.text.Html;
import android.text.TextUtils;

import net.sytador.common.library.utils.QUtils;

import o4.c_2;

public class NewMainCategory {

    @c_2("SeqNo")
    private String seqNo;
    @c_2("RedirectUrl")
    private String redirectUrl;
    @c_2("ImgUrl")
    private String imageUrl;
    @c_2("GroupName")
    private String groupName;
    @c_2("GroupName_EN")
    private String groupNameEN;
    @c_2("GroupName_JA")
    private String groupNameJA;
    @c_2("Priority")
    private String priority;

    @c_2("live_start_dt")
    public String liveStartDt;

    @c_2("live_end_dt")
    public String liveEndDt;

    @c_2("live_img_url")
    public String liveImgUrl;


    /**
     * Uses the device language: "en" picks the English name and "ja" the Japanese one. Anything
     * else, or an empty localized name, falls back to groupName.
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
        // The regex matches a literal backslash followed by n. So "Top\nDeals" written as text
        // becomes "Top<br>Deals", and fromHtml turns that into a real line break. This needs a
        // non-null result, so groupName must be set when no localized name is found.
        result = Html.fromHtml(result.replaceAll("\\\\n", "<br>")).toString();
        return result;
    }

    public String getGroupNameEN() {
        // Applies the same line-break conversion. groupNameEN must be non-null.
        return Html.fromHtml(groupNameEN.replaceAll("\\\\n", "<br>")).toString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
