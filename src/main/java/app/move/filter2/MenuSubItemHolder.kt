/*
 * Binds one sub-item row of the popup menu, styles its overlay by list type and reports taps on
 * unselected rows to the PopupValueListener by adapter position.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuSubItemBinding
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.filterpopup.PopupValueListener

class MenuSubItemHolder private constructor(private val binding: MenuSubItemBinding, private val listener: PopupValueListener?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setLabel("home_action")
        // The binding's selected state follows whether the device is a tablet and is set once per
        // holder, not per row.
        binding.setSelected(ConfigUtils.isTablet(binding.root.context))
    }

    fun bind(moveMenuSubData: MoveMenuSubData?, isBuyList: Boolean) {
        binding.setSubData(moveMenuSubData)
        binding.executePendingBindings()
        // Buy lists get a 20 dp overlay in the new overlay colour, other lists 1 dp in the default
        // colour; both branches set everything, so recycled rows are fully restyled.
        if (isBuyList) {
            val lp = binding.overlay.layoutParams as ConstraintLayout.LayoutParams
            lp.height = AppUtils.scaleDp(binding.root.context, 20f)
            binding.overlay.layoutParams = lp
            binding.overlay.setBackgroundColor(itemView.context.resources.getColor(R.color.filter_overlay_color_new))
        } else {
            val lp = binding.overlay.layoutParams as ConstraintLayout.LayoutParams
            lp.height = AppUtils.scaleDp(binding.root.context, 1f)
            binding.overlay.layoutParams = lp
            binding.overlay.setBackgroundColor(itemView.context.resources.getColor(R.color.filter_overlay_default_color))
        }

        binding.container.setOnClickListener { v: View -> onItemClick(moveMenuSubData, v) }
    }

    private fun onItemClick(moveMenuSubData: MoveMenuSubData?, v: View) {
        // Only a tap on an unselected sub-item reaches the listener, and the bound data must be
        // non-null when the row is tapped.
        if (!moveMenuSubData!!.isSelect) {
            listener!!.onValueChanged(adapterPosition)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: PopupValueListener?): MenuSubItemHolder {
            val itemBinding = MenuSubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return MenuSubItemHolder(itemBinding, listener)
        }
    }
}
