/*
 * A banner record whose four public string fields Gson fills directly from snake_case keys.
 * Callers read the fields themselves, since there are no getters.
 */
package net.sytador.common.data.models.home;

import com.google.gson.annotations.SerializedName;

public class MainLineBanner {

    @SerializedName("banner_img_type")
    public String bannerImageType;

    @SerializedName("banner_img_src")
    public String bannerImageSrc;

    @SerializedName("banner_connect_url")
    public String bannerConnectUrl;

    @SerializedName("banner_title")
    public String bannerTitle;
}
