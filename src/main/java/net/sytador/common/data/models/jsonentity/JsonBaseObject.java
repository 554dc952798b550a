/*
 * Base for JSON responses that may carry a notice block under "PMNoticeInfo". isExistNotice is
 * true only when that block was present, or was set to a non-null value.
 */
package net.sytador.common.data.models.jsonentity;

import net.sytador.common.data.models.SytadorShoppingAppInformation;

import com.google.gson.annotations.SerializedName;

public class JsonBaseObject {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    public boolean isExistNotice() {
        return appInformation != null;
    }

    public void setAppInformation(SytadorShoppingAppInformation appInformation) {
        this.appInformation = appInformation;
    }
}
