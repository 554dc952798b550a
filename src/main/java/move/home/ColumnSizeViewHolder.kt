/*
 * Binds a home section header with two buttons that switch the grid between two and three columns.
 * A click on either button first calls the column callback and then the listener, both with the
 * chosen count. bind reads the stored span count to check the matching button, hides the switch on
 * tablets, and then hands the section to the data binding.
 */
package move.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveHomeSectionBinding3
import app.util3.ConfigUtils
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.search.BaseViewHolder

class ColumnSizeViewHolder(
        layoutRes: Int,
        parent: ViewGroup,
        private val changeColumnSizeListener: ChangeColumnSizeListener,
        private val columnBlock: (Int) -> Unit) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * requireNotNull makes construction fail at once if the inflated layout has no data binding
     * attached.
     */
    private val binding: MoveHomeSectionBinding3 = requireNotNull(DataBindingUtil.bind<MoveHomeSectionBinding3>(itemView))
    private val context: Context = binding.root.context

    init {
        binding.header.columnSize3Button.setOnClickListener { onSizeThreeClicked(this, it) }
        binding.header.columnSize2Button.setOnClickListener { onSizeTwoClicked(this, it) }
    }

    private fun onSizeTwoClicked(holder: ColumnSizeViewHolder, it: View) {
        holder.columnBlock(2)
        holder.changeColumnSizeListener.onChangeColumnSize(2)
    }

    private fun onSizeThreeClicked(holder: ColumnSizeViewHolder, it: View) {
        holder.columnBlock(3)
        holder.changeColumnSizeListener.onChangeColumnSize(3)
    }

    override fun bindData(data: Any?) {
        // The cast throws if the adapter passes null or any type other than
        // MoveHomeSectionViewObject.
        bind(data as MoveHomeSectionViewObject)
    }

    fun bind(item: MoveHomeSectionViewObject) {
        val spanCount = SpanCountPreference.getSpanCount(context)
        // Only a stored count of exactly 3 checks the three-column button; any other value, such
        // as 2, checks the two-column button.
        binding.header.columnSizeGroup.check((if (spanCount == 3) binding.header.columnSize3Button else binding.header.columnSize2Button).id)

        // The column size switch is hidden on tablets
        if (ConfigUtils.isTablet(itemView.context)) {
            binding.header.columnSizeGroup.visibility = View.GONE
        } else {
            binding.header.columnSizeGroup.visibility = View.VISIBLE
        }

        binding.setSection(item)
        // Applies the new section immediately instead of on the next frame, so a recycled row does
        // not briefly show the previous section.
        binding.executePendingBindings()
    }
}
