/*
 * Turns MoveCategoryData items into checkable rows with a round image and a name. Each tap is
 * reported to onClick with the position, the item and whether the item is blank. Blank means both
 * gdmcCd and gdlcCd are null or empty. Each CategoryViewHolder loads its image with Glide. A
 * CategoryImageLoadListener then uses the load result to decide whether an icon, the name text or
 * neither is shown over the image.
 */
package app.move.home

import android.graphics.drawable.Drawable
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableImageItemBinding as CheckableItemBinding
import app.image.setBoldText
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveCategoryData

class MoveCategoryAdapter(
    @LayoutRes private val itemLayoutRes: Int,
    private val onClick: Function3<Int, MoveCategoryData, Boolean, Unit>
) :
    ReplaceableItemAdapter() {

    override fun getItemId(position: Int): Long {
        // Int.hashCode returns the value itself, so the id is twice the position. For example,
        // position 3 gives id 6. Ids therefore follow the position, not the item.
        return (position + position.hashCode()).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = CategoryViewHolder(itemLayoutRes, parent)
        (holder.binding as CheckableItemBinding).checkBox.setOnClickListener {
            // The position is read when the click happens, not when the holder is created, so a
            // recycled holder reports the row it shows now.
            val position = holder.bindingAdapterPosition
            val shop = this@MoveCategoryAdapter.getItem(position) as? MoveCategoryData
            if (shop != null) {
                val isBlank = isCategoryBlank(shop)
                // A blank item must not stay checked, so the toggle the click just made is undone
                // before onClick runs.
                if (isBlank) {
                    (it as CheckBox).isChecked = false
                }
                onClick(position, shop, isBlank)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data : MoveCategoryData? = getItem(position) as? MoveCategoryData
        // Items that are not MoveCategoryData are left unbound.
        if (data != null) {
            (holder as BindingViewHolder).bindData(data)
        }
    }

    inner class CategoryViewHolder(@LayoutRes resId: Int, parent: ViewGroup) : BindingViewHolder(resId, parent) {
        private val context: Context = (binding as CheckableItemBinding).root.context

        override fun bindData(data: Any?) {
            bindCategory(data as MoveCategoryData)
        }

        fun bindCategory(item: MoveCategoryData) {
            val binding = binding as CheckableItemBinding
            // item_default is shown while loading, on error and when imageUrl is null. The
            // listener then sets the overlay views.
            Glide.with(binding.avatarImage)
                .load(item.imageUrl)
                .error(R.drawable.item_default)
                .placeholder(R.drawable.item_default)
                .fallback(R.drawable.item_default)
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(ImageLoader.defaultCache)
                .listener(CategoryImageLoadListener(this@MoveCategoryAdapter, item, this))
                .into(binding.avatarImage)



            // The selected category's name is set in bold, with a null name shown as empty text.
            // Other categories get plain text, and the checkbox follows isSelected.
            if (item.isSelected) {
                binding.subtitleText.setBoldText(item.gdmcName ?: "")
            } else {
                binding.subtitleText.text = item.gdmcName
            }

            binding.checkBox.isChecked = item.isSelected

            binding.executePendingBindings()
        }

        inner class CategoryImageLoadListener(
            private val adapter: MoveCategoryAdapter,
            private val data: MoveCategoryData,
            private val holder: CategoryViewHolder
        ) : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                val binding = holder.binding as CheckableItemBinding
                // On failure, a blank category shows iconImage and a named one shows its gdmcName
                // as text. Returning false lets Glide still put the error drawable into the
                // target.
                if (adapter.isCategoryBlank(data)) {
                    binding.iconImage.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.iconImage.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = data.gdmcName
                }
                return false
            }

            override fun onResourceReady(resource: Drawable,
                                         model: Any,
                                         target: Target<Drawable>?,
                                         dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                val binding = holder.binding as CheckableItemBinding
                // A loaded image hides both overlays.
                binding.titleText.visibility = View.GONE
                binding.iconImage.visibility = View.GONE
                return false
            }
        }
    }

    companion object {
        /**
         * TextUtils.isEmpty is true for both null and empty strings.
         */
        private fun MoveCategoryAdapter.isCategoryBlank(data : MoveCategoryData) =
          TextUtils.isEmpty(data.gdmcCd) && TextUtils.isEmpty(data.gdlcCd)
    }
}
