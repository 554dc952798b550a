/*
 * Inflates the given layout under the parent as a section row in a search list and sends each
 * bound item to bindSection as a section view object.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SectionSearchBinding
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeSectionHolder(layoutId: Int,
                            parent: ViewGroup,
                            private val searchViewModel: MoveSearchViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * DataBindingUtil.bind returns null when the inflated layout is not a data binding layout, so
     * a wrong layoutId fails here at construction.
     */
    private val binding: SectionSearchBinding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(item: Any?) {
        // The nullable cast lets a null item through but throws ClassCastException for any other
        // type.
        bindSection(item as MoveHomeSectionViewObject?)
    }

    fun bindSection(item: MoveHomeSectionViewObject?) {

    }
}
