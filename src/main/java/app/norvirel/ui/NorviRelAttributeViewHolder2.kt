/*
 * Binds one NorviRelAttributeCodeVO into an ItemSelectBinding row, setting its selected state and
 * its title.
 */
package app.norvirel.ui

import android.content.Context
import android.view.ViewGroup
import app.databinding.ItemSelectBinding
import app.recycler.base.BindingViewHolder
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeVO

class NorviRelAttributeViewHolder2(layoutRes: Int, parent: ViewGroup) : BindingViewHolder(layoutRes, parent) {

    private val context: Context = (binding as ItemSelectBinding).root.context

    /**
     * Anything other than a NorviRelAttributeCodeVO, including null, fails the cast.
     */
    override fun bindData(o: Any?) {
        bindAttribute(o as NorviRelAttributeCodeVO)
    }

    /**
     * executePendingBindings applies the selected variable at once instead of on the next frame,
     * so a recycled row does not briefly show the previous item's state.
     */
    fun bindAttribute(item: NorviRelAttributeCodeVO) {
        (binding as ItemSelectBinding).apply {
            setSelected(item.selected)
            titleText.text = item.name
            executePendingBindings()
        }
    }

}
