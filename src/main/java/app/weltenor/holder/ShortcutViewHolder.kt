/*
 * Binds one shortcut entry: it starts loading the icon image, then gives the shortcut and the main
 * view model to the data binding and applies the changes at once.
 */
package app.weltenor.holder

import app.databinding.WelteNorShortcutBinding
import app.util2.ImageLoader
import app.util2.ImageRequestData
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class ShortcutViewHolder(private val binding: WelteNorShortcutBinding, private val viewModel: WelteNorMainViewModel)
    : BaseViewHolder<Any>(binding.root) {

    /**
     * Unchecked cast: anything other than a WelteNorShortCutViewObject or null throws
     * ClassCastException here.
     */
    override fun bindData(data: Any?) {
        bindShortcut(data as WelteNorShortCutViewObject?)
    }

    fun bindShortcut(data: WelteNorShortCutViewObject?) {
        // Null data returns before any image load, so the icon and bindings from the previous bind
        // remain.
        if (data == null) return

        loadShortcutImage(data)
        binding.setShortcut(data)
        binding.setMainViewModel(viewModel)
        // Applies the binding now, so a recycled row does not keep the previous shortcut's values
        // until the next frame.
        binding.executePendingBindings()
    }

    private fun loadShortcutImage(data: WelteNorShortCutViewObject) {
        // animate is true when the lowercased URL contains ".gif" anywhere. For example,
        // "icons/Sale.GIF" gives true, and so does a URL with ".gif" only in its query.
        ImageLoader.loadImage(
            ImageRequestData(binding.iconView,
                data.imageUrl,
                animate = data.imageUrl.lowercase().contains(".gif"))
        )
    }
}
