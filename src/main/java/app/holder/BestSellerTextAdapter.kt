/*
 * Lists best-seller text entries, colours each one with one of two colours depending on the item's
 * isSelected flag, and passes a tapped item to onClick. setSelectedPosition only stores the value
 * given by the enclosing section adapter. The colour choice reads the flag on the item itself.
 */
package app.holder

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding4
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2

class BestSellerTextAdapter(private val layoutId: Int = 2131558613, private val context: Context, private val onClick: (BestSellerLargeMediumCategoryModel) -> Unit) : BaseListAdapter(layoutId) {

    /**
     * Ids equal positions; the section adapter turns stable ids on for this adapter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val binding = holder.binding as SingleTextBinding4
        val textView = binding.textView
        val itemData = getItem(position) as BestSellerLargeMediumCategoryModel
        // The colour is set in both cases, so a recycled view never keeps the colour of the other
        // state.
        if(itemData.isSelected) {
            textView.setTextColor(ContextCompat.getColor(context, 2131099776))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, 2131099653))
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = TitleViewHolder(layoutId, parent)
        val binding = holder.binding as SingleTextBinding4
        val textView = binding.textView

        textView.setOnClickListener {
            val position = holder.adapterPosition
            // Taps are ignored when the text is empty or the holder has no adapter position.
            if (textView.text.length > 0 && position != RecyclerView.NO_POSITION) {
                onClick.invoke(getItem(position) as BestSellerLargeMediumCategoryModel)
            }
        }
        return holder
    }
}
