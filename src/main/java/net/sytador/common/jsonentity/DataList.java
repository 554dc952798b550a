/*
 * Gson model for a JSON array of entries. DataList is itself an ArrayList of DataItem, so the
 * array parses straight into it. Each DataItem maps its string fields from capitalized keys.
 * DataItem is Serializable, so the whole list can go through Java serialization.
 */
package net.sytador.common.jsonentity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DataList extends ArrayList<DataList.DataItem> {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public static class DataItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * In this class, only the second and third icon images and the title have setters. The
         * other fields are filled only by deserialization.
         */
        @SerializedName("Action")
        private String action;
        @SerializedName("IconImage")
        private String iconImage;
        @SerializedName("IconImage3")
        private String iconImage3;
        @SerializedName("IconImage2")
        private String iconImage2;
        @SerializedName("IconImage4")
        private String iconImage4;
        @SerializedName("SeqNo")
        private String seqNo;
        @SerializedName("Title")
        private String title;
        @SerializedName("Type")
        private String type;

        public String getAction() {
            return action;
        }

        public String getIconImage() {
            return iconImage;
        }

        public String getIconImage2() {
            return iconImage2;
        }

        public String getIconImage3() {
            return iconImage3;
        }

        public String getIconImage4() {
            return iconImage4;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setIconImage2(String iconImage2) {
            this.iconImage2 = iconImage2;
        }

        public void setIconImage3(String iconImage3) {
            this.iconImage3 = iconImage3;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
