/*
 * Renders one entry of a horizontal list of category SectionItems and turns a tap on any entry but
 * the last into a change of category level in MoveFilterPopupViewModel. bind stores the row's
 * position and the list size, and onItemClick later uses them to pick a branch. Position 0 clears
 * the category, position 2 goes back to the lc level, and every other non-last position goes to
 * the mc level. Each branch reads the category tree through the view model's cateLcPos and
 * cateMcPos indexes, sends the chosen code through viewModel.selectItem, and then the adapter
 * redraws.
 */
package app.move.filter2

import app.move.filter.MoveFilterAdapter
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import app.databinding.SectionItemBinding2
import java.lang.ref.WeakReference
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import app.util2.AppUtils

class CategoryViewHolder private constructor(
    private val binding: SectionItemBinding2,
    popupInterface: MoveFilterPopupInterface?,
    private val viewModel: MoveFilterPopupViewModel,
    private val adapter: MoveFilterAdapter
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            popupInterface: MoveFilterPopupInterface?,
            viewModel: MoveFilterPopupViewModel,
            adapter: MoveFilterAdapter,
        ): CategoryViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = SectionItemBinding2.inflate(layoutInflater, parent, false)
            return CategoryViewHolder(binding, popupInterface, viewModel, adapter)
        }
    }

    private val context = binding.root.context
    private val contextRef: WeakReference<Context?> =
        WeakReference(itemView.context)
    private var appRef: WeakReference<CommApplication?> =
        WeakReference(itemView.context.applicationContext as CommApplication)

    /**
     * Starts at -1 while itemCount starts at 0, so itemCount - 1 equals position and a tap before
     * the first bind does nothing.
     */
    private var position = -1
    private var itemCount = 0
    private var groupIndex = 0

    init {
        binding.text.setOnClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(v: View?) {
        // Clicking the last item does nothing
        if (itemCount - 1 != position) {
            // Every branch reports under FilterConstants.CATEGORY_ID. isSelect stays true except
            // at position 0, where an empty code with isSelect false clears the category.
            val data = MoveFilterSelectItemData()
            data.id = FilterConstants.CATEGORY_ID
            data.isSelect = true

            when (position) {
                0 -> {
                    viewModel.setCategoryLevel("")
                    data.code = ""
                    data.isSelect = false
                }
                // Going back to lc resets cateMcPos and cateScPos to -1 and takes the code from
                // the lc entry at cateLcPos. The cast and the !! calls throw if the entry at
                // getCategoryPos is not a MoveFilterItem or has no category or lc list.
                2 -> {
                    viewModel.setCategoryLevel("lc")
                    viewModel.cateMcPos = -1
                    viewModel.cateScPos = -1
                    data.code = (viewModel.getFilterListData()
                        .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].categoryCode
                    selectCategory(
                        (viewModel.getFilterListData()
                            .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].attributes,
                        data.code!!,
                        (viewModel.getFilterListData()
                            .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos]
                    )
                }
                else -> {
                    // Any other non-last position, including 1, selects the mc entry at cateMcPos
                    // under the current lc entry and sets cateScPos to 0. cateMcPos must be a
                    // valid subCategory index here, since a -1 left by the lc branch would throw.
                    val sectionItem = SectionItem()
                    sectionItem.title = (viewModel.getFilterListData()
                        .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].categoryName
                    sectionItem.value = (viewModel.getFilterListData()
                        .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].categoryCode

                    viewModel.setCategoryLevel("mc")
                    viewModel.cateScPos = 0
                    data.code = (viewModel.getFilterListData()
                        .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].subCategory!![viewModel.cateMcPos].categoryCode
                    selectCategory(
                        (viewModel.getFilterListData()
                            .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].subCategory!![viewModel.cateMcPos].attributes,
                        data.code!!,
                        (viewModel.getFilterListData()
                            .searchListData[viewModel.getCategoryPos()] as MoveFilterItem).filterData.category!!.lc!![viewModel.cateLcPos].subCategory!![viewModel.cateMcPos]
                    )
                }
            }

            // The adapter is refreshed only after the view model has received the selection.
            viewModel.selectItem(data)
            adapter.refreshList()
        }
    }

    /**
     * items must be non-null and position must be in range, or the !! and the index throw. A null
     * entry is still handed to the binding.
     */
    fun bind(items: List<SectionItem?>?, groupIdx: Int, position: Int) {
        this.position = position
        this.groupIndex = groupIdx
        this.itemCount = items!!.size

        binding.setItem(items[this.position])
        binding.executePendingBindings()

        // A selected entry is drawn in the default weight, and all others are drawn in bold.
        if (items[this.position]?.isSelect == true) {
            binding.text.typeface = Typeface.DEFAULT
        } else {
            binding.text.typeface = Typeface.DEFAULT_BOLD
        }

        updateMargins(items)
    }

    /**
     * Only acts when getDefaultSearchYn returns exactly "Y". In that case it empties the selected
     * attribute list before applying the new category code and category; otherwise the call
     * changes nothing.
     */
    fun selectCategory(
        attributes: List<MoveFilterAttrDataVO>?,
        code: String,
        category: MoveFilterCategoryDataVO,
    ) {
        if (viewModel.getDefaultSearchYn() == "Y") {
            viewModel.setSelectedAttrList(mutableListOf())
            viewModel.updateCategoryCode(code)
            viewModel.selectCategory(category)
        }
    }

    /**
     * Uses the position stored by bind, so it must run after bind. For example, with 4 items,
     * position 0 gets a 20dp start margin, position 3 gets 5dp start and 20dp end, and positions 1
     * and 2 get 5dp start. With one item, position 0 matches the first branch and gets no end
     * margin.
     */
    fun updateMargins(items: List<SectionItem?>?) {
        val tParam = this.binding.text.layoutParams as LinearLayout.LayoutParams
        when (position) {
            0 -> {
                tParam.marginStart = AppUtils.dpToPxContext(context, 20f)
                tParam.marginEnd = 0
            }
            items!!.size - 1 -> {
                tParam.marginStart = AppUtils.dpToPxContext(context, 5f)
                tParam.marginEnd = AppUtils.dpToPxContext(context, 20f)
            }
            else -> {
                tParam.marginStart = AppUtils.dpToPxContext(context, 5f)
                tParam.marginEnd = 0
            }
        }
    }

    fun bindAnalytics(label: String, itemHeight: Int) {
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        binding.setTitle(label)
    }
}
