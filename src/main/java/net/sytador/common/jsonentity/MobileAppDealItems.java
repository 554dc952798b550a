/*
 * A list of deal entries that can also carry an optional notice object, exposed through the
 * Noticeable methods.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.jsonentity.Noticeable;

import com.google.gson.annotations.SerializedName;

public class MobileAppDealItems extends ArrayList<MobileAppDealItem> implements Noticeable {
    /**
     * Filled from the PMNoticeInfo key; it stays null when that key is absent.
     */
    @SerializedName("PMNoticeInfo") private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        // A notice exists exactly when PMNoticeInfo was present and non-null.
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

}
