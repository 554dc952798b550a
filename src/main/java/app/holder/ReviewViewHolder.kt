/*
 * Review card row that inflates the given layout, binds it, and fills the image, description, user
 * name, grade and date from a Review passed to onBind. Non-Review objects are ignored, so the row
 * keeps what it showed before.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BorderItemBinding
import app.util2.ImageLoader
import app.util2.ImageType
import net.sytador.common.main.beauty.model.Review

class ReviewViewHolder(parent: ViewGroup, private val layoutId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val binding: BorderItemBinding = requireNotNull(DataBindingUtil.bind<BorderItemBinding>(itemView))
    private fun bindReview(binding: BorderItemBinding, review: Review) {
        // The image view is hidden when the URL is blank, but the loader is still called with that
        // URL.
        binding.borderImage.setVisibility(if (review.imageUrl.isBlank()) View.GONE else View.VISIBLE)
        ImageLoader.loadInto(binding.borderImage.context, review.imageUrl, binding.borderImage, ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
        binding.subtitleText.setText(review.reviewDescription)
        // Fields go to views regardless of the views' names: the user name goes to priceText, the
        // grade to badgeText and the date to titleText.
        binding.priceText.setText(review.userName)
        binding.badgeText.setText(review.gradeNumber)
        binding.titleText.setText(review.date)
    }

    fun onBind(`object`: Any?) {
        val review: Review? = `object` as? Review
        if (review != null) bindReview(binding, review)
    }
}
