/*
 * Inflates a row layout and binds it through TwoTextBinding5. The adapter hook casts each item to
 * MoveHomeSectionViewObject? and passes it to bindSection.
 */
package app.move.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TwoTextBinding5
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeSectionViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {
    /**
     * requireNotNull makes construction fail at once if the inflated view has no data-binding
     * layout.
     */
    private val binding: TwoTextBinding5 = requireNotNull(DataBindingUtil.bind(itemView))

    fun bindSection(sectionObject: MoveHomeSectionViewObject?) {
    }

    override fun bindData(data: Any?) {
        bindSection(data as MoveHomeSectionViewObject?)
    }
}
