/*
 * Binds one style chip. Its image is loaded with Glide into either the full thumbnail or the logo
 * view, chosen by isFullImage. The name styling, checkbox and view visibilities follow isFullImage
 * and isSelected. The request listener shows the category name as text only when the image fails
 * to load.
 */
package move.shop.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.ProductCheckBinding
import app.image.setBoldText
import app.recycler.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import net.sytador.common.move.domain.models.MoveStyleData

class StyleViewHolder(layout: Int, parent: ViewGroup) :
    BindingViewHolder(layout, parent) {
    private val context = (binding as ProductCheckBinding).root.context

    override fun bindData(data: Any?) {
        bindStyle(data as MoveStyleData)
    }

    fun bindStyle(data: MoveStyleData) {
        val requestManager = Glide.with(context)
        val fullImage = data.isFullImage
        // image request options: the default drawable, and a transform that depends on fullImage
        val options = RequestOptions()
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .fallback(R.drawable.ic_placeholder)
            .apply(if (fullImage) RequestOptions.centerInsideTransform() else RequestOptions.centerCropTransform())

        val requestBuilder = requestManager
            .load(data.imageUrl)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                // On success, priceText and the badge are hidden. Returning false, here and in
                // onLoadFailed, lets Glide still put the image or the error drawable into the
                // view.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    with(binding as ProductCheckBinding) {
                        priceText.visibility = View.GONE
                        badgeIcon.visibility = View.GONE
                    }
                    return false
                }

                // On failure, the category name is shown in priceText in place of the image.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    with(binding as ProductCheckBinding) {
                        priceText.visibility = View.VISIBLE
                        priceText.text = data.categoryName
                    }
                    return false
                }
            })

        // The view not used for this style is cleared, so a recycled holder keeps no old image or
        // pending request in it.
        val imageView = if (fullImage) {
            requestManager.clear((binding as ProductCheckBinding).logoImage)
            (binding as ProductCheckBinding).thumbnail
        } else {
            requestManager.clear((binding as ProductCheckBinding).thumbnail)
            (binding as ProductCheckBinding).logoImage
        }

        requestBuilder.into(imageView)


        // setBoldText marks the selected style's name, while other styles get plain text.
        if (data.isSelected) {
            (binding as ProductCheckBinding).nameText.setBoldText(data.categoryName)
        } else {
            (binding as ProductCheckBinding).nameText.text = data.categoryName
        }

        (binding as ProductCheckBinding).thumbnail.visibility = if (data.isFullImage) {
            // Full-image styles show only the thumbnail, and other styles show coverImage and
            // logoImage, matching the view the image was loaded into.
            View.VISIBLE
        } else {
            View.GONE
        }

        (binding as ProductCheckBinding).coverImage.visibility = if (data.isFullImage) {
            View.GONE
        } else {
            View.VISIBLE
        }

        (binding as ProductCheckBinding).logoImage.visibility = if (data.isFullImage) {
            View.GONE
        } else {
            View.VISIBLE
        }

        (binding as ProductCheckBinding).checkBox.isChecked = data.isSelected
        (binding as ProductCheckBinding).executePendingBindings()
    }
}
