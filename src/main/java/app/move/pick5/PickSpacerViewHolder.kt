package app.move.pick5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Blank gap above the category best section (view type 199); the row carries no data.
 */
class PickSpacerViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(View(parent.context)) {

    init {
        val height = (16 * parent.resources.displayMetrics.density).toInt()
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun bindData(data: Any?) {
    }
}
