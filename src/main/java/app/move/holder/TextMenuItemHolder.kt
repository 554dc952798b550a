/*
 * Draws one text-only category entry and handles taps that change the selected mid category.
 * bindData stores the list and this row's index, sets the label, the selected or normal background
 * and the text color, then shows a footer or a divider according to the row's place in the list. A
 * tap reads the stored list, so it must follow a bind. It notifies the view model, moves the
 * isSelect flag to this entry and enables paging, but the row is not redrawn until the next bind.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.MoveSearchBinding4
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class TextMenuItemHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {
    private val binding = requireNotNull(DataBindingUtil.bind<MoveSearchBinding4>(itemView))
    lateinit var items: List<MoveMenuSubData>
    private var position: Int = 0

    init {
        binding.setViewModel(viewModel)

        binding.container.setOnClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(view: View) {
        // Taps on an already selected entry are ignored; the view model is called while the old
        // flags are still in place.
        if (!items[position].isSelect) {
            viewModel.onMidCategoryClicked(item = items[position], position = position)

            for (i in items.indices) {
                items[i].isSelect = false
            }

            items[position].isSelect = true

            viewModel.setPagingEnabled(enabled = true)
        }
    }

    fun bindData(items: List<MoveMenuSubData>, position: Int) {
        this.items = items
        this.position = position

        binding.setKeyword(items[position].categoryName)
        if (items[position].isSelect) {
            binding.container.background = itemView.context.getDrawable(R.drawable.shape_search_category_clicked_default)

            binding.title.setTextColor(itemView.context.resources.getColor(R.color.fontGrayLightColor))
        } else {
            binding.container.background = itemView.context.getDrawable(R.drawable.shape_search_category_normal_default)

            binding.title.setTextColor(itemView.context.resources.getColor(R.color.fontDarkGrayColor))
        }

        updateDividers(items)
    }

    fun updateDividers(data: List<MoveMenuSubData>?) {

        // Uses the index stored by bindData. In a 4-item list index 0 shows the footer, index 3
        // shows the divider and indexes 1 and 2 hide both; in a 1-item list index 0 matches the
        // first branch, so only the footer shows.
        when (this.position) {
            0 -> {
                binding.footer.visibility = View.VISIBLE
                binding.divider.visibility = View.GONE
            }
            data!!.size - 1 -> {
                binding.footer.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
            }
            else -> {
                binding.footer.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }
    }
}
