/*
 * RecyclerView holder that binds a PelraDorData to a data-binding row. It loads the shop icon as a
 * circle, shows the shop name and up to two style tags, and fills a nested product list. It also
 * passes the view models to the layout and rearranges constraints depending on whether a short
 * intro is present. Rows enter through bindData. The nested adapter is created once per holder and
 * reused on later binds, and only its items are replaced.
 */
package app.shop

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.databinding.PelraDorItemBinding3
import app.image.loadUrl
import app.listing.GoodsClickAdapter
import app.listing.SpaceItemDecoration
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.shopping.move.shop.PelraDorViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PelraDorViewHolder(
    layoutId: Int, parent: ViewGroup, private val viewModel: PelraDorViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Throws at construction if the inflated layout is not a PelraDorItemBinding3 data-binding
     * layout.
     */
    private val binding: PelraDorItemBinding3 = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as PelraDorItemBinding3

    /**
     * data must be a PelraDorData; null or any other type makes the cast throw.
     */
    override fun bindData(data: Any?) {
        bindShop(data as PelraDorData)
    }

    /**
     * The first tag goes to ratingText and the second to countText, each prefixed with '#';
     * ["a","b","c"] shows "#a" and "#b" and ignores "c". Both views are set to visible or gone on
     * every bind, so a recycled row never keeps tags from an earlier item.
     */
    private fun bindStyleTags(data: PelraDorData) {
        if (data.styleNames.isNotEmpty()) {
            binding.ratingText.visibility = View.VISIBLE

            val keyword = "#${data.styleNames[0]}"
            binding.ratingText.text = keyword
        } else {
            binding.ratingText.visibility = View.GONE
        }

        if (data.styleNames.size > 1) {
            binding.countText.visibility = View.VISIBLE
            val keyword = "#${data.styleNames[1]}"
            binding.countText.text = keyword
        } else {
            binding.countText.visibility = View.GONE
        }
    }

    fun bindShop(item: PelraDorData) {
        // These options replace loadUrl's defaults: the loading drawable is used for placeholder,
        // error and a null url, and the icon is circle-cropped.
        binding.shopImage.loadUrl(item.iconUrl, RequestOptions()
            .placeholder(R.drawable.im_thumb_loading)
            .error(R.drawable.im_thumb_loading)
            .fallback(R.drawable.im_thumb_loading)
            .circleCrop()
        )
        binding.priceText.text = item.shopName

        bindStyleTags(item)

        // Setup runs only on the first bind of this holder; adding the decoration on every bind
        // would stack the spacing again on each rebind.
        if (binding.productList.adapter == null) {
            binding.productList.adapter = GoodsClickAdapter(R.layout.single_image_row3, clickViewModel, pageName)
            binding.productList.setHasFixedSize(true)
            binding.productList.addItemDecoration(SpaceItemDecoration(R.dimen.move_item_space))
        }
        (binding.productList.adapter as? GoodsClickAdapter)?.replaceItems(item.items)

        // Variables are set before executePendingBindings, so the layout expressions read this
        // item.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.setVariable(BR.gaProductType, item.gaProductType)

        val constraintLayout = binding.rootLayout
        val constraintSet = ConstraintSet()
        // The set is cloned from the live layout, which may still hold constraints from the
        // previous item. Each branch therefore rewires choice_seller_intro's top itself: below
        // short_intro_text when an intro exists, otherwise below guide_line1 with intro_text
        // pinned there too.
        constraintSet.clone(constraintLayout)
        if (!TextUtils.isEmpty(item.shortIntro)) {
            constraintSet.clear(R.id.intro_text, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.choice_seller_intro, ConstraintSet.TOP, R.id.short_intro_text, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(R.id.intro_text, ConstraintSet.BOTTOM, R.id.guide_line1, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.choice_seller_intro, ConstraintSet.TOP, R.id.guide_line1, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(constraintLayout)

        // Applies the pending binding changes now rather than at the next frame, so a recycled row
        // does not briefly show old values.
        binding.executePendingBindings()
    }
}
