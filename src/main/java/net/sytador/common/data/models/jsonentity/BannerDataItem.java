package net.sytador.common.data.models.jsonentity;

import android.text.TextUtils;

import o4.c_2;

public class BannerDataItem {
    @c_2("SeqNo")
    private String seqNo;
    @c_2("Priority")
    private String priority;
    @c_2("Title")
    private String title;
    @c_2("Text")
    private String text;
    @c_2("IconImage")
    private String iconImage;
    @c_2("Action")
    private String action;
    @c_2("BrandGroup")
    private String brandGroup;
    @c_2("ShoppingTalkYN")
    private String shoppingTalkYN;
    @c_2("ETC1")
    private String etc1;
    @c_2("ETC2")
    private String etc2;
    @c_2("ETC3")
    private String etc3;
    @c_2("ETC4")
    private String etc4;
    @c_2("ETC5")
    private String etc5;
    @c_2("ETC6")
    private String etc6;
    @c_2("ETC7")
    private String etc7;
    @c_2("ETC8")
    private String etc8;
    @c_2("ETC9")
    private String etc9;
    @c_2("ETC10")
    private String etc10;
    @c_2("ETC12")
    private String etc12;
    @c_2("ETC13")
    private String etc13;
    @c_2("ETC14")
    private String etc14;

    public String getEtc10() {
        return etc10;
    }

    /**
     * A null or empty value gives 0. Non-numeric text throws NumberFormatException from
     * Integer.parseInt.
     */
    public int getPriority() {
        return !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }

    /**
     * Parsed the same way as priority: empty gives 0, and non-numeric text throws.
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
