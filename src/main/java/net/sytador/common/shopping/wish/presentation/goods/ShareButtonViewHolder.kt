/*
 * Share button row: each bind attaches a click listener to the title text that opens the tabbed
 * dialog from AppUtils, passing the parent's context, the view model factory and the fixed "other"
 * argument.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ImageTextPairBinding
import app.util2.AppUtils
import net.sytador.common.shopping.search.BaseViewHolder

class ShareButtonViewHolder(
    @LayoutRes layoutRes: Int,
    private val parentView: ViewGroup,
    private val providerFactory: ViewModelProvider.Factory
) : BaseViewHolder<Any>(LayoutInflater.from(parentView.context).inflate(layoutRes, parentView, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<ImageTextPairBinding>(itemView))

    private fun onShareClick(holder: ShareButtonViewHolder, view: View) {
        AppUtils.showDialogWithTabs(holder.parentView.context, null, null, "other", null, null, providerFactory)
    }

    /**
     * Setting the listener on every bind replaces the previous one, so a recycled holder keeps
     * exactly one share action.
     */
    override fun bindData(any: Any?) {

        binding.titleText.setOnClickListener {
            onShareClick(this, it)
        }
    }
}
