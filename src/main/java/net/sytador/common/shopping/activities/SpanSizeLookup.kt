package net.sytador.common.shopping.activities

import net.sytador.common.views.filter.StickyHeaderGridLayoutManager

/**
 * Every item in every section spans 3 spans, whatever its section or position.
 */
internal class SpanSizeLookup : StickyHeaderGridLayoutManager.SectionSpanSizeLookup() {
    override fun getSpanSize(sectionIndex: Int, itemIndex: Int): Int {
        return 3
    }
}
