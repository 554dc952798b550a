/*
 * Renders one style category row in a menu list and switches the shared search to that category
 * when tapped. bindData stores the whole list and this row's position, shows the category name and
 * a circle-cropped icon, and shows the arrow only on the row whose position matches the view
 * model's selected style position. The click listener set in init reads those stored fields, so
 * bindData must run before any tap.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuItemBinding12
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import net.sytador.common.R
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.PelraDorStyleSection

class MoveMenuStyleItemHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, val viewModel: MenuViewModel)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: MenuItemBinding12 = requireNotNull(DataBindingUtil.bind<MenuItemBinding12>(itemView))
    /**
     * Filled on first use by getRequestOptions and reused for every later icon load of this
     * holder.
     */
    var options: RequestOptions? = null

    var pos = 0
    lateinit var items: List<PelraDorStyleSection>


    init {
        binding.setMenuViewModel(viewModel)
        binding.rootLayout.setOnClickListener {
            // Tapping the row that is already selected does nothing; otherwise the title, position
            // and a new search are set on the shared view model.
            if (viewModel.pelraDorStylePos != pos) {
                viewModel.pelraDorSearchTitle = binding.title
                viewModel.pelraDorStylePos = pos
                // Only the tapped category's code varies here; the other arguments are fixed
                // literals.
                viewModel.getShopSearchData("1","", items[pos].categoryCode, "", false)
            }
        }
    }

    private fun getRequestOptions(): RequestOptions = options
            ?: RequestOptions()
                    .placeholder(R.drawable.og)
                    .error(R.drawable.og)
                    .fallback(R.drawable.og)
                    .transform(CircleCrop())
                    .also { options = it }

    fun bindData(items: List<PelraDorStyleSection>, pos: Int) {
        this.items = items
        binding.title = items[pos].categoryName

        this.pos = pos

        ImageLoader.loadImage(ImageRequestData(binding.iconView, items[pos].imageUrl, itemView.context, getRequestOptions()))
        // With pelraDorStylePos 2, only the row bound at position 2 shows the arrow and every
        // other row hides it.
        if (viewModel.pelraDorStylePos == pos)
            binding.arrowView.visibility = View.VISIBLE
        else binding.arrowView.visibility = View.GONE
    }
}
