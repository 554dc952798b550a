/*
 * Gson model for a list of ImageData entries plus an optional notice, exposed through Noticeable.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.jsonentity.Noticeable;

import com.google.gson.annotations.SerializedName;

public class DetailImageData extends ArrayList<ImageData> implements Noticeable {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    /**
     * True exactly when appInformation is non-null, whatever that object contains.
     */
    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }
}
