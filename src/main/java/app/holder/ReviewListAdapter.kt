/*
 * Lists reviews in which every row but the last uses the card layout and the last uses the
 * description layout. The layout ids double as view types. Both row kinds report taps through the
 * onClick lambda with the review's connectUrl and its position.
 */
package app.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.main.beauty.model.Review

class ReviewListAdapter(private val onClick: (url: String, index: Int) -> Unit ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val reviews = ArrayList<Review>()

    override fun getItemCount(): Int {
        return reviews.size
    }

    override fun getItemViewType(position: Int): Int {
        // For three reviews, positions 0 and 1 are cards and position 2 is the description. A
        // single review yields only the description row.
        return if (position != reviews.lastIndex) R.layout.cos_home_detail_shop_use_card_item else R.layout.cos_home_detail_shop_use_description_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ReviewViewHolder)?.onBind(reviews[position])
        (holder as? ReviewDescriptionViewHolder)?.onBind(reviews[position])

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.cos_home_detail_shop_use_card_item) {
            val viewHolder = ReviewViewHolder(parent, viewType)
            viewHolder.binding.cardView.setOnClickListener {
                onCardClicked(viewHolder, it)
            }
            return viewHolder
        } else {
            val viewHolder = ReviewDescriptionViewHolder(parent, viewType)
            viewHolder.binding.linkView.setOnClickListener {
                onLinkClicked(viewHolder, it)
            }
            return viewHolder
        }
    }

    /**
     * The position is read at tap time, because the holder may have moved since it was created.
     * NO_POSITION, such as while a row is being removed, is ignored.
     */
    private fun onCardClicked(holder: ReviewViewHolder, view: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onClick.invoke(reviews[position].connectUrl, position)
    }

    private fun onLinkClicked(holder: ReviewDescriptionViewHolder, view: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onClick.invoke(reviews[position].connectUrl, position)
    }

    /**
     * A null list keeps the current reviews but still triggers a full refresh. An empty list
     * clears everything. Items are copied into the adapter's own list.
     */
    fun replaceItems(items: List<Review>?) {
        items?.apply {
            this@ReviewListAdapter.reviews.clear()
            this@ReviewListAdapter.reviews.addAll(this)
        }
        notifyDataSetChanged()
    }
}
