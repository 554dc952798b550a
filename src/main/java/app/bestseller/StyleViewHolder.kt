/*
 * Binds one style to a radio button row, showing its name and selection state and reporting clicks
 * through the callback.
 */
package app.bestseller

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.RadioButtonBinding
import app.recycler.base.BindingViewHolder
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerStyleViewObject

class StyleViewHolder(@LayoutRes layoutId: Int, parent: ViewGroup, private val onClick: (MoveSectionBestSellerStyleViewObject) -> Unit) :
    BindingViewHolder(layoutId, parent) {

    override fun bindData(`object`: Any?) {
        bindStyle(`object` as MoveSectionBestSellerStyleViewObject)
    }

    fun bindStyle(item: MoveSectionBestSellerStyleViewObject) {
        // The layout passed in must produce a RadioButtonBinding, otherwise this cast throws.
        val radioButton = (binding as RadioButtonBinding).radioButton
        radioButton.isChecked = item.isSelected
        radioButton.text = item.styleName

        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        radioButton.setOnClickListener { it ->
            onClick(item)
        }

        (binding as RadioButtonBinding).executePendingBindings()
    }
}
