/*
 * Model of a section response: the object under JSON key d becomes a SectionData. title,
 * analytics, pv_number, total_page and partial_match are read from keys beside d. SectionData
 * holds its own copies of those values inside d, plus a list of Section entries, a group code and
 * a SubMenu list. It can also stamp itself with the current time.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SectionList implements Serializable {

    @SerializedName("d")
    private SectionData d;

    @SerializedName("title")
    private String title;

    @SerializedName("analytics")
    private String analytics;

    @SerializedName("pv_number")
    private int pv_number;

    @SerializedName("total_page")
    private int total_page;

    @SerializedName("partial_match")
    private String partial_match;

    public SectionData getD() {
        return d;
    }

    public void setD(SectionData d) {
        this.d = d;
    }

    public static class SectionData {
        private String title;
        private ArrayList<Section> section;
        private int group_code;
        private int total_page;
        private List<SubMenu> submenu;
        private int pv_number;
        private String partial_match;

        private String analytics;

        /**
         * Boxed Long that stays null until writeCreateTime runs or the JSON supplies a
         * createTimeMs key.
         */
        private Long createTimeMs;

        public String getAnalytics() {
            return analytics;
        }

        public void setAnalytics(String analytics) {
            this.analytics = analytics;
        }

        /**
         * Unboxes createTimeMs, so call it only after writeCreateTime; on a null value the
         * unboxing throws NullPointerException.
         */
        public long getCreateTimeMs() {
            return createTimeMs;
        }

        /**
         * Stores System.currentTimeMillis, and calling it again overwrites the stamp, so a reading
         * taken 1000 ms later exceeds getCreateTimeMs by 1000.
         */
        public void writeCreateTime() {
            this.createTimeMs = System.currentTimeMillis();
        }

        public List<SubMenu> getSubmenu() {
            return submenu;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSection(ArrayList<Section> section) {
            this.section = section;
        }

        public void setGroup_code(int group_code) {
            this.group_code = group_code;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setPartial_match(String partial_match) {
            this.partial_match = partial_match;
        }

        public int getPv_number() {
            return pv_number;
        }

        public void setPv_number(int pv_number) {
            this.pv_number = pv_number;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<Section> getSection() {
            return section;
        }

        public int getGroup_code() {
            return group_code;
        }

        public int getTotal_page() {
            return total_page;
        }

        public String getPartial_match() {
            return partial_match;
        }
    }
}
