/*
 * Filter button row: binding a CategoryData puts its gdlcName on the button, and any other item
 * leaves the text unchanged before the base onBind runs.
 */
package net.sytador.common.menu.holders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.ButtonLayoutBinding
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.module.base.BaseViewHolder2

class FilterCategoryHolder(@LayoutRes layoutResId: Int, parent: ViewGroup)
    : BaseViewHolder2(layoutResId, parent) {

    override fun onBind(item: Any?) {
        (item as? CategoryData)?.let {
            bind(binding as ButtonLayoutBinding, item)
        }
        super.onBind(item)
    }

    private fun bind(binding: ButtonLayoutBinding, item: CategoryData) {
        binding.button.text = item.gdlcName
    }
}
