/*
 * Shows interest items in a grid and passes each holder its item together with the two row heights
 * kept in the same data object. setInterestItems replaces that object and redraws every row. On
 * tablets the row count is fixed rather than taken from the data, so binding checks the index
 * before reading.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import app.interest.InterestItemViewHolder
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.TooltipHost

class InterestGridAdapter(private val context: Context,
                          private val recentHistoryViewModel: RecentHistoryViewModel,
                          private val clickViewModel: ClickViewModel,
                          private val tooltipHost: TooltipHost?,
                          private val pageName: String,
                          private val wishViewModel: WishViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as a default object, so the adapter can count rows before setInterestItems is called.
     */
    private var interestItems: InterestArrayItemViewObject = InterestArrayItemViewObject()

    fun bindInterestItem(holder: InterestItemViewHolder, position: Int) {
        // Positions past the data are left unbound, for example rows 4 and 5 on a tablet that has
        // four items.
        if (interestItems.interestArrayItem.size > position) {
            // Every holder gets the same pair of heights, so all cells share one first-row height
            // and one second-row height.
            holder.bind(interestItems.interestArrayItem[position],
                    Pair(interestItems.firstRowHeight, interestItems.secondRowHeight))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestItemViewHolder =
            InterestItemViewHolder.FACTORY.create(parent, recentHistoryViewModel, clickViewModel, tooltipHost, pageName, wishViewModel)

    fun setInterestItems(items: InterestArrayItemViewObject) {
        interestItems = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (ConfigUtils.isTablet(context)) {
            6   // only show six products for tablet
        } else {
            // Both branches give the list size, and an empty list gives 0.
            if (interestItems.interestArrayItem.isEmpty()) 0 else interestItems.interestArrayItem.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindInterestItem(holder as InterestItemViewHolder, position)
    }
}
