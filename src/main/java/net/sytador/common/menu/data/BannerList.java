/*
 * Gson model that holds the English and Japanese banner lists, read from the JSON keys EN and JA.
 */
package net.sytador.common.menu.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BannerList {

    @SerializedName("EN")
    private List<BannerItem> enBannerList;

    @SerializedName("JA")
    private List<BannerItem> jaBannerList;

    /**
     * Returns the JA list for "ja" in any letter case; any other value, null included, gets EN.
     */
    public List<BannerItem> getBannerList(String languageType) {
        if ("ja".equalsIgnoreCase(languageType)) {
            return jaBannerList;
        } else {
            return enBannerList;
        }
    }
}
