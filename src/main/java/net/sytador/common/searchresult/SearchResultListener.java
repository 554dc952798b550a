/*
 * Callbacks from the results adapter and its holders back to the hosting fragment. They cover
 * filter order and selection, search updates, load completion, scrolling and retry.
 */
package net.sytador.common.searchresult;

import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.shopping.search.SearchInfo;

public interface SearchResultListener {

    void onItemChanged(int type);

    void onFilterOrderChanged(FilterOrderData item);

    void onSearchInfoUpdated(SearchInfo searchInfo);

    void onSearchRequested(SearchInfo searchInfo);

    void onLoadFinished();

    void scrollToCategoryTop();

    void onFilterSelected(SearchInfo searchInfo);

    void onRetry();
}
