/*
 * Read-only holder for one content entry whose private String fields are filled from the
 * capitalized JSON keys named in @SerializedName. Each getter returns the raw value, which is null
 * when the key was absent. Only isAdult interprets a value, turning the ETC10 flag into a boolean.
 * The class has no setters, so values come from reflective deserialization such as Gson's, which
 * writes private fields directly.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

public class MobileAppContents {
    @SerializedName("BrandGroup")
    private String brandGroup;
    @SerializedName("Action")
    private String action;
    @SerializedName("Title")
    private String title;
    @SerializedName("Text")
    private String text;
    @SerializedName("SeqNo")
    private String seqNo;
    @SerializedName("Priority")
    private String priority;
    @SerializedName("IconImage")
    private String iconImage;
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
    @SerializedName("ETC10")//adult
    private String etc10;
    /**
     * JSON keys ETC11 to ETC14 have no field here, and Gson by default ignores keys it cannot map.
     */
    @SerializedName("ETC15")
    private String etc15;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Only the exact string "Y" gives true; "y", "N", "" and a missing key (null) all give false,
     * and calling equals on the literal keeps null from throwing.
     */
    public boolean isAdult() {
        return "Y".equals(etc10);
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getPriority() {
        return priority;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getShoppingTalkYN() {
        return shoppingTalkYN;
    }

    public String getEtc1() {
        return etc1;
    }

    public String getEtc2() {
        return etc2;
    }

    public String getEtc3() {
        return etc3;
    }

    public String getEtc4() {
        return etc4;
    }

    public String getEtc5() {
        return etc5;
    }

    public String getEtc6() {
        return etc6;
    }

    public String getEtc7() {
        return etc7;
    }

    public String getEtc8() {
        return etc8;
    }

    public String getEtc9() {
        return etc9;
    }

    /**
     * Returns the raw value behind isAdult, so a caller can see what was sent when it is not "Y".
     */
    public String getEtc10() {
        return etc10;
    }

    public String getEtc15() {
        return etc15;
    }

    public String getBrandGroup() {
        return brandGroup;
    }
}
