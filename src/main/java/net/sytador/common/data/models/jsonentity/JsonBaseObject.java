package net.sytador.common.data.models.jsonentity;

import net.sytador.common.data.models.SytadorShoppingAppInformation;

import o4.c_2;

public class JsonBaseObject {
    @c_2("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    public boolean isExistNotice() {
        // True whenever PMNoticeInfo was set to any object; its contents are not checked.
        return appInformation != null;
    }

    public void setAppInformation(SytadorShoppingAppInformation appInformation) {
        this.appInformation = appInformation;
    }
}
