/*
 * Shows categories as circular images, each with a checkbox and a name, and reports checkbox
 * clicks through onClick. Items live in a private list that replaceItems overwrites in full before
 * redrawing every row, with no per-item diffing. Each bind loads the image with Glide, attaching a
 * listener that shows the fallback title on failure and hides the title and icon on success.
 */
package move.bestseller

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableImageItemBinding
import app.util2.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject

class MoveBestCategoryAdapter(private val onClick: (MoveBestSellerCategoryViewObject) -> Unit) : RecyclerView.Adapter<MoveBestCategoryAdapter.CategoryViewHolder>() {

    /**
     * Only replaceItems writes this list. getItemCount and onBindViewHolder read it by position.
     */
    private val items = mutableListOf<MoveBestSellerCategoryViewObject>()

    inner class CategoryViewHolder(private val binding: CheckableImageItemBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // Forces the row to full width. Existing layout params are widened, and if inflate
            // left none, match-parent by wrap-content params are created.
            binding.container.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            } ?: run { binding.container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        }

        fun bind(item: MoveBestSellerCategoryViewObject) {
            binding.checkBox.apply {
                // The checked state is reset from isSelected on every bind. The click only passes
                // the bound item to onClick.
                isChecked = item.isSelected
                setOnClickListener {
                    onClick(item)
                }
            }
            binding.subtitleText.text = item.gdmcName

            loadImage(item, binding)
        }

        private fun loadImage(item: MoveBestSellerCategoryViewObject, binding: CheckableImageItemBinding) {
            // Glide ties the request to the view and replaces any earlier request into
            // avatarImage, so a recycled row does not receive another item's image.
            Glide.with(binding.avatarImage)
                .load(item.imageUrl)
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(ImageLoader.defaultCache)
                .listener(CategoryImageListener(binding, item))
                .into(binding.avatarImage)
        }
    }

    class CategoryImageListener(private val binding: CheckableImageItemBinding,
                                private val item: MoveBestSellerCategoryViewObject
    ) : RequestListener<Drawable> {
        // Falls back to the category name when the image can't be loaded
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.gdmcName
            // Returning false leaves Glide to handle the failure on the target as usual.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // On success the image alone is shown, so both the fallback title and the icon are
            // hidden.
            binding.titleText.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
            // Returning false lets Glide put the drawable into avatarImage itself.
            return false
        }
    }

    fun replaceItems(items: List<MoveBestSellerCategoryViewObject>){
        this.items.clear()
        this.items.addAll(items)
        // Every row is redrawn because no diff is computed. An empty list clears the nested view.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemBinding = CheckableImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
