package net.sytador.common.data.models.home;

import java.util.List;

import o4.c_2;

public class HotPopularKeyword {

    @c_2("PopularKeyword")
    private List<KeywordData> popularKeywords;


    public static class KeywordData {
        @c_2("keyword")
        private String keyword;


        public String getKeyword() {
            return keyword;
        }
    }

    @c_2("HotKeyword")
    private List<KeywordData> hotKeywords;

    /**
     * Not tagged with c_2. This list is filled only through setHotKeywordItems.
     */
    private List<HotKeywordItem> hotKeywordItems;

    public List<HotKeywordItem> getHotKeywordItems() {
        return hotKeywordItems;
    }

    /**
     * Returns the raw list, which may be null.
     */
    public List<KeywordData> getHotKeywords() {
        return hotKeywords;
    }

    public void setHotKeywordItems(List<HotKeywordItem> hotKeywordItems) {
        this.hotKeywordItems = hotKeywordItems;
    }

    public void setHotKeywords(List<KeywordData> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }
}
