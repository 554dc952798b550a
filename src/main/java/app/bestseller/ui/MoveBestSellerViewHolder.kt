/*
 * Binds a row that shows one tab per BeautyBestSellerRange value and reports tab taps to the view
 * model. The tabs and their listener are built only on the first bind, while the TabLayout is
 * still empty. Later binds of the reused view only move the selection to the bound object's
 * selectedTab.
 */
package app.bestseller.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import app.databinding.SimpleTextBinding3
import app.databinding.TabBinding
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.shopping.move.bestseller.MoveBestSellerViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveBestSellerViewHolder(
    layoutRes: Int,
    parent: ViewGroup,
    val viewModel: MoveBestSellerViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<TabBinding>(itemView))

    override fun bindData(data: Any?) {
        // Any data that is not a MoveBestSellerViewObject throws a ClassCastException here.
        data as MoveBestSellerViewObject
        bindItem(data)
    }

    fun bindItem(item: MoveBestSellerViewObject) {
        bindTabs(item)

        binding.executePendingBindings()
    }

    private fun bindTabs(item: MoveBestSellerViewObject) {
        with(binding.tabLayout) {
            if (tabCount == 0) {
                val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            viewModel.selectTab(it.position)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }

                // Tabs follow the declaration order of BeautyBestSellerRange, so a tab's
                // position is the index sent to selectTab.
                BeautyBestSellerRange.values().forEach {
                    addTab(newTab().setCustomView(createTabView(it.title, context)))
                }

                // The initial selection is made before the listener is attached, so building the
                // tabs does not call selectTab. An out-of-range selectedTab selects nothing here.
                getTabAt(item.selectedTab)?.select()

                addOnTabSelectedListener(onTabSelectedListener)
            } else {
                // The listener is already attached at this point, so moving to a different tab
                // also calls selectTab. Picking the already selected tab only reaches the empty
                // reselect callback.
                getTabAt(item.selectedTab)?.select()
            }
        }
    }

    private fun createTabView(text: String, context: Context): View {
        // Inflated without a parent view; the tab takes it in through setCustomView.
        val tabBinding = requireNotNull(SimpleTextBinding3.inflate(LayoutInflater.from(context)))
        tabBinding.textView.text = text
        return tabBinding.root
    }
}
