/*
 * Binds one category code to a product_check row. The category image is loaded into the thumbnail
 * and cropped to a circle. The name label and the check box follow the item's selected flag. If
 * the image load fails, the category name is shown in the price text instead.
 */
package norvirel.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.ProductCheckBinding
import app.image.setBoldText
import app.recycler.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import net.sytador.common.R
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode

internal class CategoryViewHolder(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup
) : BindingViewHolder(layoutResId, parent) {

    private val context = (binding as ProductCheckBinding).root.context

    /**
     * Any data that is not a NorviRelCategoryCode makes this cast throw, so the adapter's list
     * must hold only category codes.
     */
    override fun bindData(data: Any?) {
        bindCategory(data as NorviRelCategoryCode)
    }

    fun bindCategory(item: NorviRelCategoryCode) {
        val binding = binding as ProductCheckBinding

        // Placeholder, error and fallback use the same small default image. A null URL, a failed
        // load and a load still in progress therefore all look the same in the thumbnail.
        Glide.with(binding.thumbnail)
            .load(item.imageUrl)
            .placeholder(R.drawable.default_img_small)
            .error(R.drawable.default_img_small)
            .fallback(R.drawable.default_img_small)
            .circleCrop()
            .listener(object : RequestListener<Drawable> {
                // load failed: show the category name instead of the image
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // badgeIcon and priceText change visibility only inside these callbacks. Until
                    // the request finishes, a recycled row keeps whatever visibility the previous
                    // bind left.
                    binding.badgeIcon.visibility = View.GONE
                    binding.priceText.visibility = View.VISIBLE
                    binding.priceText.text = item.name

                    // Returning false lets Glide go on to show the error drawable in the thumbnail
                    // after this callback.
                    return false
                }

                // resource ready
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.priceText.visibility = View.GONE
                    binding.badgeIcon.visibility = View.GONE

                    return false
                }
            })
            .into(binding.thumbnail)

        // A selected category gets its name in bold through setBoldText. An unselected one gets
        // plain text.
        if (item.selected) {
            binding.nameText.setBoldText(item.name)
        } else {
            binding.nameText.text = item.name
        }
        binding.checkBox.isChecked = item.selected
        // Applies the binding changes now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings()
    }

}
