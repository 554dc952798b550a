/*
 * Row holder for a detail filter popup entry with a checkbox. bind puts the FilterData on the
 * binding, shows either a text title or a verified icon, and draws the checkbox. It also shows the
 * divider and the trailing image only for certain FilterId values. Tapping the container flips
 * isSelect on the bound FilterData itself, redraws the checkbox and reports a FilterSelectItemData
 * to popupInterface. Tapping the trailing image opens a ModulePopupWindow anchored to it. bind
 * must have set filterData before the container can be tapped.
 */
package app.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.context.ContextUtils
import app.databinding.FilterItemBinding11
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.view.ModulePopupWindow
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

// 상세 필터 팝업의 아이템 (공식 상점, 무료 배송, 큐머츠 포함 상품, 보장 안심+팝업 체크)
class FilterPopupHolder private constructor(
    private val binding: FilterItemBinding11,
    private val relationInterface: FilterRelationInterface?,
    private val popupInterface: FilterPopupInterface) :
    FilterViewHolders.BaseFilterViewHolder(binding.getRoot()) {
    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup, relationInterface: FilterRelationInterface?, popupInterface: FilterPopupInterface): FilterPopupHolder {
            val binding: FilterItemBinding11 = FilterItemBinding11.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterPopupHolder(binding, relationInterface, popupInterface)
        }
    }
    /**
     * A new ModulePopupWindow is assigned on every tap of closeImage. Because it is lateinit,
     * reading it before the first tap throws.
     */
    lateinit var popupBrand : ModulePopupWindow
    /**
     * Screen height in pixels, read once at construction and used to measure the free space below
     * the anchor.
     */
    private var screenHeight = 0

    init {
        // Fixed binding values set once at construction. expanded follows ConfigUtils.isTablet for
        // this context.
        binding.title = "home_action"
        binding.checked = true
        binding.expanded = ConfigUtils.isTablet(binding.root.context)
        binding.container.setOnClickListener{ onCheckClick(it) }
        screenHeight = itemView.context.resources.displayMetrics.heightPixels
        binding.closeImage.setOnClickListener{ showBrandPopup(it) }
    }

    private fun showBrandPopup(anchor: View?) {
        popupBrand = ModulePopupWindow(itemView.context, null)

        val r = Rect()
        // getGlobalVisibleRect fills r with the anchor's visible bounds in screen coordinates. The
        // click listener always passes the tapped view, so anchor is not null on that path.
        anchor!!.getGlobalVisibleRect(r)
        // By default the offset moves the popup 10 dp up. For example, on a 2000 px screen with
        // the anchor's bottom at 1500, posYBelow is 500. If the popup height is under 500, the
        // sign flips and the popup moves 10 dp down instead.
        var yOffset = -AppUtils.dpToPxContext(anchor.context, 10.0f)
        var posYBelow = screenHeight - r.bottom
        // 아래쪽 공간이 팝업 높이보다 크면 y 오프셋 부호를 반전
        if (posYBelow > popupBrand.getHeight()) {
            yOffset = -yOffset
        }
        // The x offset of anchor.width minus the popup width shifts a drop-down that starts at the
        // anchor's left edge so that the right edges line up.
        popupBrand.showAsDropDown(anchor, anchor.width - popupBrand.getWidth(), yOffset)
    }

    private fun updateCheckBox(isSelected: Boolean) {
        ContextUtils.setCheckImage(binding.arrowImage, R.drawable.bg_checkbox_selector, if (isSelected) R.string.filter_check_selected else R.string.filter_check_unselected)
    }

    private fun bindTitle(filterData: FilterData?) {
        // The GUARANTEE filter shows the verified image with an empty title. Any other id, or a
        // null filterData, shows the title text and hides the icon.
        if (FilterId.GUARANTEE.equalsId(filterData?.id)) {
            binding.titleText.text = ""
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageResource(R.drawable.img_verified)
        } else {
            binding.titleText.text = filterData?.title
            binding.iconImage.visibility = View.GONE
        }
    }

    private fun onCheckClick(v: View) {
        val selectItem = FilterSelectItemData()
        // The bound FilterData is toggled in place, so a later bind shows the new state. The !!
        // reads require bind to have set filterData first.
        if (binding.filterData!!.isSelect) { //체크상태
            selectItem.name = binding.filterData!!.title
            selectItem.id = binding.filterData!!.id
            selectItem.isSelect = false
            binding.filterData!!.isSelect = false
            updateCheckBox(selectItem.isSelect)
            popupInterface.addSelectItem(selectItem)
        } else { //체크 해제상태
            selectItem.name = binding.filterData!!.title
            selectItem.id = binding.filterData!!.id
            selectItem.isSelect = true
            binding.filterData!!.isSelect = true
            updateCheckBox(selectItem.isSelect)
            popupInterface.addSelectItem(selectItem)
        }
        // invalidateAll makes the binding re-evaluate its expressions against the changed
        // isSelect.
        binding.invalidateAll()
    }

    fun bind(filterData: FilterData?) {
        binding.filterData = filterData
        bindTitle(filterData)
        updateCheckBox(filterData?.isSelect ?: false)

        // The id is matched against FilterId ids. OFFICIAL_SHOP shows both the trailing image and
        // the divider. FREE_SHIPPING, WELTENOR and GUARANTEE show only the divider. Any other id,
        // including null, hides both.
        filterData?.id.let {
            when (it) {
                FilterId.OFFICIAL_SHOP.getId() -> {
                    binding.closeImage.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                }
                FilterId.FREE_SHIPPING.getId(), FilterId.WELTENOR.getId(),  FilterId.GUARANTEE.getId() -> {
                    binding.divider.visibility = View.VISIBLE
                    binding.closeImage.visibility = View.GONE
                }
                else -> {
                    binding.closeImage.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }
            }
        }
    }
}
