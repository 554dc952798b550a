/*
 * Models a category tree read by Gson. The top-level list holds groups; each group nests large
 * categories, which nest middle and then small categories, alongside dummy and filter category
 * lists. Name getters choose between localized and default names, some through a GdlcDataListener
 * passed by the caller and others from the device language through QUtils. The list and each group
 * also keep a contents directory path with no SerializedName key, assigned through its setter.
 */
package net.sytador.common.data.models.jsonentity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.library.utils.QUtils;

import com.google.gson.annotations.SerializedName;

public class ContentsMainCategoryDataList extends ArrayList<ContentsMainCategoryDataList.GroupData> {

    /**
     * This class is static nested, so Gson can build groups without an outer list instance. A
     * group holds its number, images, name variants, link and three child lists.
     */
    public static class GroupData {
        @SerializedName("GR_Number")
        private String grNumber;
        @SerializedName("GR_Image")
        private String grImage;
        @SerializedName("GR_GDInfo")
        private String grGdInfo;
        @SerializedName("GR_Image2")
        private String grImage2;
        @SerializedName("GR_Image3")
        private String grImage3;
        @SerializedName("GR_Image4")
        private String grImage4;
        /**
         * This field is public, so callers can read or overwrite it directly, without the Japanese
         * fallback that getGrName applies.
         */
        @SerializedName("GR_Name")
        public String grName;

        @SerializedName("GR_Name_EN")
        private String grNameEn;
        @SerializedName("GR_Name_JA")
        private String grNameJa;

        @SerializedName("GR_Link")
        private String grLink;
        @SerializedName("SubCategory")
        private List<GdlcData> gdlcList;

        @SerializedName("DummyCategory")
        private List<DummyCategoryData> dummyCategoryList;

        @SerializedName("FilterCategory")
        private List<FilterCategoryData> filterList;


        /**
         * Has no SerializedName, so Gson would match it only under the key contentsDirPath. It is
         * otherwise set through setContentsDirPath.
         */
        private String contentsDirPath;

        public String getContentsDirPath() {
            return contentsDirPath;
        }

        public void setContentsDirPath(String contentsDirPath) {
            this.contentsDirPath = contentsDirPath;
        }


        public List<GdlcData> getGdlcList() {
            return gdlcList;
        }


        public List<DummyCategoryData> getDummyCategoryList() {
            return dummyCategoryList;
        }


        public List<FilterCategoryData> getFilterList() {
            return filterList;
        }


        /**
         * Parses to an int, with 0 for null or empty: "12" gives 12, and non-numeric text throws
         * NumberFormatException. getGrNumberString returns the unparsed text instead.
         */
        public int getGrNumber() {
            return !TextUtils.isEmpty(grNumber) ? Integer.parseInt(grNumber) : 0;
        }

        public String getGrNumberString() {
            return grNumber;
        }


        /**
         * Falls back to grNumber when grGdInfo is null or empty. A group with GR_GDInfo "" and
         * GR_Number "7" therefore returns "7".
         */
        public String getGrGdInfo() {
            return !TextUtils.isEmpty(grGdInfo) ? grGdInfo : grNumber;
        }

        public String getGrImage() {
            return grImage;
        }

        /**
         * Returns grNameJa when grName is null or empty, otherwise grName. The fallback value can
         * itself be null.
         */
        public String getGrName() {
            if (TextUtils.isEmpty(grName))
                return grNameJa;

            return grName;
        }


        public String getGrLink() {
            return grLink;
        }

    }

    /**
     * Holds a large category inside a group: its code, image, parent group number and name, link
     * and its list of middle categories.
     */
    public static class GdlcData {
        @SerializedName("GDLC_Code")
        private String gdlcCode;
        @SerializedName("GDLC_Image")
        private String gdlcImage;
        @SerializedName("GR_Number")
        private String grNumber;
        @SerializedName("GDLC_Name")
        public String gdlcName;
        @SerializedName("GR_Name")
        private String grName;
        @SerializedName("ConnectURL")
        private String connectUrl;
        @SerializedName("SubCategory")
        private List<GdmcData> gdmcList;

        public String getConnectUrl() {
            return connectUrl;
        }


        public String getGdlcCode() {
            return gdlcCode;
        }


        public String getGdlcImage() {
            return gdlcImage;
        }

        /**
         * Leaves the name choice entirely to the listener, passing the category code and the
         * default name. The listener must be non-null. The listener's answer is returned as it is,
         * with no local fallback, unlike getGrName.
         */
        public String getGdlcName(GdlcDataListener listener) {
            String result = listener.getCategoryMultiLangName(gdlcCode, gdlcName);
            return result;
        }

        /**
         * Returns "0" instead of null or empty, which is the string form of the 0 default used by
         * GroupData.getGrNumber.
         */
        public String getGrNumber() {
            return !TextUtils.isEmpty(grNumber) ? grNumber : "0";
        }


        public String getGrName(GdlcDataListener listener) {
            // Looks up the parent group's name keyed by the group number, whereas getGdlcName keys
            // by the category code.
            String result = listener.getCategoryMultiLangName(grNumber, grName);

            // When the listener gives nothing, the HTML-decoded grName is used, so "A&amp;B"
            // becomes "A&B". A null grName gives "".
            if (TextUtils.isEmpty(result)) {
                result = grName != null ? Html.fromHtml(grName).toString() : "";
            }
            return result;
        }


        public List<GdmcData> getGdmcList() {
            return gdmcList;
        }

    }

    /**
     * Holds a middle category, the level between GdlcData and GdscData, with a code, a name and
     * its small categories.
     */
    public static class GdmcData {
        @SerializedName("GDMC_Name")
        private String gdmcName;
        @SerializedName("GDMC_Code")
        private String gdmcCode;
        @SerializedName("SubCategory")
        private List<GdscData> gdscList;


        public String getGdmcCode() {
            return gdmcCode;
        }

        public List<GdscData> getGdscList() {
            return gdscList;
        }


        public void setGdmcName(String gdmcName) {
            this.gdmcName = gdmcName;
        }
    }

    /**
     * Holds a leaf of the tree, with a code and a name that setGdscName can replace.
     */
    public static class GdscData {
        @SerializedName("GDSC_Code")
        private String gdscCode;
        @SerializedName("GDSC_Name")
        private String gdscName;

        public String getGdscCode() {
            return gdscCode;
        }

        public String getGdscName() {
            return gdscName;
        }

        public void setGdscName(String gdscName) {
            this.gdscName = gdscName;
        }
    }

    /**
     * Holds a category entry carrying one name per language key (KR, EN, JP, ZH_CN, MY, ID) plus
     * its group, code and link.
     */
    public static class DummyCategoryData {
        @SerializedName("GR_Number")
        private String grNumber;
        @SerializedName("GR_Name")
        private String grName;
        @SerializedName("GDLC_Code")
        private String gdlcCode;
        @SerializedName("GDLC_Name_KR")
        private String gdlcNameKR;
        @SerializedName("GDLC_Name_EN")
        private String gdlcNameEN;
        @SerializedName("GDLC_Name_JP")
        private String gdlcNameJP;
        @SerializedName("GDLC_Name_ZH_CN")
        private String gdlcNameZHCN;
        @SerializedName("GDLC_Name_MY")
        private String gdlcNameMY;
        @SerializedName("GDLC_Name_ID")
        private String gdlcNameID;
        @SerializedName("ConnectURL")
        private String connectUrl;


        public String getGrNumber() {
            return grNumber;
        }


        public String getGrName() {
            return grName;
        }


        public String getGdlcCode() {
            return gdlcCode;
        }


        /**
         * Chooses gdlcNameEN for "en" and gdlcNameJP for "ja". For any other language, or when the
         * chosen name is empty, it falls back to gdlcNameEN, so a Japanese device with an empty
         * GDLC_Name_JP shows the English name. The language comes from QUtils rather than from the
         * context argument.
         */
        public String getName(Context context) {
            String result = "";
            String langCode = QUtils.getLangCodeByDeviceSetting();

            if (langCode.equals("en")) {
                result = gdlcNameEN;
            } else if (langCode.equals("ja")) {
                result = gdlcNameJP;
            }

            if (TextUtils.isEmpty(result))
                result = gdlcNameEN;

            return result;
        }


        public String getConnectUrl() {
            return connectUrl;
        }

    }

    /**
     * Some field names differ from their JSON keys: GDLC_Name fills grName, GDLC_Image fills
     * imageUrl and GR_Link fills connectUrl.
     */
    public static class FilterCategoryData {
        @SerializedName("GDLC_Code")
        private String gdlcCode;
        @SerializedName("GDLC_Name")
        private String grName;
        @SerializedName("GDLC_Image")
        private String imageUrl;
        @SerializedName("GR_Link")
        private String connectUrl;

        public String getGdlcCode() {
            return gdlcCode;
        }

        public String getName() {
            return grName;
        }

        public String getImageUrl() {
            return imageUrl;
        }


        public String getConnectUrl() {
            return connectUrl;
        }
    }


    /**
     * ArrayList is Serializable, so this id decides whether serialised lists stay compatible. It
     * has the same value as the one declared in BannerDataList.
     */
    private static final long serialVersionUID = -3443478126809519894L;

    /**
     * This path belongs to the list itself and is separate from each GroupData's own
     * contentsDirPath. Setting one does not update the other.
     */
    private String contentsDirPath;

    public String getContentsDirPath() {
        return contentsDirPath;
    }

    public void setContentsDirPath(String contentsDirPath) {
        this.contentsDirPath = contentsDirPath;
    }
}
