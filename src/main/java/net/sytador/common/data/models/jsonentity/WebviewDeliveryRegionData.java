/*
 * One entry of the delivery_region list in WebviewDeliveryData, holding the sz_nm and sz_no
 * strings, which stay null when their JSON keys are missing.
 */
package net.sytador.common.data.models.jsonentity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WebviewDeliveryRegionData implements Serializable {

    @SerializedName("sz_nm")
    private String sz_nm;

    @SerializedName("sz_no")
    private String sz_no;

    public String getSz_nm() {
        return sz_nm;
    }

    public String getSz_no() {
        return sz_no;
    }

    public void setSz_nm(String sz_nm) {
        this.sz_nm = sz_nm;
    }

    public void setSz_no(String sz_no) {
        this.sz_no = sz_no;
    }
}
