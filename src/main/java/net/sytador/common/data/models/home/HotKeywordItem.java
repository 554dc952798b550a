package net.sytador.common.data.models.home;

import o4.c_2;

public class HotKeywordItem {

    @c_2("GoodsName")
    private String goodsName;
    @c_2("GD_NO")
    private String gdNo;
    @c_2("ConnectURL")
    private String connectUrl;
    @c_2("ImageSrc")
    private String imageSrc;
    @c_2("FinalPrice")
    private String finalPrice;


    public String getGoodsName() {
        return goodsName;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    /**
     * Builds the log label from the position as given, so position 3 gives
     * "home_main_keyword_goods_3".
     */
    public String getLogEventValue(int position) {
        return "home_main_keyword_goods_" + position;
    }

}
