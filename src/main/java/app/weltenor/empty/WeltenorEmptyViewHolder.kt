package app.weltenor.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The weltenor product list's empty row (view type 17): the given layout as it is, with nothing to
 * bind.
 */
class WeltenorEmptyViewHolder(resId: Int, parent: ViewGroup)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {

    override fun bindData(data: Any?) {
    }
}
