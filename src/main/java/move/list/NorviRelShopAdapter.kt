/*
 * Feeds PelraDorData shops to PelraDorViewHolder instances as a list that loops: once data is
 * present it reports a huge item count and maps each position back onto the stored items. Each
 * holder gets the span count, the NorviRel view model, the wish and click view models, the
 * product-list label and the page name.
 */
package move.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.shopping.move.pick.NorviRelViewModel

class NorviRelShopAdapter(private val mSpanCount: Int,
                          private val gaProductList: String,
                          private val viewModel: NorviRelViewModel,
                          private val wishViewModel: WishViewModel,
                          private val clickViewModel: ClickViewModel,
                          private val pageName: String)
    : ReplaceableItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return PelraDorViewHolder(mSpanCount, parent, viewModel, wishViewModel, clickViewModel, gaProductList, pageName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    override fun getItemCount(): Int {
        // Reports Integer.MAX_VALUE items when there is data, so the list scrolls without end. Positions wrap back
        // onto the real data in bindItem.
        return if (getSize() == 0) 0 else Integer.MAX_VALUE
    }

    /**
     * Wraps the position with modulo, so with 4 stored shops position 9 binds item 1 (9 % 4).
     * getItemCount returns 0 when nothing is stored, so no bind is requested while getSize() is
     * zero and the modulo cannot divide by zero.
     */
    private fun bindItem(holder: BindingViewHolder, position: Int) {
        (getItem(position % getSize()) as PelraDorData?)?.also { holder.bindData(it) }
    }
}
