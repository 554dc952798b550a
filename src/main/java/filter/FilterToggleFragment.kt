package filter

import net.sytador.common.domain.models.module.FilterToggleVO

/**
 * A seller shop tab page with a filter toggle (the all-items and promotion pages). The seller
 * shop screen shows the page's toggle over the pager, and a tap flips the page's selection, clears
 * its list and loads it again.
 */
interface FilterToggleFragment {
    /**
     * The toggle's text and colour, or null when the page has none to show.
     */
    fun getFilterToggle(): FilterToggleVO?

    fun isFilterSelected(): Boolean

    fun setFilterSelected(isSelected: Boolean)

    /**
     * Drops the loaded pages, so the next load starts again from the first.
     */
    fun clearItems()

    fun loadItems()
}
