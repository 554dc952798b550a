/*
 * Side menu tree read from a JSON array. Each top-level SideMenuData holds a title, an expandable
 * flag and a list of SecondDepthData children. Each child can hold ThirdDepthData entries, and
 * those nest to any depth through their own SubItemList. A top entry may also carry per-language
 * child lists in MultiLangItemList. getMultiLangSubItemList maps an app language code to one of
 * those lists, and unknown codes fall back to English. Sequence numbers arrive as strings and are
 * turned into ints through CountParser.toInt. Flags are compared as text, but the two levels use
 * different conventions: isNew checks for "true", while isExpandable checks for "Y".
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

import app.util3.CountParser;

import com.google.gson.annotations.SerializedName;

public class SideMenuDataList extends ArrayList<SideMenuDataList.SideMenuData> {

    /**
     * ArrayList is Serializable, so this subclass pins its serial version id to a fixed value.
     */
    private static final long serialVersionUID = 1L;

    public static class SideMenuData {

        @SerializedName("SeqNo") private String seqNo;
        @SerializedName("Title") private String title;
        @SerializedName("Expandable") private String expandable;
        @SerializedName("SubItemList") private ArrayList<SecondDepthData> subItemList;
        /**
         * Optional: when the key is absent, getMultiLangSubItemList returns null for every
         * language.
         */
        @SerializedName("MultiLangItemList") private MultiLangItemList langSubItemList;

        /**
         * SeqNo arrives as a string; converting it to an int, including its handling of null or
         * non-numeric text, is left to CountParser.toInt.
         */
        public int getSeqNo() {
            return CountParser.toInt(seqNo);
        }

        public ArrayList<SecondDepthData> getSubItemList() {
            return subItemList;
        }

        public String getExpandable() {
            return expandable;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Can call the private getItemList because nested classes share private access inside
         * SideMenuDataList. The result can be null either when no MultiLangItemList was sent or
         * when the chosen language's key was missing.
         */
        public ArrayList<SecondDepthData> getMultiLangSubItemList(String languageCode) {
            if(langSubItemList != null) return langSubItemList.getItemList(languageCode);

            return null;
        }
    }

    public class MultiLangItemList {
        @SerializedName("KO") private ArrayList<SecondDepthData> koItemList;
        @SerializedName("EN") private ArrayList<SecondDepthData> enItemList;
        @SerializedName("JA") private ArrayList<SecondDepthData> jaItemList;
        @SerializedName("ZH_CN") private ArrayList<SecondDepthData> cnItemList;
        @SerializedName("ZH_HK") private ArrayList<SecondDepthData> hkItemList;
        @SerializedName("MS") private ArrayList<SecondDepthData> myItemList;
        @SerializedName("ID") private ArrayList<SecondDepthData> idItemList;

        /**
         * Matches only these exact lowercase codes, with a hyphen for the Chinese variants. For
         * example, "zh-cn" picks ZH_CN and "ms" picks MS, while "en", null, "ZH-CN", "zh_CN" or
         * "fr" all fall through to the EN list.
         */
        private ArrayList<SecondDepthData> getItemList(String languageCode) {

            if ("ja".equals(languageCode)) {
                return jaItemList;
            } else if ("ko".equals(languageCode)) {
                return koItemList;
            } else if ("zh-cn".equals(languageCode)) {
                return cnItemList;
            } else if ("zh-hk".equals(languageCode)) {
                return hkItemList;
            } else if ("id".equals(languageCode)) {
                return idItemList;
            } else if ("ms".equals(languageCode)) {
                return myItemList;
            }
            return enItemList;
        }

    }

    /**
     * Second menu level. Its SubItemList leads to ThirdDepthData entries, and SeqNo is read as an
     * int the same way as at the top level.
     */
    public class SecondDepthData {
        @SerializedName("SeqNo") private String seqNo;
        @SerializedName("Title") private String title;
        @SerializedName("IconImage") private String iconImage;
        @SerializedName("Text") private String text;
        @SerializedName("Contents") private String contents;
        @SerializedName("Action") private String action;
        @SerializedName("Expandable") private String expandable;
        @SerializedName("isNew") private String isNew;
        @SerializedName("SubItemList") private ArrayList<ThirdDepthData> subItemList;
        @SerializedName("Url") private String url;

        public int getSeqNo() {
            return CountParser.toInt(seqNo);
        }

        public String getText() {
            return text;
        }

        public ArrayList<ThirdDepthData> getSubItemList() {
            return subItemList;
        }

        public String getAction() {
            return action;
        }

        public String getTitle() {
            return title;
        }

        public String getIconImage() {
            return iconImage;
        }

        public String getExpandable() {
            return expandable;
        }

        public String getContents() {
            return contents;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Needs exactly lowercase "true"; "TRUE", "Y" or a missing value all read as not new.
         */
        public boolean isNew() {
            return "true".equals(isNew);
        }

    }

    /**
     * Third level and below: subItemList holds more ThirdDepthData, so a JSON tree of any depth
     * maps onto this one type.
     */
    public class ThirdDepthData {
        @SerializedName("ShowCustomerType") private String ShowCustomerType;
        @SerializedName("SeqNo") private String seqNo;
        @SerializedName("Title") private String title;
        @SerializedName("Action") private String action;
        @SerializedName("Expandable") private String expandable;
        @SerializedName("SubItemList") private ArrayList<ThirdDepthData> subItemList;

        public int getSeqNo() {
            return CountParser.toInt(seqNo);
        }

        public ArrayList<ThirdDepthData> getSubItemList() {
            return subItemList;
        }

        public String getAction() {
            return action;
        }

        public String getTitle() {
            return title;
        }

        public String getExpandable() {
            return expandable;
        }

        /**
         * Here expandability is a "Y" flag; getExpandable still returns the raw text for callers
         * that compare it themselves.
         */
        public boolean isExpandable() {
            return "Y".equals(expandable);
        }

        public String getShowCustomerType() {
            return ShowCustomerType;
        }
    }

}
