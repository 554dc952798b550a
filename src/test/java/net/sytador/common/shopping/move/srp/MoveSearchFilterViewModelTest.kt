/*
 * Tests applyPendingSearch through FilterModel, a subclass whose overrides do nothing except count
 * clearSelections calls. With pendingRun set, the callback must receive sort, keyword and colour
 * unchanged, an empty category and promotion flag, and page 1. The model must also empty its
 * category filter, clear selections once and reset pendingRun. Without a pending search, neither
 * the callback nor clearing may happen.
 */
package net.sytador.common.shopping.move.srp

import android.content.Context
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class MoveSearchFilterViewModelTest {

    private class FilterModel : MoveSearchFilterViewModel() {
        /**
         * Counts clearSelections calls, so the tests can tell one clearing per pending run from
         * none.
         */
        var cleared = 0
        override val searchInfoData = MoveSearchInfo()
        override fun requestSearch(isPageBtn: Boolean) {}
        override fun isFilterAvailable() = true
        override fun onFilterSelected(filterId: String) {}
        override fun refreshFilters() {}
        override fun onCategoryClicked(imageData: MoveFilterCategoryDataVO) {}
        override fun clearSelections() { cleared++ }
        override fun updateSortOption(value: String) {}
        override fun updateFilterValue(value: String) {}
        override fun showFilterHint(context: Context, isMobile: Boolean) {}
        override fun getFilterTitle() = ""
    }

    @Test
    fun pendingSearchKeepsOnlySortKeywordAndColour() {
        val model = FilterModel()
        model.pendingRun = true
        model.categoryCodeFilter = "100"
        val info = MoveSearchInfo().apply {
            sort = 3
            searchKeyword = "bag"
            related_bg_color = "#ffffff"
            category = "200"
            // Page 4 is expected back as 1, so a pending search starts again from the first page.
            pageNo = 4
            promotionYn = "Y"
        }
        var ran: MoveSearchInfo? = null

        model.applyPendingSearch(false, info) { ran = it }

        val run = ran!!
        assertEquals(3, run.sort)
        assertEquals("bag", run.searchKeyword)
        assertEquals("#ffffff", run.related_bg_color)
        assertEquals("", run.category)
        assertEquals(1, run.pageNo)
        // Without a promotion toggle the promotion flag is not carried over.
        assertEquals("", run.promotionYn)
        assertEquals("", model.categoryCodeFilter)
        assertEquals(1, model.cleared)
        assertFalse(model.pendingRun)
    }

    @Test
    fun nothingRunsWhenNoSearchIsPending() {
        val model = FilterModel()
        var ran: MoveSearchInfo? = null

        // pendingRun is never set here, so the callback must stay unused whatever the first
        // argument is.
        model.applyPendingSearch(true, MoveSearchInfo()) { ran = it }

        assertNull(ran)
        assertEquals(0, model.cleared)
    }
}
