/*
 * Puts a list payload into the row's existing BestSellerTextAdapter before the base bind runs.
 * Data that is not a list, or a different adapter type, leaves the list as it was.
 */
package app.holder

import app.databinding.RecyclerBinding8
import net.sytador.common.module.base.BaseViewHolder2
import android.view.ViewGroup

class ItemListViewHolder(private val viewType: Int, parent: ViewGroup)
    : BaseViewHolder2(viewType, parent) {

    override fun onBind(data: Any?) {
        val model = if (data is List<*>) data else null
        if (model != null) {
            val adapter = (binding as RecyclerBinding8).recyclerView.adapter

            @Suppress("UNCHECKED_CAST")
            (adapter as? BestSellerTextAdapter)?.replaceItems(model as List<Any>)
        }
        // Runs for every payload, list or not.
        super.onBind(data)
    }
}
