/*
 * Inflates the given layout into the parent without attaching it and binds the inflated view with
 * data binding, but bindData leaves the view unchanged.
 */
package sellershop.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.PlainBaseBinding
import net.sytador.common.shopping.search.BaseViewHolder

class DataBindingViewHolder(layoutId: Int, parent: ViewGroup) : net.sytador.common.shopping.search.BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: PlainBaseBinding

    init {
        // requireNotNull throws here if the inflated layout is not a data-binding layout, so
        // construction fails early instead of at a later use.
        binding = requireNotNull(DataBindingUtil.bind(itemView))
    }

    override fun bindData(any:Any?){

    }
}
