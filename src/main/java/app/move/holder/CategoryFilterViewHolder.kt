/*
 * Shows one category chip in the move search filter bar and keeps exactly one category selected
 * among the shared items. bindData stores the list and position, sets the category name, and
 * chooses between image-with-icons and text-hint layouts by whether imageUrl is present. It also
 * shows the close icon for the selected category. A tap on an unselected category tells
 * MoveSearchViewModel, moves the selection flag onto it across the whole list and requests a
 * search reset.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.MoveSearchBarBinding
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class CategoryFilterViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchViewModel
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: MoveSearchBarBinding =
            requireNotNull(DataBindingUtil.bind<MoveSearchBarBinding>(itemView))
    /**
     * Shared list from bindData; a tap before the first bind throws on the unset lateinit.
     */
    lateinit var items: List<Any>
    private var position = 0
    private var requestOptions: RequestOptions? = null
    /**
     * Built once on the first image load and reused; the same drawable is used as placeholder,
     * error and fallback image.
     */
    private fun getRequestOptions(): RequestOptions {
        if (requestOptions == null) {
            requestOptions = RequestOptions()
                    .placeholder(R.drawable.search_type_all_icon_bg)
                    .error(R.drawable.search_type_all_icon_bg)
                    .fallback(R.drawable.search_type_all_icon_bg)

        }
        return requestOptions!!
    }

    init {
        binding.setSearchViewModel(viewModel)
        binding.container.setOnClickListener { view: View -> onItemClick(this, view) }
    }

    private fun onItemClick(holder: CategoryFilterViewHolder, view: View) {
        // A tap on the already selected category does nothing, so a category is never deselected
        // from here.
        if (!(items[position] as MoveFilterCategoryDataVO).isSelect) {
            viewModel.onCategoryClicked(items[position] as MoveFilterCategoryDataVO)
            // Every item is cleared and then the tapped one set, e.g. with A selected, tapping C
            // reports C, clears A, B and C, then selects C. Each element is cast, so the list must
            // hold only MoveFilterCategoryDataVO.
            val itemCount = items.size
            for (i in 0 until itemCount) {
                (items[i] as MoveFilterCategoryDataVO).isSelect = false
            }
            (items[position] as MoveFilterCategoryDataVO).isSelect = true
            viewModel.setSearchResetNeeded(true)
        }
    }

    fun bindData(items: List<Any>, position: Int) {
        this.items = items
        binding.setKeyword((items[position] as MoveFilterCategoryDataVO).categoryName)
        this.position = position
        // A null or empty imageUrl shows the hint and hides both icons; otherwise the image loads
        // into iconLeft with the cached options.
        if (!(items[position] as MoveFilterCategoryDataVO).imageUrl.isNullOrEmpty()) {
            val imageUrl = (items[position] as MoveFilterCategoryDataVO).imageUrl
            ImageLoader.loadImage(ImageRequestData(binding.iconLeft, imageUrl, itemView.context, requestOptions = getRequestOptions()))
            binding.iconLeft.visibility = View.VISIBLE
            binding.iconRight.visibility = View.VISIBLE
            binding.hint.visibility = View.GONE
        } else {
            binding.iconLeft.visibility = View.GONE
            binding.iconRight.visibility = View.GONE
            binding.hint.visibility = View.VISIBLE
        }

        if ((items[position] as MoveFilterCategoryDataVO).isSelect) {
            binding.closeIcon.visibility = View.VISIBLE
        } else {
            binding.closeIcon.visibility = View.GONE
        }
    }
}
