/*
 * Binds a "more" row whose layout is inflated from the given id and bound through data binding.
 * bindMoreItem pushes the item and its metaData into the binding. The click listener, set once in
 * init, reads the item back from the binding, so a click uses whichever item was bound last and
 * finds no item before the first bind.
 */
package app.weltenor.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WelteNorMetaBinding
import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.setDebouncedClick

class WelteNorMoreViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: WelteNorMainViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * Throws if the inflated layout has no WelteNorMetaBinding.
     */
    val binding = requireNotNull(DataBindingUtil.bind<WelteNorMetaBinding>(itemView))

    init {
        binding.moreText.setDebouncedClick {
            binding.getMoreViewObject()?.let { moreViewObject ->
                ((if (!moreViewObject.fixedUrl) moreViewObject.getConnectUrl?.invoke(Unit) else null)
                    ?: moreViewObject.metaData.connectUrl)?.let { connectUrl ->
                    if (!TextUtils.isEmpty(connectUrl)) viewModel.openUrlAction(connectUrl)
                }
            }
        }
    }

    override fun bindData(item: Any?) {
        bindMoreItem(item as WelteNorMoreViewObject)
    }

    fun bindMoreItem(item: WelteNorMoreViewObject) {
        binding.setMetaViewObject(item.metaData)
        binding.setMoreViewObject(item)
        // Applies the bindings at once so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }

}
