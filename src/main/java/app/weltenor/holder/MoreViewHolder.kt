/*
 * Shows a single "more" button row whose title and target come from a WelteNorMoreViewObject.
 * bindItem stores the item on the binding, and the click listener, set once in init, reads that
 * stored item at click time, so a recycled holder always opens the URL of its latest item.
 */
package app.weltenor.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.context.setDebouncedClick
import app.databinding.WelteNorMoreBinding
import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoreViewHolder(
    layoutResourceId: Int,
    viewGroup: ViewGroup,
    private val viewModel: WelteNorMainViewModel
) : BaseViewHolder<Any>(
    LayoutInflater.from(viewGroup.context)
        .inflate(layoutResourceId, viewGroup, false)
) {

    /**
     * requireNotNull throws while the holder is created if the inflated layout has no
     * WelteNorMoreBinding.
     */
    val binding = requireNotNull(DataBindingUtil.bind<WelteNorMoreBinding>(itemView))

    init {
        binding.container.setDebouncedClick {
            binding.moreItem?.let { item ->
                // A fixed URL always comes from the meta data, otherwise the dynamic URL is tried first
                val url = item.getConnectUrl?.takeIf { !item.fixedUrl }?.invoke(Unit)
                    ?: item.metaData.connectUrl

                // A null or empty URL makes the click do nothing.
                if (!url.isNullOrEmpty()) {
                    viewModel.openUrlAction(url)
                }
            }
        }
    }

    override fun bindData(itemObj: Any) {
        // The cast throws if the adapter hands this holder any other type.
        bindItem(itemObj as WelteNorMoreViewObject)
    }

    fun bindItem(item: WelteNorMoreViewObject) {
        binding.setTitle(item.metaData.moreBtn)
        binding.moreItem = item
        // Applies the title and item at once, so the row is drawn with its new content rather than
        // on the next frame.
        binding.executePendingBindings()
    }

}
