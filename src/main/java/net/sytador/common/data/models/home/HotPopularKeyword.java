/*
 * Holds two keyword lists that Gson reads from the PopularKeyword and HotKeyword arrays, each
 * entry wrapping one keyword string. It also holds a list of HotKeywordItem products attached
 * through a setter.
 */
package net.sytador.common.data.models.home;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HotPopularKeyword {

    @SerializedName("PopularKeyword")
    private List<KeywordData> popularKeywords;


    /**
     * This class is static nested, so Gson can create entries without an enclosing
     * HotPopularKeyword instance.
     */
    public static class KeywordData {
        @SerializedName("keyword")
        private String keyword;


        public String getKeyword() {
            return keyword;
        }
    }

    @SerializedName("HotKeyword")
    private List<KeywordData> hotKeywords;

    /**
     * Not tagged with SerializedName. This list is filled only through setHotKeywordItems.
     */
    private List<HotKeywordItem> hotKeywordItems;

    public List<HotKeywordItem> getHotKeywordItems() {
        return hotKeywordItems;
    }

    public List<KeywordData> getHotKeywords() {
        return hotKeywords;
    }

    public void setHotKeywordItems(List<HotKeywordItem> hotKeywordItems) {
        this.hotKeywordItems = hotKeywordItems;
    }

    /**
     * Stores the given list reference directly, replacing whatever Gson parsed from HotKeyword.
     */
    public void setHotKeywords(List<KeywordData> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }
}
