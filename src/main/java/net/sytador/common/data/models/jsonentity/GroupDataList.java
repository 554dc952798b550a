/*
 * Holds a list of group entries parsed from JSON, each with icon image names, title, sequence
 * number, expandable flag, action, unit code and an append position. The icon directory prefix
 * lives in one static field shared by every list and every item. Calling setContentsDirPath on any
 * instance changes it for all of them. getIconPath reads the prefix at call time, so the setter
 * has to run before icon paths are built.
 */
package net.sytador.common.data.models.jsonentity;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GroupDataList extends ArrayList<GroupDataList.GroupDataItem> {
    private static final long serialVersionUID = 1L;

    /**
     * Static and null until set. Java string concatenation then turns a null prefix into the text
     * "null" in front of the image name.
     */
    private static String contentsDirPath;

    static String getContentsDirPath() {
        return contentsDirPath;
    }

    public void setContentsDirPath(String contentsDirPath) {
        GroupDataList.contentsDirPath = contentsDirPath;
    }

    public static class GroupDataItem {
        @SerializedName("IconImage")
        private String iconImage;
        @SerializedName("IconImage2")
        private String iconImage2;
        @SerializedName("IconImage3")
        private String iconImage3;
        @SerializedName("IconImage4")
        private String iconImage4;
        @SerializedName("Title")
        private String title;
        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("Expandable")
        private String expandable;
        @SerializedName("Action")
        private String action;
        @SerializedName("UnitCode")
        private String unitCode;
        @SerializedName("AppendPosition")
        private String currencyPosition;

        /**
         * Joins the shared prefix and iconImage with no separator added, so the prefix must end
         * with one; "/contents/" + "a.png" gives "/contents/a.png".
         */
        public String getIconPath() {
            return GroupDataList.getContentsDirPath() + iconImage;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public String getIconImage4() {
            return iconImage4;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public String getIconImage() {
            return iconImage;
        }
    }
}
