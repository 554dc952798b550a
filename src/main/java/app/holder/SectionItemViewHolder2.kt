/*
 * Shows a selectable section item in a beauty filter list, where selecting an item changes the
 * ranking shown. init binds the ModuleViewModel, keeps weak references to the context and
 * application, and sets the frame background once based on the model's apiName. A click either
 * always applies the item's value or toggles it, again depending on apiName. The click then passes
 * the sort type and position to BeautyController and calls the adapter's selectSubValue. bind
 * shows the highlighted frame or the more text according to isSelect, and sets the padding for
 * tablet or phone.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SectionHeaderBinding2
import app.module.adapter.BeautyFilterAdapter
import app.util2.AppUtils
import app.util3.ConfigUtils
import java.lang.ref.WeakReference
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionItemViewHolder2 private constructor(private val binding: SectionHeaderBinding2,
                                                 model: ModuleViewModel,
                                                 adapter: BeautyFilterAdapter,
                                                 beautyInterface: BeautyController)
    : BaseViewHolder<Any>(binding.root) {

    /**
     * bindAnalytics sets this from the analytics index; it stays 0 when no index is given.
     */
    private var analyticsPosition = 0

    /**
     * Weak references let the holder refer to the context and application without keeping them
     * from being collected.
     */
    private var contextRef: WeakReference<Context?>? = null
    private var appRef: WeakReference<CommApplication?>? = null

    init {
        binding.moduleViewModel = model

        val context = itemView.context
        contextRef = WeakReference(context)

        // The cast throws ClassCastException if the application context is not a CommApplication.
        val application = itemView.context.applicationContext as CommApplication
        appRef = WeakReference(application)

        binding.container.setOnClickListener { view: View -> onClick(model, beautyInterface, adapter, view) }

        // apiName is read once when the holder is created, so the background does not change if
        // apiName changes later.
        if (model.apiName == "GetSectionBeautyGroup2") {
            binding.frame.background = itemView.context.resources.getDrawable(R.drawable.home_action_rectangle_fade_border_bg)
        } else {
            binding.frame.background = itemView.context.resources.getDrawable(R.drawable.home_under_rectangle_fade_border_bg)
        }
    }

    private fun onClick(model: ModuleViewModel, beautyInterface: BeautyController, adapter: BeautyFilterAdapter, view: View) {
        // For this apiName a click never clears a selection; it always applies the item's value.
        // selectSubValue is called with false only when the item was not already selected.
        if (model.apiName == "GetSectionBeautyGroup2") {
            model.changeRankingKeyword(binding.sectionItem!!.value)
            beautyInterface.setSortType(binding.sectionItem!!.value)
            beautyInterface.setPageSize(adapterPosition)
            if (!binding.sectionItem!!.isSelect) {
                // value must be non-null here, or the !! throws.
                adapter.selectSubValue(binding.sectionItem!!.value!!, false, adapterPosition)
            }
        } else {
            // For any other apiName the click toggles. A selected item resets the ranking, sends
            // an empty sort type and -1, and calls selectSubValue with true. An unselected item
            // applies its value and its position instead.
            if (binding.sectionItem!!.isSelect) {
                model.changeRanking()
                // isSelect is flipped on the bound item itself before the adapter is told, so the
                // adapter sees the new state.
                binding.sectionItem!!.isSelect = false
                beautyInterface.setSortType("")
                beautyInterface.setPageSize(-1)
                adapter.selectSubValue(binding.sectionItem!!.value!!, true, adapterPosition)
            } else {
                model.changePriceRanking(binding.sectionItem!!.value)
                binding.sectionItem!!.isSelect = true
                beautyInterface.setSortType(binding.sectionItem!!.value)
                beautyInterface.setPageSize(adapterPosition)
                adapter.selectSubValue(binding.sectionItem!!.value!!, false, adapterPosition)
            }
        }
    }

    /**
     * A value that is not a SectionItem throws ClassCastException; null passes the cast but then
     * fails in bind.
     */
    override fun bindData(data: Any?) {
        bind(data as SectionItem?)
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        analyticsPosition = analyticsDTO?.index ?: 0
        // headerTitle becomes null when analyticsDTO is null.
        binding.headerTitle = analyticsDTO?.combinePageAnalytics()
    }

    fun bind(sectionData: SectionItem?) {
        binding.sectionItem = sectionData
        binding.sectionId = "2"

        // Only the item at adapter position 0 shows the divider.
        if (adapterPosition == 0) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }

        // sectionData must be non-null. A selected item shows the frame and hides the more text;
        // an unselected item does the reverse.
        if (sectionData!!.isSelect) {
            binding.frame.visibility = View.VISIBLE
            binding.moreText.visibility = View.GONE
        } else {
            binding.frame.visibility = View.GONE
            binding.moreText.visibility = View.VISIBLE
        }

        // Both text views get the same horizontal padding: AppUtils.scaleDp of 60f on tablets and
        // of 20f otherwise, with zero top and bottom.
        if (ConfigUtils.isTablet(itemView.context)) {
            binding.titleText.setPadding(AppUtils.scaleDp(itemView.context, 60f), 0, AppUtils.scaleDp(itemView.context, 60f), 0)
            binding.moreText.setPadding(AppUtils.scaleDp(itemView.context, 60f), 0, AppUtils.scaleDp(itemView.context, 60f), 0)
        } else {
            binding.titleText.setPadding(AppUtils.scaleDp(itemView.context, 20f), 0, AppUtils.scaleDp(itemView.context, 20f), 0)
            binding.moreText.setPadding(AppUtils.scaleDp(itemView.context, 20f), 0, AppUtils.scaleDp(itemView.context, 20f), 0)
        }
    }

    companion object {
        fun create(parent: ViewGroup,
                   model: ModuleViewModel,
                   adapter: BeautyFilterAdapter,
                   beautyInterface: BeautyController): SectionItemViewHolder2 {
            val zi = SectionHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

            return SectionItemViewHolder2(zi, model, adapter, beautyInterface)
        }
    }
}
