/*
 * Makes every grid item occupy exactly one column, so rows fill to the span count.
 */
package net.sytador.common.module.filterpopup

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
