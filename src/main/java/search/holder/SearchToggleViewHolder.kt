/*
 * Shows a collapse control: tapping its icon calls setActive(false), the counterpart of the expand
 * icon in the rotating keyword holder. Binding accepts a list but displays nothing from it, so the
 * row looks the same for every item.
 */
package search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.IconLabelBinding
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

class SearchToggleViewHolder(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: IconLabelBinding = requireNotNull(DataBindingUtil.bind<IconLabelBinding>(itemView))

    init {
        binding.icon
                .setOnClickListener({ view -> onCollapseClicked(view) })
    }

    private fun onCollapseClicked(view: View) {
        searchInterface.setActive(false)
    }

    override fun bindData(data: Any?) {
        // Null passes the cast; a value that is not an ArrayList throws ClassCastException.
        val items = data as ArrayList<*>?
        bindItems(items)
    }

    fun bindItems(items: ArrayList<*>?) {

    }

}
