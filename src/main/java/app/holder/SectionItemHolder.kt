/*
 * Shows one label in a horizontal row of SectionItems and reports taps to a FilterPopupInterface.
 * bindSection takes the item at the holder's adapterPosition from the list. It also marks the last
 * label as checked, stores the list size and click values for later taps, and sets margins by
 * position. A tap on any label but the last sends an analytics code chosen by position, along with
 * the stored values.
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
import net.sytador.common.module.view.FilterPopupInterface

class SectionItemHolder private constructor(private val binding: SectionItemTextBinding, listener: FilterPopupInterface?) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context
        private var itemCount: Int = 0
    private var clickCount: Int = 0
    private var isOne: Boolean = false
    private var analyticsCode: String = ""

    private val weakContext: WeakReference<Context> = WeakReference(itemView.context)
    private val weakApplication: WeakReference<CommApplication> = WeakReference(itemView.context.applicationContext as CommApplication)

    init {
        binding.label.setOnClickListener { v -> onItemClick(listener, v) }
    }

    /**
     * Taps on the last label are ignored. Otherwise position 0 sends "", position 1 sends "lc" and
     * every later position sends "mc". The listener must be non-null.
     */
    private fun onItemClick(listener: FilterPopupInterface?, v: View) {
        if (itemCount - 1 != adapterPosition) {
            analyticsCode = when (adapterPosition) {
                0 -> { "" }
                1 -> { "lc" }
                else -> { "mc" }
            }
            listener!!.onFilterItemSelected(analyticsCode, adapterPosition, clickCount, isOne)
        }
    }

    /**
     * items must be non-null and hold adapterPosition. viewType is stored as clickCount and passed
     * back unchanged on a tap.
     */
    fun bindSection(items: List<SectionItem>?, viewType: Int, isOne: Boolean) {
        binding.sectionItem = items!![adapterPosition]
        this.clickCount = viewType
        this.isOne = isOne

        binding.checked = items.size - 1 == adapterPosition
        itemCount = items.size

        binding.executePendingBindings()
        updateMargins(items)
    }

    /**
     * The first label gets a 20dp start margin, the last 5dp start and 20dp end, and others 5dp
     * start. In a one-item list position 0 takes the first branch, so there is no 20dp end margin.
     */
    fun updateMargins(items: List<SectionItem>?) {
        // The label's parent must be a LinearLayout, or this cast throws.
        val params = binding.label.layoutParams as LinearLayout.LayoutParams
        when (adapterPosition) {
            0 -> {
                params.marginStart = AppUtils.dpToPxContext(context, 20f)
                params.marginEnd = 0
            }
            items!!.size - 1 -> {
                params.marginStart = AppUtils.dpToPxContext(context, 5f)
                params.marginEnd = AppUtils.dpToPxContext(context, 20f)
            }
            else -> {
                params.marginStart = AppUtils.dpToPxContext(context, 5f)
                params.marginEnd = 0
            }
        }
    }

    fun setAnalyticsCode(code: String, marginTop: Int) {
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        binding.title = code
    }

    companion object SectionItemFactory {

        fun create(parent: ViewGroup, listener: FilterPopupInterface?): SectionItemHolder {
            val binding = SectionItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionItemHolder(binding, listener)
        }
    }
}
