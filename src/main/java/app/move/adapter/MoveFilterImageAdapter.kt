/*
 * Shows category filter rows from an AsyncListDiffer, which compares each submitted list with the
 * current one using MoveFilterImageDiffItemCallBack and sends row-level updates. Each holder gets
 * the differ's whole current list and its own position.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.CategoryFilterViewHolder
import net.sytador.common.R
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.move.srp.model.MoveFilterImageDiffItemCallBack

class MoveFilterImageAdapter(private val viewModel: MoveSearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ = AsyncListDiffer(this, MoveFilterImageDiffItemCallBack())

    private var viewType : Int = 1

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryFilterViewHolder(R.layout.item_move_filter_list_holder, parent, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryFilterViewHolder).bindData(differ.currentList, position)
    }

    /**
     * Submitting null empties the list. While isSearchResetNeeded is set, a full redraw follows
     * the submission and the flag is cleared, so the reset applies once.
     */
    fun summitList(list: List<MoveFilterCategoryDataVO>?) {
        differ.submitList(list)
        if (viewModel.isSearchResetNeeded) {
            notifyDataSetChanged()
            viewModel.setSearchResetNeeded(false)
        }
    }

}
