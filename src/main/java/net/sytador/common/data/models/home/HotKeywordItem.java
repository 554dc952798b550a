/*
 * Holds one product shown under a hot keyword, read by Gson from PascalCase and GD_NO keys. It has
 * getters for the raw string values and a helper that builds a log event name.
 */
package net.sytador.common.data.models.home;

import com.google.gson.annotations.SerializedName;

public class HotKeywordItem {

    @SerializedName("GoodsName")
    private String goodsName;
    @SerializedName("GD_NO")
    private String gdNo;
    @SerializedName("ConnectURL")
    private String connectUrl;
    @SerializedName("ImageSrc")
    private String imageSrc;
    @SerializedName("FinalPrice")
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
     * The name depends only on the position passed in, not on the item's fields. Position 3 gives
     * "home_main_keyword_goods_3".
     */
    public String getLogEventValue(int position) {
        return "home_main_keyword_goods_" + position;
    }

}
