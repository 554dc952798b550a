/*
 * A holder for one filter chip. bind sets the label, picks the icon visibility and padding for
 * tablet or phone, replaces the container's layout params, tints the icon and attaches the click
 * handler. A click scrolls the parent RecyclerView to this item and passes the filter id to the
 * listener's addFilterId. Instances are created only through create, which inflates
 * ImageCardBinding2 without attaching it to the parent.
 */
package app.searchresult.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.context.ContextUtils
import app.databinding.ImageCardBinding2
import app.util2.AppUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

/**
 * FilterData RecyclerView ViewHolder
 * 바인딩된 ImageCardBinding2 객체를 유지하고 있다.
 */
class FilterHolder2 private constructor(
    private val binding: ImageCardBinding2,
    private val listener: FilterRelationInterface?
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: FilterData?, isTablet: Boolean) {
        binding.label.text = data?.title
        // Tablet hides the icon and uses dp_10 for both top and bottom padding. Phone shows it
        // with dp_8 on top and dp_10 on the bottom. Left and right padding keep their current
        // values.
        if (isTablet) {
            binding.image.visibility = View.GONE
            val mPaddingVertical = itemView.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            binding.container.setPadding(binding.container.paddingLeft, mPaddingVertical, binding.container.paddingRight, mPaddingVertical)
        } else {
            binding.image.visibility = View.VISIBLE
            val mPaddingVertical = itemView.context.resources.getDimensionPixelSize(R.dimen.dp_8)
            val mPaddingVertical2 = itemView.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            binding.container.setPadding(binding.container.paddingLeft, mPaddingVertical, binding.container.paddingRight, mPaddingVertical2)
        }
        // The new ConstraintLayout.LayoutParams sets only width and height. Tablet height is fixed
        // at 32dp converted to pixels, and phone height wraps its content.
        binding.container.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            if (isTablet) AppUtils.dpToPxContext(itemView.context, 32f) else ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ContextUtils.setTintedImage(
            binding.image,
            R.drawable.ic_line_full_x_16,
            R.color.brand_primary
        )
        // Each bind replaces the listener, so a click always acts on the data from the latest
        // bind.
        binding.container.setOnClickListener { onItemClick(this, data, it) }
    }


    companion object {

        /**
         * XML 바인딩 객체(ImageCardBinding2)를 생성하고 ViewHolder 에 등록한다.
         * @return FilterHolder2 ViewHolder 객체
         */
        fun create(parent: ViewGroup, fri: FilterRelationInterface?): FilterHolder2 {
            val jj = ImageCardBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FilterHolder2(jj, fri)
        }

        /**
         * 필터 클릭 이벤트 처리
         */
        private fun onItemClick(holder: FilterHolder2, data: FilterData?, view: View) {
            // Position is NO_POSITION when the holder has no adapter position. The scroll is then
            // skipped, but the id is still reported.
            val pos =  holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val parent = holder.itemView.parent
                // The scroll happens only when the item view's direct parent is a RecyclerView.
                if (parent is RecyclerView)
                    parent.smoothScrollToPosition(pos)
            }
            val id: String? = data?.id
            // A null id, or a null listener, makes the click report nothing.
            if (id != null) {
                holder.listener?.addFilterId(id)
            }
        }
    }
}
