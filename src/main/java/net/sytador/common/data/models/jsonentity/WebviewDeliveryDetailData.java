/*
 * One entry of the description list in WebviewDeliveryData, holding the surcharge_info and
 * help_text strings, each left null when its JSON key is absent.
 */
package net.sytador.common.data.models.jsonentity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WebviewDeliveryDetailData implements Serializable {

    @SerializedName("surcharge_info")
    private String surcharge_info;

    @SerializedName("help_text")
    private String help_text;

    public String getSurcharge_info() {
        return surcharge_info;
    }

    public void setSurcharge_info(String surcharge_info) {
        this.surcharge_info = surcharge_info;
    }

    public String getHelp_text() {
        return help_text;
    }

    public void setHelp_text(String help_text) {
        this.help_text = help_text;
    }


}
