/*
 * Shows one category's sub categories as selectable tags and turns a tag tap into view model
 * updates plus a selection event. bind records the category list, indices, id and default-search
 * flag, then marks a tag selected from cateScPos or cateMcPos depending on the category level.
 * onTagClick forwards the tag position to onSubItemClicked. That method resets attribute filters,
 * stores the chosen position and updates the category code and attribute list according to the
 * level and defaultSearchYn. It then sends a MoveFilterSelectItemData through popupInterface and
 * refreshes this group, sometimes also the one after it. bind must run before any tap because item
 * is lateinit.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import constants.FilterConstants
import app.databinding.FilterTagBinding2
import app.tagview.TagModel
import net.sytador.common.views.TagView
import app.move.filter.MoveFilterAdapter
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.filter.FilterViewHolders

class CategoryFilterViewHolder private constructor(
        private val binding: FilterTagBinding2,
        private val popupInterface: MoveFilterPopupInterface,
        private val adapter: MoveFilterAdapter,
        private val viewModel: MoveFilterPopupViewModel
) : FilterViewHolders.BaseFilterViewHolder(binding.root), TagView.OnTagSelectListener {
    companion object {
        @JvmStatic
        fun create(
                parent: ViewGroup,
                popupInterface: MoveFilterPopupInterface,
                adapter: MoveFilterAdapter,
                viewModel: MoveFilterPopupViewModel
        ): CategoryFilterViewHolder {
            val binding = FilterTagBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryFilterViewHolder(binding, popupInterface, adapter, viewModel)
        }
    }

    private var subItemCount: Int = 0
    private var categoryId: String? = null
    /**
     * Both are -1 until bind sets them. itemIndex picks the category inside item; groupIndex is
     * passed to adapter.refreshItem, and groupIndex + 1 refreshes the row after this one.
     */
    private var groupIndex = -1
    private var itemIndex = -1
    /**
     * "Y" sends selection through updateAttributes; any other value handles attribute visibility
     * and lists in this holder.
     */
    private var defaultSearchYn = "N"
    lateinit var item: List<MoveFilterCategoryDataVO>
    private var selectedSubIndex = 0

    init {
        binding.tagView.maxTagCount = 100
    }

    fun bind(
            item: List<MoveFilterCategoryDataVO>,
            itemIndex: Int,
            groupIndex: Int,
            id: String,
            defaultSearchYn: String
    ) {
        this.item = item
        binding.setTitle(item[itemIndex].categoryName)
        this.categoryId = id
        this.itemIndex = itemIndex
        this.groupIndex = groupIndex
        this.defaultSearchYn = defaultSearchYn
        binding.tagView.removeAllTags()

        // subCategory must be non-null. Tag 0 always gets the fixed label instead of
        // subCategory[0]'s name, and each tag's position is its sub category index.
        val size = item[itemIndex].subCategory!!.size
        for (i in 0 until size) {
            var isSelected = false
            // At "sc" or "mc" level, the tag at cateScPos is selected. At "lc", the tag at
            // cateMcPos is selected, or tag 0 when cateMcPos is -1. At any other level no tag is
            // selected. For example, "lc" with cateMcPos -1 selects only tag 0.
            if ("sc" == viewModel.getCategoryLevel() || "mc" == viewModel.getCategoryLevel()) {
                isSelected = viewModel.cateScPos == i
            } else if ("lc" == viewModel.getCategoryLevel()) {
                isSelected = (i == 0 && viewModel.cateMcPos == -1) || viewModel.cateMcPos == i
            }
            if (i == 0) {
                binding.tagView.addTag(
                        "全体",
                        i,
                        false,
                        false,
                        isSelected,
                        this
                )
            } else {
                binding.tagView.addTag(
                        item[itemIndex].subCategory!![i].categoryName,
                        i, false, false,
                        isSelected,
                        this
                )
            }
        }
    }

    /**
     * Acts only when defaultSearchYn is "Y": it stores the code in the view model and selects the
     * given VO there.
     */
    private fun updateAttributes(
            list: List<MoveFilterAttrDataVO>?,
            categoryCode: String,
            vo: MoveFilterCategoryDataVO
    ) {
        if ("Y" == defaultSearchYn) {
            viewModel.updateCategoryCode(categoryCode)
            viewModel.selectCategory(vo)
        }
    }

    /** A tap on a sub category tag. */
    override fun onTagClick(tagModel: TagModel) {
        onSubItemClicked(tagModel.getPosition())
    }

    /**
     * Handles a tap on sub category subIndex, which must be a valid index into
     * item[itemIndex].subCategory.
     */
    fun onSubItemClicked(subIndex: Int) {
        selectedSubIndex = subIndex
        val data = MoveFilterSelectItemData()

        // Every tap first switches to category-attribute mode and empties both the selected
        // attributes and the search condition's attributes, so attributes from an earlier choice
        // do not carry over.
        viewModel.setFilterType(FilterConstants.MOVE_CATEGORY_ATTR)
        viewModel.setSelectedAttrList(ArrayList())
        viewModel.getSearchCondition().attribute = emptyList()
        // "mc" and "sc" take the first branch, while "" and "lc" take the else branch. Any other
        // non-empty level does nothing beyond the reset above.
        if (viewModel.getCategoryLevel() != "" && viewModel.getCategoryLevel() != "lc") {
            if (viewModel.getCategoryLevel() == "mc" ||
                    viewModel.getCategoryLevel() == "sc") {
                if (viewModel.cateLcPos != -1) {
                    val tagView = binding.tagView
                    tagView.removeAllTags()
                    for (j in 0 until subItemCount) {
                        val isSelected = subIndex == j
                        tagView.addTag(
                                item[itemIndex].subCategory!![j].categoryName,
                                j,
                                false,
                                false,
                                isSelected,
                                this
                        )
                    }
                }

                // Storing the tapped index as cateScPos is what bind uses next time to mark the
                // selected tag at this level.
                viewModel.cateScPos = subIndex
                viewModel.updateCategoryCode(item[itemIndex].subCategory!![subIndex].categoryCode!!)
                // Index 0, the "all" tag, never reads attributes. When defaultSearchYn is not "Y",
                // it hides the attribute row and refreshes the row after this one.
                if (subIndex == 0) {
                    if ("Y" == defaultSearchYn) {
                        updateAttributes(
                                item[itemIndex].subCategory!![subIndex].attributes,
                                item[itemIndex].subCategory!![subIndex].categoryCode!!,
                                item[itemIndex].subCategory!![subIndex]
                        )
                    } else {
                        viewModel.setAttrVisible(false)
                        adapter.refreshItem(groupIndex + 1)
                    }
                } else {
                    // Indices above 0 need attributes to be non-null. An empty list clears
                    // attributes; a non-empty one replaces the attribute item list with attrArr and
                    // shows it.
                    if (item[itemIndex].subCategory!![subIndex].attributes!!.isEmpty()) {
                        if ("Y" == defaultSearchYn) {
                            updateAttributes(
                                    item[itemIndex].subCategory!![subIndex].attributes,
                                    item[itemIndex].subCategory!![subIndex].categoryCode!!,
                                    item[itemIndex].subCategory!![subIndex]
                            )
                        } else {
                            viewModel.clearAttributes()
                        }
                    } else {
                        if ("Y" == defaultSearchYn) {
                            updateAttributes(
                                    item[itemIndex].subCategory!![subIndex].attributes,
                                    item[itemIndex].subCategory!![subIndex].categoryCode!!,
                                    item[itemIndex].subCategory!![subIndex]
                            )
                        } else {
                            viewModel.setAttrVisible(true)
                            // Replaces the view model's attribute list with attrArr in the same
                            // order, then refreshes the attribute row at groupIndex + 1.
                            viewModel.getAttrItemList().clear()
                            var index = 0
                            val len = item[itemIndex].subCategory!![subIndex].attrArr.size
                            while (index < len) {
                                viewModel.getAttrItemList().add(
                                        item[itemIndex].subCategory!![subIndex].attrArr[index]
                                )
                                index++
                            }
                            adapter.refreshItem(groupIndex + 1)
                        }
                    }
                }
                // At mc/sc level the event carries the tapped sub category's code and the holder's
                // categoryId; no name is set.
                data.isSelect = true
                data.id = categoryId
                data.code = item[itemIndex].subCategory!![subIndex].categoryCode

                popupInterface.selectItem(data)
                adapter.refreshItem(groupIndex)
            }
        } else {
            // cateLcPos is set to this row's itemIndex only when the level is empty.
            if (viewModel.getCategoryLevel() == "") {
                viewModel.cateLcPos = itemIndex//大项的位置设置
            }

            data.isSelect = true
            data.id = categoryId

            // A non-zero index reports the sub category's code. Index 0 reports the parent
            // category's own code, so tapping "all" under a category sends that category's code.
            // Both paths set cateMcPos and call updateAttributes, which acts only for "Y".
            if (subIndex != 0) {
                viewModel.cateMcPos = subIndex
                data.code = item[itemIndex].subCategory!![subIndex].categoryCode

                updateAttributes(
                        item[itemIndex].subCategory!![subIndex].attributes, data.code!!,
                        item[itemIndex].subCategory!![subIndex]
                )
            } else {
                data.code = item[itemIndex].categoryCode
                viewModel.cateMcPos = subIndex

                updateAttributes(
                        item[itemIndex].subCategory!![subIndex].attributes, data.code!!,
                        item[itemIndex].subCategory!![subIndex]
                )
            }
            // The selection is sent, then this row is refreshed so bind marks the tag again from
            // cateMcPos.
            popupInterface.selectItem(data)
            adapter.refreshItem(groupIndex)
        }
    }
}
