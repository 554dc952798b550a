package net.sytador.common.shopping.activities

import net.sytador.common.searchresult.SearchViewModel

object SearchLowestPriceUtils {

    /**
     * True only when lastSearchKeyword equals this fixed name, ignoring case; a null view model or
     * keyword gives false.
     */
    fun isElasticLowestPriceSearch(searchViewModel: SearchViewModel?): Boolean {
        return searchViewModel?.lastSearchKeyword?.equals("GetSectionLowestPriceByElasticSearch", ignoreCase = true) ?: false
    }
}
