/*
 * Lists review ranking items, each bound to its row through data binding. A tap on a row opens
 * that review's connectUrl through the optional listener. submitList replaces the whole list and
 * redraws every row, and holders read their item from the binding rather than the list.
 */
package app.move.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewItemBinding4
import movesection.MoveSectionListener
import net.sytador.common.move.domain.models.home.MoveReviewRankingReviewItemViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class MoveReviewAdapter(
    private val listener: MoveSectionListener?,
    private val pageName: String,
) : RecyclerView.Adapter<MoveReviewAdapter.ReviewViewHolder>() {

    /**
     * The element type allows null, but submitList only adds items from a list of non-null items.
     */
    private val reviews = mutableListOf<MoveReviewRankingReviewItemViewObject?>()

    fun submitList(newList: List<MoveReviewRankingReviewItemViewObject>) {
        reviews.clear()
        reviews.addAll(newList)
        notifyDataSetChanged()
    }

    inner class ReviewViewHolder(private val binding: ReviewItemBinding4): BaseViewHolder<Any>(binding.root) {

        init {
            binding.root.setOnClickListener(::onReviewClick)
        }

        /**
         * Uses the item last bound to this holder, so no position lookup is needed; with no bound
         * item or a null listener the tap does nothing.
         */
        private fun onReviewClick(view: View) {
            val reviewItem = binding.reviewItem

            if (reviewItem != null) {
                listener?.openUrl(itemView.context, reviewItem.connectUrl)
            }
        }

        override fun bindData(data: Any?) {
            bindReview(data as MoveReviewRankingReviewItemViewObject?)
        }

        /**
         * A null review is passed through to the binding; executePendingBindings applies it at
         * once, so a recycled row does not show the previous review.
         */
        fun bindReview(review: MoveReviewRankingReviewItemViewObject?) {
            binding.reviewItem = review
            binding.executePendingBindings()
        }
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the list.
     */
    fun bindItem(holder: ReviewViewHolder, position: Int) {
        holder.bindReview(reviews[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ReviewItemBinding4.inflate(layoutInflater, parent, false)

        return ReviewViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
