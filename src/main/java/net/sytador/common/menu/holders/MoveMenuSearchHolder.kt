/*
 * Shows one search row as two horizontal lists, the upper fed by the item's abc entries and the
 * lower by its style entries. Each holder builds its two adapters once and attaches them in init,
 * so every later bind only hands them fresh lists.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DualRecyclerBinding
import net.sytador.common.menu.adapter.MoveMenuAbcAdapter
import net.sytador.common.menu.adapter.MoveMenuStyleAdapter
import net.sytador.common.menu.data.PelraDorSearchData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Search row of the menu's shop list: the shops' initials on top and the styles below, each in its
 * own horizontal list.
 */
class MoveMenuSearchHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        val viewModel: MenuViewModel
) : BaseViewHolder<PelraDorSearchData>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * requireNotNull throws while the holder is built if the inflated layout carries no data
     * binding of this type.
     */
    val binding: DualRecyclerBinding = requireNotNull(DataBindingUtil.bind<DualRecyclerBinding>(itemView))
    val abcAdapter = MoveMenuAbcAdapter(viewModel)
    val styleAdapter = MoveMenuStyleAdapter(viewModel)

    init {
        binding.topListView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.topListView.adapter = abcAdapter
        binding.bottomListView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomListView.adapter = styleAdapter
    }

    override fun bindData(item: PelraDorSearchData?) {
        // A null item, or a null list inside it, becomes an empty list, so both adapters always
        // receive a list.
        abcAdapter.summitList(item?.abc ?: emptyList())
        // The style adapter gets a new mutable copy rather than the item's own list.
        styleAdapter.summitList((item?.style ?: emptyList()).toMutableList())
    }
}
