package net.sytador.common.data.models.jsonentity;

import o4.c_2;

/**
 * Plain holder of content fields. Every value, including Priority and SeqNo, is kept as a string
 * with no parsing.
 */
public class MobileAppContents {
    @c_2("BrandGroup")
    private String brandGroup;
    @c_2("Action")
    private String action;
    @c_2("Title")
    private String title;
    @c_2("Text")
    private String text;
    @c_2("SeqNo")
    private String seqNo;
    @c_2("Priority")
    private String priority;
    @c_2("IconImage")
    private String iconImage;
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
    @c_2("ETC10")//adult
    private String etc10;
    @c_2("ETC15")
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
     * Only the exact string "Y" marks content as adult. Null, "N", lowercase "y" or any other
     * value counts as not adult.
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
     * Returns the raw value behind isAdult, so callers can see the values that isAdult treats as
     * false.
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
