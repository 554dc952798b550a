/*
 * Shows a list of interest categories, each with a selection icon and an optional thumbnail loaded
 * through ImageLoader. onCreateViewHolder builds a CategoryViewHolder and attaches a click
 * listener to its root. onBindViewHolder passes the item at the position through bindItem into the
 * holder's bindData, which casts it and calls bindCategory. Every holder's image requests share
 * the adapter's requestOptions instance.
 */
package app.move.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeImageBinding5 as MoveInterestCategoryItemBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.load.DecodeFormat
import net.sytador.common.move.domain.models.home.MoveInterestCategoryData

class InterestCategoryAdapter(@LayoutRes private val layoutRes: Int, private val onClick: (position: Int, data: MoveInterestCategoryData) -> Unit) : ReplaceableItemAdapter() {

    /**
     * Built once and reused by every holder's load; PREFER_RGB_565 asks Glide to decode into the
     * 16-bit format where it can, which uses half the memory of ARGB_8888.
     */
    private val requestOptions: ImageRequestOptions = ImageRequestOptions().format(DecodeFormat.PREFER_RGB_565) as ImageRequestOptions

    inner class CategoryViewHolder(layoutRes: Int, parent: ViewGroup) : BindingViewHolder(layoutRes, parent) {
        override fun bindData(data: Any?) {
            bindCategory(data as MoveInterestCategoryData)
        }

        @SuppressLint("CheckResult")
        fun bindCategory(data: MoveInterestCategoryData) {
            binding as MoveInterestCategoryItemBinding
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the row's layout does
            // not shift when selection toggles.
            binding.icon.visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE

            // Both branches set visibility because holders are recycled; otherwise a thumbnail
            // hidden for one item would stay hidden for the next item bound to that holder.
            if (data.imageUrl.isNotEmpty()) {
                binding.thumbnail.visibility = View.VISIBLE
                ImageLoader.loadImage(ImageRequestData(binding.thumbnail, data.imageUrl, binding.root.context , requestOptions))
            } else {
                binding.thumbnail.visibility = View.GONE
            }
        }
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // A null item is skipped, so the holder keeps whatever it showed last.
        val data = getItem(position) as MoveInterestCategoryData?
        data?.let{
            holder.bindData(data)
        }
    }

    override fun getItemId(position: Int): Long {
        // Int.hashCode() is the value itself, so the id is twice the position (position 3 gives
        // 6); ids follow position, not item content.
        return (position + position.hashCode()).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = CategoryViewHolder(layoutRes, parent)
        (holder.binding as MoveInterestCategoryItemBinding).root.setOnClickListener {
            // Read at click time, not at creation, because the same holder is rebound to different
            // positions as the list scrolls.
            val position = holder.bindingAdapterPosition
            getItem(position)?.let {
                onClick(position, it as MoveInterestCategoryData)
            }
        }
        return holder
    }
}
