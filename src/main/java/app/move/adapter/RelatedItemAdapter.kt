/*
 * Shows related search keywords from a list fixed at construction, one RelationKeywordViewHolder
 * per entry.
 */
package app.move.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.RelationKeywordViewHolder
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class RelatedItemAdapter(
    private val context: Context,
    private val viewModel: MoveSearchViewModel,
    private val relatedItems: List<Any>,
    private val relatedListener: SearchResultListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No method here replaces relatedItems, so a new keyword set needs a new adapter.
     */
    override fun getItemCount(): Int = relatedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelationKeywordViewHolder.create(parent, viewModel)
    }

    /**
     * Each holder gets the whole list, its position and the listener, which may be null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RelationKeywordViewHolder).bind(relatedItems, position, relatedListener)
    }
}
