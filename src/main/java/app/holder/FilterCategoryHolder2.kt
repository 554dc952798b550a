/*
 * Shows one category entry of a filter list and drives its selection through the popup interface.
 * bind stores the shared list, the row's index in that list and the adapter position, and it shows
 * the icon only for a checked item. Tapping an unchecked row makes it the only checked item in the
 * list. It then sends a section update with the next category level, adds the selection and
 * refreshes the section. Tapping the icon unchecks the item and sends an update with an empty
 * type. bind must run before either tap, because both read the bound item and the lateinit list.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CategoryItemBinding3
import app.module.adapter.FilterAdapter3
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.CategorysListData
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

class FilterCategoryHolder2 private constructor(
    private val binding: CategoryItemBinding3,
    private val popupInterface: FilterPopupInterface,
    adapter: FilterAdapter3
) : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    /**
     * Id given to bind and copied into every selection sent to the popup.
     */
    private var categoryId: String? = null
    /**
     * Index of this row's item within cateList. It is -1 until bind runs.
     */
    private var selectedIndex = -1
    private var useCategoryType = false
    /**
     * Adapter position of the section. It is sent with each popup update and passed to the adapter
     * refresh.
     */
    private var position = 0
    /**
     * The caller's list is not copied. setSingleChecked changes the isCheck flag of its items in
     * place.
     */
    lateinit var cateList: List<CategorysListData?>

    init {
        binding.setTitle("home_action")
        binding.setVisible(true)
        binding.setLoading(ConfigUtils.isTablet(binding.root.context))
        // Row taps select and icon taps deselect. Both listeners use the adapter given at
        // construction.
        binding.root.setOnClickListener { onToggleClick(adapter, it) }
        binding.icon.setOnClickListener { onSelectClick(adapter, it) }
    }

    companion object {
        @JvmStatic
        fun createHolder(
            parent: ViewGroup,
            popupInterface: FilterPopupInterface,
            adapter: FilterAdapter3
        ): FilterCategoryHolder2 {
            val binding =
                CategoryItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterCategoryHolder2(binding, popupInterface, adapter)
        }
    }

    fun bind(
        cateList: List<CategorysListData?>,
        id: String,
        index: Int,
        position: Int,
        useCategoryType: Boolean
    ) {
        this.cateList = cateList
        // The item at index must be non-null, since the !! below throws otherwise.
        binding.categoryData = cateList[index]
        categoryId = id
        selectedIndex = index
        this.position = position
        this.useCategoryType = useCategoryType

        // The icon appears only for a checked item. GONE also removes it from the layout.
        cateList[index]!!.let {
            if (it.isCheck) {
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
        }
    }

    fun clearCheck() {
        binding.categoryData!!.isCheck = false
    }

    /**
     * Checks the item at index and unchecks every other item. For example, with 3 items and index
     * 1, true gives false, true, false, while false clears all three. Every item must be non-null.
     */
    fun setSingleChecked(checked: Boolean, index: Int) {
        val size: Int = cateList.size
        for (i in 0 until size) {
            if (i == index) {
                cateList.get(i)!!.isCheck = checked
            } else {
                cateList.get(i)!!.isCheck = false
            }
        }
    }

    private fun onSelectClick(adapter: FilterAdapter3, view: View) {
        val selectItemData = FilterSelectItemData()
        val sectionItem = SectionItem()

        selectItemData.name = binding.categoryData!!.name
        selectItemData.id = categoryId

        // The item is unchecked before the update is sent.
        clearCheck()

        sectionItem.title = binding.categoryData!!.name
        sectionItem.value = binding.categoryData!!.code
        // An empty type is sent here, unlike a row tap, which sends the next level.
        popupInterface.updateSectionItem("", selectedIndex, position, sectionItem, useCategoryType)
        popupInterface.addSelectItem(selectItemData)
        adapter.updateSection(position)
    }

    private fun onToggleClick(adapter: FilterAdapter3, view: View) {
        val data = FilterSelectItemData()
        val sectionItem = SectionItem()

        data.name = binding.categoryData!!.name
        data.id = categoryId

        // Tapping a row that is already checked does nothing.
        if (!binding.categoryData!!.isCheck) {
            data.code = binding.categoryData!!.code
            data.isSelect = true

            // Step down one category level: "" -> lc -> mc -> sc
            var type = if (useCategoryType) popupInterface.getCategoryType() else ""
            // Any other value, including sc, passes through unchanged. Without useCategoryType the
            // type starts empty and becomes lc.
            when (type) {
                "" -> type = "lc"
                "lc" -> type = "mc"
                "mc" -> type = "sc"
            }

            // Unchecks every other item in the shared list, so only this index stays checked.
            setSingleChecked(true, selectedIndex)
            binding.categoryData!!.isCheck = true

            sectionItem.title = binding.categoryData!!.name
            sectionItem.value = binding.categoryData!!.code
            // The popup gets the section update first, then the selection is added, then the
            // adapter refreshes this position.
            popupInterface.updateSectionItem(type, selectedIndex, position, sectionItem, useCategoryType)
            popupInterface.addSelectItem(data)
            adapter.updateSection(position)
        }
    }
}
