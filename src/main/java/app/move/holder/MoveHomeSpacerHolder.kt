/*
 * Inflates a two-text layout as a spacer row and, on each bind, pushes its title text down by the
 * tab height; the bound item's contents are not read.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TwoTextBinding5
import app.media.DimenUtil
import net.sytador.common.R
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeSpacerHolder(layoutId: Int,
                           parent: ViewGroup,
                           private val searchViewModel: MoveSearchViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * A layoutId whose layout has no data binding makes bind return null and construction throw.
     */
    private val binding: TwoTextBinding5 = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(item: Any?) {
        bindSection(item as MoveHomeSectionViewObject?)
    }

    /**
     * The top margin is written into the title's existing params only when they are margin params;
     * with any other params type the title keeps its position.
     */
    fun bindSection(item: MoveHomeSectionViewObject?) {
        (binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = DimenUtil.getDimenPixel(binding.root.context, R.dimen.tab_height)
        }
    }
}
