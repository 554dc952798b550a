/*
 * Inflates a menu row and binds it to MoveMenuBinding; bindData accepts only a String or null and
 * throws ClassCastException for any other item.
 */
package app.norvirel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.MoveMenuBinding
import net.sytador.common.shopping.search.BaseViewHolder

class TextViewHolder(layoutResId: Int, parent: ViewGroup) :
    BaseViewHolder<Any>(
        LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
    ) {
    /**
     * requireNotNull throws if the inflated layout has no data binding.
     */
    private val binding: MoveMenuBinding =
        requireNotNull(DataBindingUtil.bind<ViewDataBinding>(this.itemView)) as MoveMenuBinding

    override fun bindData(item: Any) {
        bindData(item as String?);
    }

    fun bindData(item: String?) {
    }
}
