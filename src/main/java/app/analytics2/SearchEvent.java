/*
 * Lists search interactions, each with a fixed analytics category and action, and builds
 * three-entry parameter maps keyed by the AnalyticsKeys category, action and label keys. The
 * caller chooses what fills the label slot: one of two fixed words or a position index.
 */
package app.analytics2;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchEvent {
    SEARCH_KEYWORD("Search_Keyword", "app_search", "search_submit"),
    SEARCH_HISTORY("Search_History", "app_search", "recent_keyword"),
    POPULAR_KEYWORD("Popular_Keyword", "app_search", "popular keyword"),
    AUTOCOMPLETE("Autocomplete", "app_search", "auto"),
    RECENT_SEARCH("Recent_Search", "app_search_result", "related");

    private final String eventLabel;
    private final String category;
    private final String action;
    private static final EnumEntries LOOKUP_TABLE = EnumEntriesKt.enumEntries(values());

    SearchEvent(String eventLabel, String category, String action) {
        this.eventLabel = eventLabel;
        this.category = category;
        this.action = action;
    }

    /**
     * The label is "move" when showMoveLabel is true and the other fixed word otherwise, so
     * SEARCH_KEYWORD.buildParams(true) gives category app_search, action search_submit and label
     * move.
     */
    public final Map<String, String> buildParams(boolean showMoveLabel) {
        AnalyticsKeys keys = AnalyticsKeys.INSTANCE;
        return MapsKt.mapOf(
                TuplesKt.to(keys.getCATEGORY_KEY(), category),
                TuplesKt.to(keys.getACTION_KEY(), action),
                TuplesKt.to(keys.getLABEL_KEY(), showMoveLabel ? "move" : "qoo10")
        );
    }

    /**
     * The label is the decimal index, so AUTOCOMPLETE.buildIndexedParams(3) gives app_search, auto
     * and "3"; a negative index keeps its minus sign.
     */
    public final Map<String, String> buildIndexedParams(int index) {
        AnalyticsKeys keys = AnalyticsKeys.INSTANCE;
        return MapsKt.mapOf(
                TuplesKt.to(keys.getCATEGORY_KEY(), category),
                TuplesKt.to(keys.getACTION_KEY(), action),
                TuplesKt.to(keys.getLABEL_KEY(), String.valueOf(index))
        );
    }

    /**
     * eventLabel goes into neither map and can only be read through this getter.
     */
    public final String getEventLabel() {
        return eventLabel;
    }
}
