/*
 * Row that shows only a review's description, in the caption of a layout inflated from the
 * caller's layout id. onBind ignores anything that is not a Review, so the previous text stays in
 * place.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageConstraintBinding
import net.sytador.common.main.beauty.model.Review

class ReviewDescriptionViewHolder(parent: ViewGroup, private val layoutId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * The inflated layout must be a data-binding layout of this type, otherwise requireNotNull
     * throws during construction.
     */
    val binding: ImageConstraintBinding = requireNotNull(DataBindingUtil.bind<ImageConstraintBinding>(itemView))
    private fun bindDescription(binding: ImageConstraintBinding, review: Review) {
        binding.caption.setText(review.reviewDescription)
    }

    fun onBind(`object`: Any?) {
        val review: Review? = `object` as? Review
        if (review != null) bindDescription(binding, review)
    }
}
