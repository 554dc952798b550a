/*
 * Shows MoveSearchCategory entries, each bound by a CategoryViewHolder from suggest_category_item
 * with the dialog view model. The list is supplied through summitList and read straight from the
 * stored reference.
 */
package search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.move.data.models.search.MoveSearchCategory
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import search.holder.CategoryViewHolder

class MoveSearchCategoryAdapter(private val viewModel: MoveSearchDialogViewModel) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private var categories: List<MoveSearchCategory>? = null

    /**
     * Only stores the reference and sends no notify call, so the caller must refresh the view
     * after submitting.
     */
    fun summitList(list: List<MoveSearchCategory>?) {
        categories = list
    }

    /**
     * A non-null list must be submitted before RecyclerView asks for the count, because the !!
     * throws NullPointerException otherwise.
     */
    override fun getItemCount(): Int = categories!!.size

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(categories!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return CategoryViewHolder(R.layout.suggest_category_item, parent, viewModel)
    }

}
