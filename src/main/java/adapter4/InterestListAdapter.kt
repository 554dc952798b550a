/*
 * Lists interest items one per row with the second holder variant, which takes no tooltip host,
 * unlike the grid version. Each bind passes the item along with the object's first and second row
 * heights. setInterestItems swaps the whole object and redraws.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.interest.InterestItemViewHolder2
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel

class InterestListAdapter(private val context: Context,
                          private val recentHistoryViewModel: RecentHistoryViewModel,
                          private val clickViewModel: ClickViewModel,
                          private val pageName: String,
                          private val wishViewModel: WishViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A default object lets getItemCount run before setInterestItems is called.
     */
    private var interestItems: InterestArrayItemViewObject = InterestArrayItemViewObject()

    fun bindInterestItem(holder: InterestItemViewHolder2, position: Int) {
        // A position past the list leaves its row unbound.
        if (interestItems.interestArrayItem.size > position) {
            holder.bind(interestItems.interestArrayItem[position],
                    Pair(interestItems.firstRowHeight, interestItems.secondRowHeight))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestItemViewHolder2 =
            InterestItemViewHolder2.FACTORY.create(parent, recentHistoryViewModel, clickViewModel, pageName, wishViewModel)

    fun setInterestItems(items: InterestArrayItemViewObject) {
        interestItems = items
        notifyDataSetChanged()
    }

    /**
     * One row per item, with no cap on any device.
     */
    override fun getItemCount(): Int = interestItems.interestArrayItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindInterestItem(holder as InterestItemViewHolder2, position)
    }
}
