/*
 * Binds one sub-menu row of the popup: it shows the menu, attaches a prepared analytics click
 * event, sizes and colours the divider by list type, and reports taps on unselected rows to the
 * PopupValueListener by adapter position.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.databinding.SubMenuBinding
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.shopping.move.filterpopup.PopupValueListener

class MenuItemHolder private constructor(private val binding: SubMenuBinding, private val listener: PopupValueListener?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setLabel("home_action")
        binding.setExpanded(ConfigUtils.isTablet(binding.root.context))
    }

    /**
     * The event carries the menu's connectUrl and a map whose action is the row position as text,
     * such as "3" for the fourth row; it is built in bind, so it keeps the position the row had
     * then.
     */
    private fun buildClickEvent(menu: SubMenu?): ClickVMEvent {
        val pos = adapterPosition
        val attrsMap = ArrayMap<String, String>()
        attrsMap[AnalyticsKeys.category] = "app_beauty_popup"
        attrsMap[AnalyticsKeys.action] = pos.toString()
        return ClickVMEvent(menu?.connectUrl, "home_action", "", "home", attrsMap)
    }

    fun bind(menu: SubMenu?, isBuyList: Boolean) {
        binding.setSubMenu(menu)

        binding.setClickEvent(buildClickEvent(menu))
        binding.executePendingBindings()
        // Both branches set height and colour, so a recycled row never keeps the divider of the
        // list type it showed before.
        if (isBuyList) {
            val lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            lp.height = AppUtils.scaleDp(binding.root.context, 20f)
            binding.divider.layoutParams = lp
            binding.divider.setBackgroundColor(itemView.context.resources.getColor(R.color.filter_overlay_color_new))
        } else {
            val lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            lp.height = AppUtils.scaleDp(binding.root.context, 1f)
            binding.divider.layoutParams = lp
            binding.divider.setBackgroundColor(itemView.context.resources.getColor(R.color.filter_overlay_default_color))
        }

        binding.root.setOnClickListener { v: View? -> onItemClick(menu, v) }
    }

    private fun onItemClick(menu: SubMenu?, v: View?) {
        // A tap on the row that is already selected does nothing; otherwise the listener gets the
        // row's current position.
        if (menu != null && !menu.isSelect) {
            listener!!.onValueChanged(adapterPosition)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: PopupValueListener?): MenuItemHolder {
            val menuBinding = SubMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return MenuItemHolder(menuBinding, listener)
        }
    }
}
