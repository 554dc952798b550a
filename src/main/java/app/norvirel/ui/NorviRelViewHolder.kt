/*
 * Shows the title of a NorviRelViewObject in a data-bound row inflated from the given layout.
 */
package app.norvirel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.NorviRelItemBinding3
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Move Pick Item ViewHolder
 */
class NorviRelViewHolder(layoutRes: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * bind returns null when the inflated layout is not a data-binding layout, so a wrong
     * layoutRes fails here as soon as the holder is constructed.
     */
    private val binding: NorviRelItemBinding3 = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(o: Any?) {
        bindView(o as NorviRelViewObject?)
    }

    /**
     * A null view object binds nothing, so a recycled row keeps the title it showed before; a
     * non-null value of another type already fails the cast in bindData.
     */
    fun bindView(viewObject: NorviRelViewObject?) {
        viewObject?.let {
            binding.run {
                bindTitle(this, viewObject)
            }
        }
    }

    private fun bindTitle(itemBinding: NorviRelItemBinding3, viewObject: NorviRelViewObject) {
        itemBinding.titleText.text = viewObject.title
    }

}
