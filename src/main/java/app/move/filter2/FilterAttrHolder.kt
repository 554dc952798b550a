/*
 * Shows one attribute group of the filter popup as a titled block of selectable tags, with a row
 * of tabs when the group has more than one attribute. A bind call stores the group list and the
 * group's index, then resetSelection, the visibility setup and refreshTags run in that order, all
 * reading itemAttr and attrPosition. Tab taps come in through onItemSelected and rebuild the tags
 * for the new tab. Tag taps come in through onTagClick, which flips the item's isSelect flag and
 * adds or removes a MoveFilterSelectArrayData in the view model's selected and changed lists, then
 * reports the change to the popup and the outer tab adapter.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import constants.FilterConstants
import app.databinding.FilterTagBinding
import app.move.filter.MoveFilterAdapter
import app.move.filter.MoveFilterAttrAdapter
import app.tagview.TagModel
import net.sytador.common.views.TagView
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectArrayData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.PopupItemListener
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.filter.FilterViewHolders

class FilterAttrHolder private constructor(
    private val binding: FilterTagBinding,
    private val popupInterface: MoveFilterPopupInterface,
    private val tabAdapter: MoveFilterAdapter,
    private val viewModel: MoveFilterPopupViewModel
) : FilterViewHolders.BaseFilterViewHolder(binding.root), PopupItemListener, TagView.OnTagSelectListener {
    /**
     * Each group holds tabs in attributes and each tab holds tag items, so one tag is
     * itemAttr[attrPosition].attributes[selectTabPos].items[index].
     */
    lateinit var itemAttr: List<MoveFilterAttrDataVO>
    private var groupId: String? = null
    /**
     * Index of the shown group in itemAttr; it is -1 until a bind call, so refreshTags,
     * onItemSelected and onTagClick need a bind first.
     */
    private var attrPosition = -1
    /**
     * Outer tab position from the caller; it is only passed on to the adapters and never indexes
     * itemAttr.
     */
    private var selectedTabPosition = -1
    private var selectedItemPosition = 0

    private val tagAdapter: MoveFilterAttrAdapter

    lateinit var item: MoveFilterCategoryDataVO

    init {
        binding.tagView.maxTagCount = 100
        tagAdapter = MoveFilterAttrAdapter(itemView.context, popupInterface, viewModel, this)
        binding.recyclerView.adapter = tagAdapter
    }

    // Selects the first tab of every attribute group once, when the view model requests it
    fun resetSelection(){
        // The flag is cleared before the loop, so only the first holder bound after it was set
        // resets every group in itemAttr; later holders skip this.
        if(viewModel.needsAttrReset()){
            viewModel.setNeedsAttrReset(false)
            for(i in itemAttr.indices){
                itemAttr[i].selectTabPos = 0
                for(j in itemAttr[i].attributes!!.indices){
                    // Example: a group with three tabs ends with selectTabPos 0 and isSelect true,
                    // false, false.
                    itemAttr[i].attributes!![j].isSelect = j == 0
                }
            }
        }
    }

    fun refreshTags(){
        // Tags are rebuilt from scratch each time, so their selected look always comes from the
        // items' isSelect flags.
        binding.tagView.removeAllTags()
        // With one tab no tab row is shown, so the index is forced to 0, the only valid tab.
        if (itemAttr[attrPosition].attributes!!.size < 2) {
            itemAttr[attrPosition].selectTabPos = 0
        }
        // Each tag's position is the item index i, which onTagClick reads back; a tab with items
        // S, M and L gives tags at positions 0, 1 and 2.
        for(i in itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!!.indices){
            binding.tagView.addTag(
                itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![i].name,
                i,
                false,
                false,
                itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![i].isSelect,
                this
            )
        }
    }

    /**
     * Stores the tapped tab as the group's selectTabPos, flags only that tab as selected and
     * rebuilds the tags for its items.
     */
    override fun onItemSelected(pos: Int) {

        itemAttr[attrPosition].selectTabPos = pos
        for(i in itemAttr[attrPosition].attributes!!.indices){
            itemAttr[attrPosition].attributes!![i].isSelect = (i == pos)
        }
        tagAdapter.setItems(itemAttr[attrPosition].attributes, selectedTabPosition)
        refreshTags()
    }

    override fun onTagClick(tagModel: TagModel) {
        selectedItemPosition = tagModel.getPosition()
        val selectItemData = MoveFilterSelectItemData()

        // The tag's isSelected is taken as its state after the tap: false removes the item's
        // entry, true adds a new one.
        if (!tagModel.isSelected()) {
            itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![selectedItemPosition].isSelect =
                false
            val iterator: MutableIterator<*> =
                viewModel.getSelectedAttrList().iterator()

            // i is the match's index in the selected list. attrArr is searched by code on its own,
            // so its order need not match that list.
            var i = 0
            while (iterator.hasNext()) {
                val element = iterator.next()
                val arrayData = element as MoveFilterSelectArrayData
                val code = arrayData.code

                // Matching is by code alone against the tapped item's value, and only the first
                // match is removed.
                if (code == itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![selectedItemPosition].value) {
                    // The changed list drops the element before the selected list removes it by
                    // index; swapping these calls would read the wrong entry.
                    viewModel.getChangedAttrList().remove(
                        viewModel.getSelectedAttrList()[i]
                    )
                    viewModel.getSelectedAttrList().removeAt(i)
                    // Keeps the category's own attribute array in step with the selection
                    if (viewModel.isCategoryFilter()){
                        if(viewModel.getSelectAllYn() != "Y" && viewModel.getCategoryCode() != ""){
                            val attrIndex = item.attrArr.indexOfFirst { it.code == code }
                            if (attrIndex >= 0) {
                                item.attrArr.removeAt(attrIndex)
                            }
                        }
                    }
                    // Leaving at once keeps the iterator from being used after the list changed
                    // under it.
                    break
                }
                ++i
            }
        } else {
            itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![selectedItemPosition].isSelect =
                true
            val arrayData = MoveFilterSelectArrayData()
            arrayData.code =
                itemAttr[attrPosition].attributes!![itemAttr[attrPosition].selectTabPos].items!![selectedItemPosition].value
            arrayData.lcPos = viewModel.cateLcPos
            arrayData.mcPos = viewModel.cateMcPos
            arrayData.scPos = viewModel.cateScPos
            arrayData.attrPos = attrPosition
            arrayData.attrTabPos = itemAttr[attrPosition].selectTabPos
            arrayData.selectPos = selectedItemPosition

            // The same object goes into both lists and, for category filters, into attrArr, so the
            // removal path finds it in the changed list through the selected list's element.
            viewModel.getSelectedAttrList().add(arrayData)
            viewModel.getChangedAttrList().add(arrayData)
            if (viewModel.isCategoryFilter()){
                if(viewModel.getSelectAllYn() != "Y" && viewModel.getCategoryCode() != ""){
                    item.attrArr.add(arrayData)
                }
            }
        }
        // Only the attribute id is set; which item changed is kept in the view model lists.
        selectItemData.id = FilterConstants.ATTRIBUTE_ID
        popupInterface.selectItem(selectItemData)
        tabAdapter.refreshItem(selectedTabPosition)
    }

    fun bindAttrList(
        items: List<MoveFilterAttrDataVO>,
        pos: Int,
        tabPos: Int,
        id: String
    ) {
        // itemAttr and attrPosition must be set before resetSelection and refreshTags, which both
        // index into them.
        this.itemAttr = items
        binding.setTitle(itemAttr[pos].name)
        groupId = id
        attrPosition = pos
        selectedTabPosition = tabPos

        resetSelection()

        if (pos == 0) {
            binding.containerFrame.setVisibility(View.GONE)
        } else {
            binding.containerFrame.setVisibility(View.VISIBLE)
        }
        // A single-tab group takes that tab's name as its title and hides the tab row and its
        // overlay.
        if (this.itemAttr[pos].attributes!!.size == 1) {
            binding.setTitle(this.itemAttr[pos].attributes!![0].name)
            binding.recyclerView.setVisibility(View.GONE)
            binding.overlayView.setVisibility(View.GONE)
        } else {
            // A group still on tab 0 gets that tab flagged selected, so the tab row highlights it
            // even when no reset ran.
            if(this.itemAttr[attrPosition].selectTabPos == 0){
                this.itemAttr[attrPosition].attributes!![this.itemAttr[attrPosition].selectTabPos].isSelect = true
            }

            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.overlayView.setVisibility(View.VISIBLE)
            tagAdapter.setItems(this.itemAttr[pos].attributes, tabPos)
        }
        refreshTags()
    }

    /**
     * Same steps as bindAttrList, but the groups come from the category's attributes and the
     * category is kept for onTagClick, which edits its attrArr.
     */
    fun bindCategory(item: MoveFilterCategoryDataVO, pos: Int, tabPos: Int, id: String){
        this.item = item
        itemAttr = item.attributes!!
        binding.setTitle(itemAttr[pos].name)
        groupId = id
        attrPosition = pos
        selectedTabPosition = tabPos

        resetSelection()

        if (pos == 0) {
            binding.containerFrame.setVisibility(View.GONE)
        } else {
            binding.containerFrame.setVisibility(View.VISIBLE)
        }
        if (itemAttr[pos].attributes!!.size == 1) {
            binding.setTitle(itemAttr[pos].attributes!![0].name)
            binding.recyclerView.setVisibility(View.GONE)
            binding.overlayView.setVisibility(View.GONE)
        } else {
            if(itemAttr[pos].selectTabPos == 0){
                itemAttr[attrPosition].attributes!![itemAttr[pos].selectTabPos].isSelect = true
            }

            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.overlayView.setVisibility(View.VISIBLE)
            tagAdapter.setItems(itemAttr[pos].attributes, tabPos)
        }
        refreshTags()
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            popupInterface: MoveFilterPopupInterface,
            adapter: MoveFilterAdapter,
            viewModel: MoveFilterPopupViewModel
        ): FilterAttrHolder {
            val tagBinding = FilterTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterAttrHolder(tagBinding, popupInterface, adapter, viewModel)
        }
    }
}
