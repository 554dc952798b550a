package aldevex.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The divider row between the promotion's sections: its layout draws the divider, and the row
 * carries no data.
 */
class PromotionDividerViewHolder(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup,
    private val viewModel: MoveAldeVexViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    override fun bindData(data: Any?) {
    }
}
