package commonholder

import android.view.LayoutInflater
import android.view.ViewGroup
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * A row whose layout is its whole content, such as the empty-state row of a section with no
 * items; it binds nothing.
 */
class LayoutViewHolder(layoutRes: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    override fun bindData(data: Any?) {
    }
}
