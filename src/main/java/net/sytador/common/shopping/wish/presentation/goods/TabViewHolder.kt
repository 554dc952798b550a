/*
 * Two-image tab switch between the goods list and the group list. bindTabState marks the image for
 * the current ViewMode as selected and disables both images in GROUP_EDIT. It also installs a
 * container click that asks WishGoodsViewModel for the other list mode. The new highlight appears
 * only once the holder is bound again with the changed mode.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ImageHolderBinding
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel.ViewMode

class TabViewHolder(
    @LayoutRes layoutRes: Int,
    private val parentView: ViewGroup,
    private val viewModel: WishGoodsViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parentView.context).inflate(layoutRes, parentView, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<ImageHolderBinding>(itemView))

    /**
     * Mode is the one captured at bind time: GOODS_LIST requests GROUP_LIST and the reverse.
     * GROUP_EDIT and null do nothing, so the container click is inert during group editing.
     */
    private fun onTabClick(mode: ViewMode?, holder: TabViewHolder, view: View) {
        when (mode) {
            ViewMode.GOODS_LIST -> {
                holder.viewModel.changeMode(ViewMode.GROUP_LIST)
            }
            ViewMode.GROUP_LIST -> {
                holder.viewModel.changeMode(ViewMode.GOODS_LIST)
            }
            else -> Unit
        }
    }

    override fun bindData(any: Any?) {
        // The item must be a ViewMode or null; any other type throws ClassCastException on this
        // cast.
        val viewMode = any as ViewMode?
        bindTabState(viewMode)
    }

    fun bindTabState(viewMode: ViewMode?) {
        val bd = binding
        when (viewMode) {
            ViewMode.GROUP_LIST -> {
                bd.imageLeft.isSelected = false
                bd.imageRight.isSelected = true

                bd.imageLeft.isEnabled = true
                bd.imageRight.isEnabled = true
            }
            ViewMode.GOODS_LIST -> {
                bd.imageLeft.isSelected = true
                bd.imageRight.isSelected = false

                bd.imageLeft.isEnabled = true
                bd.imageRight.isEnabled = true
            }
            // Selection is left as it was, so the last highlighted tab stays marked while both
            // images are disabled.
            ViewMode.GROUP_EDIT -> {
                bd.imageLeft.isEnabled = false
                bd.imageRight.isEnabled = false
            }
            else -> {
                bd.imageLeft.isSelected = true
                bd.imageRight.isSelected = false

                bd.imageLeft.isEnabled = true
                bd.imageRight.isEnabled = true
            }
        }

        bd.container.setOnClickListener {
            onTabClick(viewMode, this, it)
        }
    }
}
