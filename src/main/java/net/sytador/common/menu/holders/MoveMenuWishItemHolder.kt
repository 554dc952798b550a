/*
 * Renders one shop row in a wish-list menu and opens that shop's page when tapped. bindData keeps
 * the full list and this row's position, fills the title and new-item count, loads a
 * circle-cropped icon and shows the divider only on the first row. The click listener from init
 * reads the stored list and position, so it relies on bindData having run first.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuItemBinding14
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import net.sytador.common.R
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.menu.PelraDorInfo

class MoveMenuWishItemHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, val viewModel: MenuViewModel)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: MenuItemBinding14 = requireNotNull(DataBindingUtil.bind<MenuItemBinding14>(itemView))
    /**
     * Built lazily by getRequestOptions and kept for the life of the holder, so every icon load
     * uses the same placeholder, error, fallback and circle-crop settings.
     */
    var options: RequestOptions? = null

    var pos = 0
    lateinit var items: List<PelraDorInfo>


    init {
        binding.setViewModel(viewModel)
        binding.rootLayout.setOnClickListener {
            AppUtils.routeUrlSimple(itemView.context, items[pos].shopUrl)
            items[pos].isSelect
        }
    }

    private fun getRequestOptions(): RequestOptions = options
            ?: RequestOptions()
                    .placeholder(R.drawable.og)
                    .error(R.drawable.og)
                    .fallback(R.drawable.og)
                    .transform(CircleCrop())
                    .also { options = it }

    fun bindData(items: List<PelraDorInfo>, pos: Int) {
        this.items = items
        binding.setTitle(items[pos].shopName)
        binding.setSubtitle(items[pos].newItemsCnt)
        this.pos = pos

        // The first shop, at position 0, gets the divider; rows 1 and after hide it.
        if (pos == 0)
            binding.divider.visibility = View.VISIBLE
        else binding.divider.visibility = View.GONE

        ImageLoader.loadImage(ImageRequestData(binding.iconView, items[pos].iconUrl, itemView.context, getRequestOptions()))
    }
}
