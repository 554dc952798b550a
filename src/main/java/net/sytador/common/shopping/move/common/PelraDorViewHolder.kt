/*
 * Binds one PelraDorData entry into ProductCheckBinding: a circular icon loaded with Glide, a
 * title in bold when selected, a new-items count, and a checkbox that mirrors the selection.
 * PelraDorImageListener reacts to the load outcome. When an icon arrives it hides the text and
 * badge; on failure it shows either the badge for a "more" entry or the shop name as text. The
 * title line and checkbox background options are applied once in init.
 */
package net.sytador.common.shopping.move.common

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.ProductCheckBinding
import net.sytador.common.move.domain.models.PelraDorData
import app.recycler.base.BindingViewHolder
import app.image.setBoldText

class PelraDorViewHolder(
    layoutResId: Int,
    parent: ViewGroup,
    private val showNewItemsBadge: Boolean,
    private val singleLineTitle: Boolean,
    private val selectedBackgroundResId: Int?,
) : BindingViewHolder(layoutResId, parent) {

    init {
        if (singleLineTitle) {
            (binding as ProductCheckBinding).tvTitle.maxLines = 1
            (binding as ProductCheckBinding).tvTitle.setSingleLine()
        }

        if (selectedBackgroundResId != null) {
            (binding as ProductCheckBinding).checkBox.setBackgroundResource(selectedBackgroundResId)
        }
    }

    override fun bindData(item: Any?) {
        bindShop(item as PelraDorData)
    }

    fun bindShop(pelraDor: PelraDorData) {
        val binding = binding as ProductCheckBinding

        // The same drawable serves as placeholder, error and fallback. Glide cancels the earlier
        // request when into() targets the same view again, so a previous bind's listener does not
        // act on the new item.
        Glide.with(binding.thumbnail)
            .load(pelraDor.iconUrl)
            .placeholder(2131231743)
            .error(2131231743)
            .fallback(2131231743)
            .circleCrop()
            .listener(PelraDorImageListener(pelraDor, this))
            .into(binding.thumbnail)

        if (pelraDor.selected) {
            binding.tvTitle.setBoldText(pelraDor.shopName)
        } else {
            binding.tvTitle.text = pelraDor.shopName
        }

        // The badge shows only when the option is on and the count is positive. A count of 0 hides
        // it, though its text is still set to "0".
        if (showNewItemsBadge) {
            binding.nameText.isVisible = pelraDor.newItemsCnt > 0
        } else {
            binding.nameText.isVisible = false
        }
        binding.nameText.text = pelraDor.newItemsCnt.toString()

        binding.checkBox.isChecked = pelraDor.selected

        binding.executePendingBindings()
    }

    class PelraDorImageListener(private val item: PelraDorData,
                                private val holder: PelraDorViewHolder): RequestListener<Drawable> {
        /**
         * Returning false lets Glide set the drawable on the view as usual, and the failure
         * callback below likewise leaves the error drawable in place.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {

            (holder.binding as ProductCheckBinding).priceText.isVisible = false
            (holder.binding as ProductCheckBinding).badgeIcon.isVisible = false

            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            if (item.isMore) {
                (holder.binding as ProductCheckBinding).badgeIcon.isVisible = true
                (holder.binding as ProductCheckBinding).priceText.isVisible = false
            } else {
                (holder.binding as ProductCheckBinding).badgeIcon.isVisible = false
                (holder.binding as ProductCheckBinding).priceText.isVisible = true
                (holder.binding as ProductCheckBinding).priceText.text = item.shopName
            }

            return false
        }
    }
}
