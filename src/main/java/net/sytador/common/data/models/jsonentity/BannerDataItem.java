/*
 * Holds one banner entry that Gson fills from keys such as Title, Text, IconImage, Action and the
 * numbered ETC slots, all as strings. Most getters return their value unchanged. Priority and
 * sequence number are parsed into ints, with 0 for a missing value.
 */
package net.sytador.common.data.models.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BannerDataItem {
    @SerializedName("SeqNo")
    private String seqNo;
    @SerializedName("Priority")
    private String priority;
    @SerializedName("Title")
    private String title;
    @SerializedName("Text")
    private String text;
    @SerializedName("IconImage")
    private String iconImage;
    @SerializedName("Action")
    private String action;
    @SerializedName("BrandGroup")
    private String brandGroup;
    @SerializedName("ShoppingTalkYN")
    private String shoppingTalkYN;
    @SerializedName("ETC1")
    private String etc1;
    @SerializedName("ETC2")
    private String etc2;
    @SerializedName("ETC3")
    private String etc3;
    @SerializedName("ETC4")
    private String etc4;
    @SerializedName("ETC5")
    private String etc5;
    @SerializedName("ETC6")
    private String etc6;
    @SerializedName("ETC7")
    private String etc7;
    @SerializedName("ETC8")
    private String etc8;
    @SerializedName("ETC9")
    private String etc9;
    @SerializedName("ETC10")
    private String etc10;
    @SerializedName("ETC12")
    private String etc12;
    @SerializedName("ETC13")
    private String etc13;
    @SerializedName("ETC14")
    private String etc14;

    public String getEtc10() {
        return etc10;
    }

    /**
     * Null or "" gives 0, and "5" gives 5. Text that is not a number, such as "a", makes
     * Integer.parseInt throw NumberFormatException, and this getter does not catch it.
     */
    public int getPriority() {
        return !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }

    /**
     * Follows the same rule as getPriority: "" gives 0, "12" gives 12, and non-numeric text
     * throws.
     */
    public int getSeqNo() {
        return !TextUtils.isEmpty(seqNo) ? Integer.parseInt(seqNo) : 0;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getAction() {
        return action;
    }



}
