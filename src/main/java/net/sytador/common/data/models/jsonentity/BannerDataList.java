/*
 * Holds a list of BannerDataItem entries that also serves as a Noticeable, reporting a notice
 * whenever an app information object is present. It also keeps a directory path that is assigned
 * through its setter.
 */
package net.sytador.common.data.models.jsonentity;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;

import com.google.gson.annotations.SerializedName;

public class BannerDataList extends ArrayList<BannerDataItem> implements Noticeable {
    private static final long serialVersionUID = -3443478126809519894L;

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    private String contentsDirPath;


    /**
     * Returns true exactly when appInformation is non-null. The notice contents themselves are not
     * examined.
     */
    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }



    public String getContentsDirPath() {
        return contentsDirPath;
    }

    public void setContentsDirPath(String contentsDirPath) {
        this.contentsDirPath = contentsDirPath;
    }
}
