/*
 * Shows a product's attributes in shopList and the details of the selected attribute in pickList.
 * bindAttributes reads the current choices from the selected flags, creates each adapter only
 * once, refills both lists and scrolls the details into view. Clicks change the selected flags on
 * attItem in place and report the choice through the binding's pickViewModel.
 */
package app.norvirel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NorviRelBinding3
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelAttributeViewHolder(
    private val layoutResId: Int
    , parent: ViewGroup
    , private val viewModel: NorviRelViewModel
    , private val wishViewModel: WishViewModel
    , private val clickViewModel: ClickViewModel
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context)
        .inflate(layoutResId, parent, false)
) {

    private val binding: NorviRelBinding3 =
        requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as NorviRelBinding3
    private val context: Context = binding.root.context
    var selectedAttributeIndex: Int = 0
    private var selectedDetailIndex: Int = 0
    var attributePosition: Int = 0
        private set

    /**
     * A field rather than a parameter so the adapter lambdas, created on the first bind, read
     * whichever item is bound now; reading it before any bind throws.
     */
    lateinit var attItem: NorviRelViewObject

    override fun bindData(item: Any) {
        bind(item as NorviRelViewObject)
    }

    fun bind(item: NorviRelViewObject?) {
        if (item != null) {
            bindAttributes(binding, item)
        }
    }

    private fun bindAttributes(binding: NorviRelBinding3, item: NorviRelViewObject) {
        // Defaults to the first attribute; if several are flagged selected the last wins, e.g.
        // flags false, true, true give 2.
        selectedAttributeIndex = 0
        attributePosition = item.attributePos
        attItem = item
        item.attributeList.forEachIndexed { index, attributeVO ->
            if (attributeVO.selected) {
                selectedAttributeIndex = index
            }
        }

        if (binding.shopList.adapter == null) {
            // Attribute tap: marks only the tapped attribute selected, selects its first detail,
            // refreshes both lists and reports detail 0. This requires that attribute to have a
            // non-empty details list and pickViewModel to be set, otherwise it throws.
            binding.shopList.adapter = NorviRelAttributeAdapter(R.layout.move_shop_item) { index, _ ->
                selectedAttributeIndex = index
                attItem.attributeList.forEachIndexed { index, attributeVO ->
                    attributeVO.selected = index == selectedAttributeIndex
                }

                attItem.attributeList[selectedAttributeIndex].details?.forEachIndexed { index, vo ->
                    vo.selected = index == 0
                }

                (binding.shopList.adapter as? NorviRelAttributeAdapter)?.apply {
                    replaceItems(attItem.attributeList)
                }

                (binding.pickList.adapter as? NorviRelDetailAdapter)?.apply {
                    replaceItems(attItem.attributeList[selectedAttributeIndex].details!!)
                }

                binding.pickViewModel!!.selectAttributeDetail(
                    selectedAttributeIndex,
                    0,
                    attItem.attributeList[selectedAttributeIndex].details!![0],
                    attributePosition,
                    attItem.gaProductType
                )
            }

            binding.shopList.setHasFixedSize(true)
        }

        selectedDetailIndex = 0
        // Same last-wins scan over the details, which must be non-null for the selected attribute.
        attItem.attributeList[selectedAttributeIndex].details!!.forEachIndexed { index, vo ->
            if (vo.selected) {
                selectedDetailIndex = index
            }
        }

        // The attribute row is hidden when there is only one attribute, since there is nothing to
        // choose; its adapter is then not refreshed.
        if (attItem.attributeList.size > 1) {
            binding.shopList.visibility = View.VISIBLE
            (binding.shopList.adapter as? NorviRelAttributeAdapter)?.apply {
                replaceItems(attItem.attributeList)
            }
        } else {
            binding.shopList.visibility = View.GONE
        }

        if (binding.pickList.adapter == null) {
            // Detail tap: reports the tapped index and detail with the current attribute index and
            // row position; it leaves the selected flags to be changed elsewhere.
            binding.pickList.adapter = NorviRelDetailAdapter(R.layout.move_pick_item) { index, code ->
                binding.pickViewModel!!.selectAttributeDetail(
                    selectedAttributeIndex,
                    index,
                    code,
                    attributePosition,
                    attItem.gaProductType
                )
            }
            binding.pickList.setHasFixedSize(true)
        }

        (binding.pickList.adapter as? NorviRelDetailAdapter)?.apply {
            this.replaceItems(attItem.attributeList[selectedAttributeIndex].details!!)
        }
        // Leave the item before the selected detail visible when scrolling to it
        if (selectedDetailIndex > 0) {
            (binding.pickList.layoutManager as LinearLayoutManager).apply {
                scrollToPositionWithOffset(selectedDetailIndex - 1, 0)
            }
        } else {
            (binding.pickList.layoutManager as LinearLayoutManager).apply {
                // With the first detail selected there is no earlier item, so it scrolls to
                // position 0.
                scrollToPositionWithOffset(selectedDetailIndex, 0)
            }
        }

        // Variables are set by raw binding ids, which must match the layout's generated ids;
        // setVariable ignores an id the layout does not declare.
        binding.setVariable(173, viewModel)
        binding.setVariable(175, wishViewModel)
        binding.setVariable(156, item.shop)
        binding.setVariable(6, "")
        binding.executePendingBindings()
    }
}
