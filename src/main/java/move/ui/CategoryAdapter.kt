/*
 * Shows a list of selectable categories, each as a checkbox, a subtitle and a circular image
 * loaded with Glide. replaceItems swaps the whole backing list and redraws every row.
 * onBindViewHolder goes through bindItem to the holder's bind, which sets the checked state and
 * click handler and then starts the image load. A listener attached to each load hides the
 * fallback title and icon on success, or shows the category name on failure.
 */
package move.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableImageItemBinding as CheckableItemBinding
import app.util2.ImageLoader
import com.bumptech.glide.Glide
import net.sytador.common.move.domain.models.MoveCategoryData
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CategoryAdapter(private val onClick: (MoveCategoryData) -> Unit) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * The adapter's own list, changed only through replaceItems.
     */
    private val items = mutableListOf<MoveCategoryData>()

    inner class CategoryViewHolder(private val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Makes the container fill the row width; if it has no layout params yet, new ones are
        // created with wrap-content height.
        init {
            val layoutParams = binding.container.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                binding.container.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        fun bind(data: MoveCategoryData) {
            binding.checkBox.apply {
                isChecked = data.isSelected
                // The callback gets the bound item itself; a changed isSelected only shows once
                // the new data comes back through replaceItems.
                setOnClickListener { onClick(data) }
            }
            binding.subtitleText.text = data.gdmcName

            loadImage(data, binding)
        }
    }

    /**
     * Loads imageUrl into avatarImage as a circle, keeping the memory cache on and using
     * ImageLoader.defaultCache for disk caching.
     */
    private fun loadImage(data: MoveCategoryData, binding: CheckableItemBinding) {
        val url = data.imageUrl

        Glide.with(binding.avatarImage)
            .load(url)
            .circleCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(ImageLoader.defaultCache)
            .listener(CategoryImageListener(binding, data))
            .into(binding.avatarImage)
    }

    /** Hides the fallback title and icon once the image is shown, or shows the category name if loading fails. */
    private class CategoryImageListener(private val binding: CheckableItemBinding, private val data: MoveCategoryData) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            binding.titleText.apply {
                visibility = View.VISIBLE
                text = data.gdmcName
            }
            // Returning false lets Glide go on with its own failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            binding.titleText.apply {
                visibility = View.GONE
            }
            binding.iconImage.apply {
                visibility = View.GONE
            }
            // Returning false lets Glide put the drawable into avatarImage as usual.
            return false
        }
    }

    /**
     * Public, so callers can bind a holder directly; position must lie in 0 until items.size.
     */
    fun bindItem(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CheckableItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Redraws every row with no diffing. The entries of newItems are copied into the adapter's own
     * list, so later additions to or removals from newItems are not seen.
     */
    fun replaceItems(newItems: List<MoveCategoryData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
