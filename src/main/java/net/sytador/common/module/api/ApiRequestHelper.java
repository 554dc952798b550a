/*
 * Base for paged list request helpers that report to java.util.Observable observers. It tracks the
 * current page against the total page count and marks a running request through runningApiType. It
 * also stores the last viewed page in AppPreferences, so the next page view can be logged against
 * it.
 */
package net.sytador.common.module.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Observable;

import app.util2.AccessLogger;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.shopping.search.SearchInfo;

public abstract class ApiRequestHelper extends Observable {
    protected int currentPageNumber;
    int totalPageSize;

    protected String runningApiType = "";

    @Override
    public synchronized void deleteObservers() {
        cancelRequest();
        super.deleteObservers();
    }

    public abstract void changeSortType(int sortType);

    public abstract void changeKeyword(SearchInfo info);

    public abstract void changeShippingType(String shippingType);

    public abstract void changePrice(String minPriceStr, String maxPriceStr);

    public abstract String getCurrentValue();

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public abstract ApiResult getPageOneData();

    public abstract SectionList.SectionData getPageData();

    public void resetPrevPageValue() {
    }

    /**
     * reset page value
     */
    public void resetPageNumber() {
        currentPageNumber = 1;
    }

    public boolean hasLoadingData() {
        return !TextUtils.isEmpty(runningApiType);
    }

    public void setRunningApiType(String runningApiType) {
        this.runningApiType = runningApiType;
    }

    public boolean hasMorePage() {
        // For example, page 2 of 3 gives true and page 3 of 3 gives false; totalPageSize starts at
        // 0, so this stays false until a subclass sets it.
        return currentPageNumber < totalPageSize;
    }

    public abstract void cancelRequest();

    public abstract boolean requestMoreData();

    public abstract void refresh();

    /**
     * Stores the given page as the latest tracking data.
     */
    protected void requestTrackingAPI(Context context, String pageId, String pageUrl) {
        AppPreferences.getInstance(context).setTrackingData(pageId, pageUrl);
    }

    /**
     * Logs a page view with the previously stored tracking data, then stores the given page.
     */
    protected void requestTrackingAPI(Context context, String pageId, String pageUrl, boolean testYn, AccessLogger logger) {
        String trackingData = AppPreferences.getInstance(context).getTrackingData();
        // The stored data is read as comma-separated fields, the first becoming pkey and the
        // second, when present, bookmarkPageId; for example, "A,B" gives "A" and "B", while "A"
        // gives "A" and an empty id.
        String[] tempData = trackingData.split(",");

        String pkey = "";
        if (!TextUtils.isEmpty(tempData[0])) {
            pkey = tempData[0];
        }

        String bookmarkPageId = "";
        if (tempData.length > 1 && !TextUtils.isEmpty(tempData[1])) {
            bookmarkPageId = tempData[1];
        }

        logger.logPageView(context, pageId, pageUrl, pkey, bookmarkPageId, "");

        // Storing the current page only after logging makes it the previous page for the next
        // call.
        AppPreferences.getInstance(context).setTrackingData(pageId, pageUrl);
    }

}
