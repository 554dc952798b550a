/*
 * Shows a best-seller category as a checkable image tile: the checkbox mirrors the selection, the
 * subtitle shows the category name in bold when selected, and Glide loads the category image into
 * avatarImage. bindData casts the untyped item and hands it to bindItem, which sets a click
 * listener only on unselected entries. The Glide listener then shows either the image or the text
 * title, depending on whether the load succeeds.
 */
package app.viewholder.category

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import app.databinding.CheckableImageItemBinding
import app.recycler.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject

class BestSellerCategoryViewHolder(
    viewType: Int,
    parent: ViewGroup,
    private val onCategoryClick: (MoveBestSellerCategoryViewObject) -> Unit
) : BindingViewHolder(viewType, parent) {

    override fun bindData(item: Any?) {
        // The cast needs a non-null MoveBestSellerCategoryViewObject; any other value throws a
        // ClassCastException.
        bindItem(item as MoveBestSellerCategoryViewObject)
    }

    fun bindItem(item: MoveBestSellerCategoryViewObject) {

        (binding as CheckableImageItemBinding).apply {
            checkBox.isChecked = item.isSelected
            // Selected entries are made non-clickable and get no new listener, so only unselected
            // categories report clicks through onCategoryClick.
            checkBox.isClickable = !item.isSelected

            if (!item.isSelected) {
                checkBox.setOnClickListener { onCategoryClicked(item, it) }
            }

            // This plain name is replaced by bindTitle, which bolds it when the entry is selected.
            subtitleText.text = item.gdmcName
            bindTitle(this, item)

            loadImage(item, this)
        }

        // Applies pending data-binding changes now instead of on the next frame.
        binding!!.executePendingBindings()
    }

    private fun onCategoryClicked(item: MoveBestSellerCategoryViewObject, view: View) {
        onCategoryClick(item)
    }

    private fun bindTitle(
        binding: CheckableImageItemBinding,
        item: MoveBestSellerCategoryViewObject
    ) = with(binding) {
        subtitleText.text = if (item.isSelected) {
            val boldString = SpannableString(item.gdmcName)
            // The bold span covers the whole name, from 0 to its length; a 5-character name spans
            // 0 to 5.
            boldString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                boldString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            boldString
        } else {
            item.gdmcName
        }
    }

    private fun loadImage(
        item: MoveBestSellerCategoryViewObject,
        binding: CheckableImageItemBinding
    ) = with(binding) {
        Glide.with(binding.avatarImage).load(item.imageUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Without an image the category name is shown instead
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = item.gdmcName
                // Returning false leaves the failure to Glide's normal handling for the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // On success the text title and icon are hidden, so only the loaded picture is
                // shown.
                binding.titleText.visibility = View.GONE
                binding.iconImage.visibility = View.GONE
                // Returning false lets Glide put the drawable into avatarImage.
                return false
            }

        }).centerCrop().into(binding.avatarImage)
    }
}
