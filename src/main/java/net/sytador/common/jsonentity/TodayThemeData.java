/*
 * A theme section holding a declared item count and a list of special items read from JSON.
 * getItemList replaces a missing list with a stored empty one, so callers can iterate and size it
 * without null checks. Each TodaySpecialData also carries a UI selection flag, and equality
 * between items compares only their sid.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TodayThemeData {

    /**
     * The count is kept as sent and is never checked against the list, so it may differ from
     * getItemSize.
     */
    @SerializedName("item_count") private String item_count;
    @SerializedName("item_list") private ArrayList<TodaySpecialData> item_list;

    /**
     * Creates the empty list lazily and stores it, so repeated calls return the same instance and
     * anything added to it stays.
     */
    public ArrayList<TodaySpecialData> getItemList() {
        if(item_list == null) {
            item_list = new ArrayList<TodaySpecialData>();
        }

        return item_list;
    }

    /**
     * Counts the items actually present; a missing item_list gives 0 here even when item_count
     * says otherwise.
     */
    public int getItemSize() {
        return getItemList().size();
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public static class TodaySpecialData {
        @SerializedName("banner_img") private String banner_img;
        @SerializedName("sid") private String sid;
        @SerializedName("title") private String title;
        @SerializedName("connect_url") private String connect_url;
        @SerializedName("adult_yn") private String adultYn;

        /**
         * Starts false and changes only through setSelected; callers use it for selection state
         * alongside the JSON fields.
         */
        private boolean isSelected;

        public String getBannerImg() {
            return banner_img;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getConnectUrl() {
            return connect_url;
        }

        public String getAdultYn() {
            return adultYn;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Two items are equal exactly when their sid strings match, so a fresh copy with the same
         * sid is found by List.contains or indexOf. If this item's sid is null, the call throws
         * NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            // The instanceof test also returns false for a null argument, without reaching the sid
            // comparison.
            if (o instanceof TodaySpecialData) {
                TodaySpecialData target = (TodaySpecialData) o;

                return sid.equals(target.sid);
            }

            return false;
        }
    }
}
