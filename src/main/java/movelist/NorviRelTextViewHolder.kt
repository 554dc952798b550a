/*
 * Fills a row's two text views from a NorviRelViewObject.
 */
package movelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.TwoTextBinding
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelTextViewHolder(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * Fails at construction if the layout has no data binding.
     */
    private val binding: TwoTextBinding = requireNotNull(DataBindingUtil.bind(itemView))

    override fun bindData(data: Any?) {
        // Null data skips binding, and any other type throws ClassCastException.
        bindPick(data as NorviRelViewObject?)
    }

    fun bindPick(pick: NorviRelViewObject?) {
        pick?.let {
            bindTexts(binding, it)
        }
    }

    private fun bindTexts(binding: TwoTextBinding, pick: NorviRelViewObject) {
        binding.apply {
            // The title goes to the second view and the description to the first.
            secondTextView.text = pick.title
            firstTextView.text = pick.description
        }

    }

}
