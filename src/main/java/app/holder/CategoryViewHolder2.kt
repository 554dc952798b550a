/*
 * Shows one text label in a horizontal category list and turns taps on it into category codes for
 * a FilterCategoryInterface. bindData stores the list size, marks the last item as checked and
 * then sets margins by position. onLabelClick relies on that stored size to ignore taps on the
 * last label. The margins give the first label a 20dp start inset and the last label a 20dp end
 * inset.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemTextBinding
import app.util2.AppUtils
import java.lang.ref.WeakReference
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterCategoryInterface

class CategoryViewHolder2 private constructor(
    private val binding: SectionItemTextBinding,
    categoryInterface: FilterCategoryInterface,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, categoryInterface: FilterCategoryInterface): CategoryViewHolder2 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SectionItemTextBinding.inflate(inflater, parent, false)
            return CategoryViewHolder2(binding, categoryInterface)
        }
    }

    private var context: Context = binding.root.context
    private val applicationRef = WeakReference(itemView.context.applicationContext as CommApplication)
    private val contextRef = WeakReference(itemView.context)

    private var categoryCode: String = ""

    private var itemCount: Int = 0

    init {
        binding.label.setOnClickListener { v -> onLabelClick(categoryInterface, v) }
    }

    /**
     * Maps the position to a code: 0 gives an empty code, 1 gives "lc" and any later position
     * gives "mc". The code and position are then passed to the interface.
     */
    private fun onLabelClick(categoryInterface: FilterCategoryInterface, v: View) {
        // The last item is not clickable
        if (itemCount - 1 == adapterPosition) {
            return
        }

        if (adapterPosition == 0) {
            categoryCode = ""
        } else if (adapterPosition == 1) {
            categoryCode = "lc"
        } else {
            categoryCode = "mc"
        }

        categoryInterface.onCategoryClick(categoryCode, adapterPosition)
    }

    /**
     * Edits the label's LinearLayout params in place. The list is only dereferenced when the
     * position is not 0, so a null list throws for every row except the first.
     */
    fun updateMargins(list: List<SectionItem>?) {
        val textLayoutParam = binding.label.layoutParams as LinearLayout.LayoutParams
        if (adapterPosition == 0) {
            textLayoutParam.marginStart = AppUtils.dpToPxContext(context, 20f)
            textLayoutParam.marginEnd = 0
        } else if (adapterPosition == list!!.size - 1) {
            textLayoutParam.marginStart = AppUtils.dpToPxContext(context, 5f)
            textLayoutParam.marginEnd = AppUtils.dpToPxContext(context, 20f)
        } else {
            textLayoutParam.marginStart = AppUtils.dpToPxContext(context, 5f)
            textLayoutParam.marginEnd = 0
        }
    }

    fun bindData(list: List<SectionItem>?) {
        val item = list!![adapterPosition]

        binding.sectionItem = item
        // checked marks the last item, which is the same item onLabelClick ignores.
        binding.checked = list.size - 1 == adapterPosition
        itemCount = list.size

        binding.executePendingBindings()
        // Runs after itemCount and the binding are updated, using the same list.
        updateMargins(list)
    }

    fun setAnalytics(analytics: String, position: Int) {
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        binding.title = analytics
    }
}
