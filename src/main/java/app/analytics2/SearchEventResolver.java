/*
 * Maps a keyword to a search event: a null or empty keyword gives AUTOCOMPLETE and any other
 * keyword gives SEARCH_HISTORY.
 */
package app.analytics2;

public abstract class SearchEventResolver {
    public static final SearchEvent resolve(String keyword) {
        boolean isEmpty = keyword == null || keyword.length() == 0;
        return isEmpty ? SearchEvent.AUTOCOMPLETE : SearchEvent.SEARCH_HISTORY;
    }
}
