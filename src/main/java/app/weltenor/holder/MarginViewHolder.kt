/*
 * Holds an empty spacer row whose top margin is set from a dp value passed in as data.
 */
package app.weltenor.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SingleViewBinding
import app.util2.AppUtils
import net.sytador.common.shopping.search.BaseViewHolder

class MarginViewHolder(resId: Int, parent: ViewGroup)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
    private val binding: SingleViewBinding = requireNotNull(DataBindingUtil.bind(itemView))

    override fun bindData(data: Any?) {
        setTopMargin(data as Float?)
    }

    /**
     * Null, zero or negative values leave whatever margin the view already has. For example, 12f
     * is converted to pixels by dpToPxContext and written to topMargin.
     */
    fun setTopMargin(marginDp: Float?) {
        marginDp?.takeIf { it > 0 }?.let { marginDp ->
            val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let { safeLayoutParams ->
                safeLayoutParams.topMargin = AppUtils.dpToPxContext(binding.root.context, marginDp)
            }
        }
    }
}
