/*
 * A data-bound holder for a sub menu row. init sets a fixed title and the tablet flag once. bind
 * sets the menu and a ClickVMEvent, flushes the bindings, restyles the divider from status and
 * sets the title's click listener. A title click routes to menu.connectUrl through routeUrlSimple
 * unless the menu is null or already selected.
 */
package app.searchresult.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics2.AnalyticsKeys
import app.databinding.SubMenuBinding3
import app.util3.ConfigUtils
import app.util2.AppUtils
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.main.viewmodel.ClickVMEvent

/**
 * SubMenu RecyclerView ViewHolder
 * 바인딩된 SubMenuBinding3 객체를 유지하고 있다.
 */
class SubMenuHolder private constructor(private val binding: SubMenuBinding3) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * The analytics action is the adapter position read when bind runs, so position 3 gives "3",
     * and a holder with no position gives "-1". The category is always "app_beauty_popup".
     */
    private fun createClickEvent(menu: SubMenu?): ClickVMEvent {
        // 클릭 이벤트 구성
        val position = adapterPosition
        val parameters: MutableMap<String, String> = ArrayMap()
        parameters[AnalyticsKeys.category] = "app_beauty_popup"
        parameters[AnalyticsKeys.action] = position.toString()

        return ClickVMEvent(menu?.connectUrl,
            "home_action", "", "home", parameters)
    }

    /**
     * Runs once per holder; the tablet flag comes from the root view's context and does not change
     * on later binds.
     */
    init {
        this.binding.setTitle("home_action")
        this.binding.setSelected(ConfigUtils.isTablet(this.binding.root.context))
    }

    fun bind(menu: SubMenu?, status: Boolean) {
        binding.setSubMenu(menu)

        // data 바인딩을 일괄처리
        binding.setClickEvent(createClickEvent(menu))
        // Pushes the new menu and click event onto the views now rather than at the next frame, so
        // a recycled row does not draw its previous menu.
        binding.executePendingBindings()


        // status true makes the divider a 20dp transparent spacer, and false makes it a 1dp gray
        // line. Both branches set height and background, so a recycled row keeps nothing from an
        // earlier bind.
        if (status) {
            val dividerLayoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            dividerLayoutParams.height = AppUtils.scaleDp(binding.root.context, 20f)
            binding.divider.layoutParams = dividerLayoutParams

            binding.divider.background = ColorDrawable(Color.TRANSPARENT)
        } else {
            val dividerLayoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            dividerLayoutParams.height = AppUtils.scaleDp(binding.root.context, 1f)
            binding.divider.layoutParams = dividerLayoutParams
            binding.divider.setBackgroundColor(itemView.context.resources.getColor(R.color.divider_gray_eb_2))
        }

        // The listener is replaced on every bind and captures that bind's menu.
        binding.goodsTitle.setOnClickListener { v -> onItemClick(menu, this@SubMenuHolder, v) }
    }

    companion object {

        /**
         * XML 바인딩 객체(SubMenuBinding3)를 생성하고 ViewHolder 에 등록한다.
         * @return SubMenuHolder ViewHolder 객체
         */
        fun create(parent: ViewGroup, fragment: Fragment): SubMenuHolder {
            val binding: SubMenuBinding3 = SubMenuBinding3.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return SubMenuHolder(binding)
        }

        /**
         * SubMenu 클릭 이벤트 처리
         */
        private fun onItemClick(menu: SubMenu?, holder: SubMenuHolder, view: View) {
            // A menu with isSelect true ignores the click, so the current selection is not routed
            // to again.
            if (menu == null || menu.isSelect) return
            AppUtils.routeUrlSimple(holder.binding.root.context, menu.connectUrl)
        }
    }
}
