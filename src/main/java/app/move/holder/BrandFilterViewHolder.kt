/*
 * Shows one brand chip in the move search filter bar and lets the user toggle it. bindData stores
 * the shared list and the bound position and sets the keyword text. It then shows either the brand
 * image with both side icons or the text hint, and shows the close icon when the brand is
 * selected. A tap reports the new selection to MoveSearchViewModel, flips isSelect on the shared
 * item itself and asks for a search reset.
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
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class BrandFilterViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchViewModel
) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)) {
    /**
     * requireNotNull stops construction at once if the inflated layout carries no data binding.
     */
    private val binding =
            requireNotNull(DataBindingUtil.bind<MoveSearchBarBinding>(itemView))
    /**
     * Set by bindData and read by onItemClick, so a tap before the first bind throws on the unset
     * lateinit.
     */
    lateinit var items: List<Any>
    /**
     * Position from the last bind, which the click handler uses to pick its item from items.
     */
    private var position = 0
    private var requestOptions: RequestOptions? = null
    /**
     * Glide options are built on the first image load and then reused by this holder; one drawable
     * serves as placeholder, error and fallback image.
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

    private fun onItemClick(holder: BrandFilterViewHolder, view: View) {
        // The view model receives the flipped value before the item changes: an unselected brand
        // reports true, and only then does its isSelect become true.
        viewModel.onBrandFilterToggled(items[position] as MoveFilterBrandDataVO, !(items[position] as MoveFilterBrandDataVO).isSelect)
        (items[position] as MoveFilterBrandDataVO).isSelect = !(items[position] as MoveFilterBrandDataVO).isSelect
        viewModel.setSearchResetNeeded(true)
    }

    fun bindData(items: List<Any>, position: Int) {
        this.items = items
        binding.setKeyword((items[position] as MoveFilterBrandDataVO).name)
        this.position = position
        // A null or empty imageUrl takes the text-hint layout; any other value loads the image
        // into iconLeft and hides the hint.
        if (!(items[position] as MoveFilterBrandDataVO).imageUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(ImageRequestData(binding.iconLeft, (items[position] as MoveFilterBrandDataVO).imageUrl, itemView.context, requestOptions = getRequestOptions()))
            binding.iconLeft.visibility = View.VISIBLE
            binding.iconRight.visibility = View.VISIBLE
            binding.hint.visibility = View.GONE
        } else {
            binding.iconLeft.visibility = View.GONE
            binding.iconRight.visibility = View.GONE
            binding.hint.visibility = View.VISIBLE
        }

        // Close icon visibility is set only while binding, so after a tap it reflects the new
        // isSelect when the item is bound again.
        if ((items[position] as MoveFilterBrandDataVO).isSelect) {
            binding.closeIcon.visibility = View.VISIBLE
        } else {
            binding.closeIcon.visibility = View.GONE
        }
    }
}
