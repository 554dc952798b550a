/*
 * Inflates a home section layout and binds it to MoveHomeSectionBinding. bindData casts its
 * argument to MoveHomeSectionViewObject, so any other non-null type throws ClassCastException
 * before bindSection runs.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveHomeSectionBinding
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class HomeSectionViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding = requireNotNull(DataBindingUtil.bind<MoveHomeSectionBinding>(itemView))

    override fun bindData(`object`: Any?) {
        bindSection(`object` as MoveHomeSectionViewObject?)
    }

    fun bindSection(section: MoveHomeSectionViewObject?) {
    }
}
