/*
 * Draws one category entry with an icon or remote image and a label, and handles taps that change
 * the selected category. bindData stores the item list and this row's index, which the click
 * handler reads later; a tap before the first bind throws because items is lateinit. A tap tells
 * the view model about the new category, moves the isSelect flag to this entry across the whole
 * list, and asks for a search reset and paging. The drawn selection state changes only when
 * bindData runs again.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.MoveSearchBinding2
import app.image.setBoldText
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class ImageMenuItemHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {
    private val binding = requireNotNull(DataBindingUtil.bind<MoveSearchBinding2>(itemView))
    private var position: Int = 0
    lateinit var items: List<MoveMenuSubData>
    private var requestOptions: RequestOptions? = null

    init {
        binding.setSearchViewModel(viewModel)

        binding.container.setOnClickListener {
            onItemClick(it)
        }
    }

    /**
     * Builds the Glide options once per holder and reuses them: the same placeholder drawable
     * serves for loading, error and a null URL, and a circle crop is applied.
     */
    private fun getRequestOptions(): RequestOptions {
        if (requestOptions == null) {
            requestOptions = RequestOptions()
                .placeholder(R.drawable.shape_search_category_default)
                .error(R.drawable.shape_search_category_default)
                .fallback(R.drawable.shape_search_category_default)
                .transform(CircleCrop()) as RequestOptions
        }
        return requestOptions!!
    }

    private fun onItemClick(view: View) {
        // Taps on an already selected entry do nothing. The view model is notified before the
        // flags change, so it still sees the old selection on the items.
        if (!items[position].isSelect) {
            viewModel.onCategoryChanged(item = items[position], position = position)

            for (i in items.indices) {
                items[i].isSelect = false
            }

            items[position].isSelect = true

            viewModel.setSearchResetNeeded(isNeeded = true)
            viewModel.setPagingEnabled(enabled = true)
        }
    }

    fun bindData(items: List<MoveMenuSubData>, position: Int) {
        this.items = items
        this.position = position

        // getOrNull keeps an out-of-range position from throwing: the row then shows an empty
        // label, loads an empty URL and draws as unselected.
        val item = items.getOrNull(position)
        val keyword = item?.categoryName ?: ""

        binding.setKeyword(keyword)

        // A non-zero resource id shows a local icon instead of loading the remote image
        item?.allImgUrl?.takeIf { it != 0 }?.let { resID ->
            binding.clearButton.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE

            binding.clearButton.setImageResource(resID)
        } ?: run {
            binding.clearButton.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE

            ImageLoader.loadImage(
                ImageRequestData(
                    imageView = binding.backButton,
                    url = item?.imageUrl ?: "",
                    context = itemView.context,
                    requestOptions = getRequestOptions(),
                )
            )
        }

        val selected = item?.isSelect ?: false

        binding.frame.background = ContextCompat.getDrawable(
            itemView.context,
            if (selected) R.drawable.shape_search_category_clicked
            else R.drawable.shape_search_category_normal
        )

        if (selected) {
            binding.hintText.setBoldText(keyword)
        } else {
            binding.hintText.text = keyword
        }
    }
}
