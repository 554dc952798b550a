/*
 * Inflates the given layout into the parent without attaching it and binds nothing, so the row
 * always shows its static layout.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import net.sytador.common.shopping.search.BaseViewHolder

class EmptyWishViewHolder(
    layoutId: Int,
    private val parent: ViewGroup
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    override fun bindData(data: Any?) {
        // This is static view holder.
    }
}
