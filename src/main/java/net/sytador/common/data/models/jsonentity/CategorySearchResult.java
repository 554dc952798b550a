/*
 * Holds one category entry from a Gson-parsed search response. The hit count is kept as the raw
 * JSON string and converted to an int on each read. Instances sort by that count, largest first.
 * They also carry a selection state that callers set themselves.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class CategorySearchResult implements Comparable<CategorySearchResult> {

    @SerializedName("CategoryCode")
    private String categoryCode;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("ConnectUrl")
    private String connectUrl;
    @SerializedName("ResultCount")
    private String resultCount;

    /**
     * Has no SerializedName, so Gson matches it only by the field name itself; otherwise it stays
     * 0 until setSelectedState is called.
     */
    private int selectedState;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public CategorySearchResult() {
    }

    public CategorySearchResult(String categoryName, String categoryCode) {
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
    }

    public int getResultCount() {
        // A null or empty string reads as 0, "15" reads as 15, and any other non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(resultCount) ? Integer.parseInt(resultCount) : 0;
    }

    @Override
    public int compareTo(CategorySearchResult another) {
        if (this.getResultCount() > another.getResultCount()) {
            return -1;
        } else if (this.getResultCount() < another.getResultCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setResultCount(int resultCount) {
        // Stored back as text so that getResultCount parses it the same way as a value read from
        // JSON.
        this.resultCount = Integer.toString(resultCount);
    }

    public int getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }
}
