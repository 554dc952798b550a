/*
 * Applies the holder's paddingPx as item spacing to a FlexboxLayout when posted.
 */
package app.goods.section

import com.google.android.flexbox.FlexboxLayout
import app.context.setItemSpacing

internal class PriceLayoutRunnable(private val layout: FlexboxLayout, private val holder: SectionGoodsViewHolder2) : Runnable {
    override fun run() {
        layout.setItemSpacing(0, holder.paddingPx)
    }
}
