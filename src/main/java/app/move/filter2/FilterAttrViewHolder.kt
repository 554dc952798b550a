/*
 * Binds one attribute row of the filter popup. bind shows the attribute's name and passes its
 * isSelect flag to the binding's enabled state. A tap on the row reports the holder's adapter
 * position to the PopupItemListener.
 */
package app.move.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WishFilterBinding
import app.move.filter.MoveFilterAttrAdapter
import net.sytador.common.move.domain.models.srp.MoveFilterAttrListVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.PopupItemListener
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

/**
 * 속성명 ViewHolder
 */
class FilterAttrViewHolder private constructor(
        private val binding: WishFilterBinding,
        private val popupInterface: MoveFilterPopupInterface?,
        private val adapter: MoveFilterAttrAdapter,
        private val viewModel: MoveFilterPopupViewModel,
        private val attrInterface: PopupItemListener) : RecyclerView.ViewHolder(binding.root) {

    private var context: Context = binding.root.context
    private var query = ""
    /**
     * Records the position given to bind; the click handler reads adapterPosition instead.
     */
    private var position = 0

    init {
        // adapterPosition is read when the tap happens, so the reported index follows later list
        // changes. After the item is removed it is -1.
        binding.root.setOnClickListener {
            this.attrInterface.onItemSelected(adapterPosition)
        }
    }

    fun bind(item: MoveFilterAttrListVO, position: Int, selectedPosition: Int) {
        this.position = position
        binding.setEnabled(item.isSelect)
        binding.setText(item.name)
    }

    companion object Factory {
        /**
         * Inflates the row against the parent without attaching it; the constructor is private, so
         * this is the only way to build the holder.
         */
        fun create(parent: ViewGroup, popupInterface: MoveFilterPopupInterface?, adapter: MoveFilterAttrAdapter,
                   viewModel: MoveFilterPopupViewModel, attrInterface: PopupItemListener): FilterAttrViewHolder {
            val binding = WishFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterAttrViewHolder(binding, popupInterface, adapter, viewModel, attrInterface)
        }
    }
}
