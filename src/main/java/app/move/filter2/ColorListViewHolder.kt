/*
 * Hosts a nested list of colour swatches inside one filter row. The MoveFilterColorAdapter is
 * built once per holder, and each bindColors call only replaces its data and selected position.
 */
package app.move.filter2

import app.move.filter.MoveFilterColorAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerListBinding7
import net.sytador.common.move.domain.models.srp.MoveFilterColorVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.views.filter.FilterViewHolders.BaseFilterViewHolder

class ColorListViewHolder private constructor(
    private val binding: RecyclerListBinding7,
    mfi: MoveFilterInterface?,
    mfpi: MoveFilterPopupInterface?
) : BaseFilterViewHolder(binding.root) {

    private val filterInterface = mfi
    lateinit var colorAdapter: MoveFilterColorAdapter
    /**
     * Declared before the init block, so it is already set when init hands it to the colour
     * adapter. Moving it below init would pass null.
     */
    private val popupInterface = mfpi
    private var selectedPos = -1

    companion object {

        @JvmStatic
        fun create(
            parent: ViewGroup,
            mfi: MoveFilterInterface?,
            mfpi: MoveFilterPopupInterface?
        ): ColorListViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RecyclerListBinding7.inflate(layoutInflater, parent, false)
            return ColorListViewHolder(binding, mfi, mfpi)
        }
    }

    init {
        colorAdapter = MoveFilterColorAdapter(itemView.context, popupInterface)
        binding.recyclerView.adapter = colorAdapter
    }

    /**
     * Throws if item or its id is null.
     */
    fun bindColors(item: MoveFilterColorVO?, selectPos: Int) {
        this.selectedPos = selectPos
        colorAdapter.setData(item!!.items, item.id!!, selectPos)
    }
}
