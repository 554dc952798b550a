/*
 * Renders one detail choice: the title shows its name and the binding's enabled flag mirrors its
 * selected state.
 */
package app.norvirel.ui

import android.content.Context
import android.view.ViewGroup
import app.databinding.SimpleRowBinding
import app.recycler.base.BindingViewHolder
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeDetailVO

class NorviRelDetailViewHolder internal constructor(layoutResId: Int, parent: ViewGroup) :
    BindingViewHolder(layoutResId, parent) {

    private val context: Context = (binding as SimpleRowBinding).root.context


    /**
     * The item must be a NorviRelAttributeCodeDetailVO. Anything else throws ClassCastException.
     */
    override fun bindData(item: Any?) {
        // The NorviRelAttributeCodeDetailVO type is non-null, so a null item also throws, a
        // NullPointerException rather than ClassCastException.
        bindDetail(item as NorviRelAttributeCodeDetailVO)
    }

    fun bindDetail(item: NorviRelAttributeCodeDetailVO) {
        (binding as SimpleRowBinding).setEnabled(item.selected)
        (binding as SimpleRowBinding).titleView.text = item.name
        (binding as SimpleRowBinding).executePendingBindings()
    }
}
