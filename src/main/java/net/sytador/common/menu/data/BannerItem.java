/*
 * Gson model for one banner entry that maps the JSON keys SeqNo, Priority, IconImage and Action to
 * fields; only the image and the action have getters.
 */
package net.sytador.common.menu.data;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @SerializedName("SeqNo")
    private String seqNo;

    @SerializedName("Priority")
    private String priority;

    @SerializedName("IconImage")
    private String iconImage;

    @SerializedName("Action")
    private String action;

    public String getAction() {
        return action;
    }

    public String getIconImage() {
        return iconImage;
    }
}
