/*
 * Callback contract for search results, events and errors; onSearchEvent receives several
 * parameter maps and a flag that marks the final event.
 */
package app.analytics2;

import java.util.Map;

public interface SearchResultListener {
    void onSearchResult(Map<String, String> params, GaTracker callback);
    void onSearchEvent(String event, Map<String, String> category, Map<String, Map<String, String>> action,
                       Map<String, String> label, GaTracker callback, boolean isLastEvent);
    void onSearchError(Map<String, String> params, GaTracker callback);
}
