/*
 * Shows a fixed list of seven sort options in a popup, marks the current option, places the popup
 * to fit, and reports the tapped option to MoveFilterInterface. newInstance stores the selected
 * position and two callbacks in the arguments. onCreateView inflates the binding first. init then
 * reads the arguments and builds the SubMenu rows from string resources, initView captures the
 * screen size and waits for the first layout, and setupAdapter binds the rows. onValueChanged
 * updates the selection flags in sortItems before it notifies MoveFilterInterface.
 */
package net.sytador.common.shopping.move.filterpopup

import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerContainerBinding3
import app.move.filter.SubMenuAdapter
import logging.Logger
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

@AndroidEntryPoint
class MoveSortPopupFragment : Hilt_MoveSortPopupFragment(), PopupValueListener {

    companion object {
        fun newInstance(pos: Int, filterInterface: MoveFilterInterface, popupInterface: MovePopupViewInterface?): MoveSortPopupFragment {
            val args = Bundle()
            args.putInt("selectPos", pos)
            args.putParcelable("filterInterface", filterInterface)
            args.putParcelable("interface", popupInterface)
            val fragment = MoveSortPopupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var sortItems: MutableList<SubMenu> = ArrayList()
    private var selectPos = 0
    lateinit var binding: RecyclerContainerBinding3
    private var adapter: SubMenuAdapter? = null
    private var screenHeight = 0
    private var screenWidth = 0
    private var filterInterface: MoveFilterInterface? = null
    private var popupViewInterface: MovePopupViewInterface? = null


    private fun init() {
        try {
            filterInterface = arguments?.getParcelable("filterInterface")
            popupViewInterface = arguments?.getParcelable("interface")
            selectPos = arguments?.getInt("selectPos") ?: 0

            // The titles are read through binding.root, so the binding has to exist before init
            // runs. Their order fixes the index that each sort option is reported with.
            val list = ArrayList<String>()
            list.add(binding.root.context.resources.getString(R.string.move_sort_new_arrivals))
            list.add(binding.root.context.resources.getString(R.string.move_sort_sales))
            list.add(binding.root.context.resources.getString(R.string.move_sort_lowest_price))
            list.add(binding.root.context.resources.getString(R.string.move_sort_high_price))
            list.add(binding.root.context.resources.getString(R.string.move_sort_challeng_discount))
            list.add(binding.root.context.resources.getString(R.string.move_sort_recommend))
            list.add(binding.root.context.resources.getString(R.string.move_sort_promotion))

            sortItems.clear()
            var item = SubMenu()
            for (i in 0 until list.size) {
                item = SubMenu()
                item.title = list[i]
                // Only the row whose index equals selectPos is marked, so a selectPos outside 0 to
                // 6 leaves every row unselected.
                if (i == selectPos) {
                    item.isSelect = true
                }
                sortItems.add(item)
            }
        } catch (e: Exception) {
            // Any exception is only logged, and one thrown before the loop leaves sortItems empty.
            Logger.logException(e)
        }
    }

    private fun initView() {
        try {
            val display: Display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
            screenWidth = size.x

            val treeObserver: ViewTreeObserver = binding.recyclerView.getViewTreeObserver()
            // The listener removes itself at once, so the offset is sent only after the first
            // layout.
            treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    setPopupHeight(binding.recyclerView.measuredHeight)
                }
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun setupAdapter() {
        adapter = SubMenuAdapter(context, sortItems, this)
        binding.recyclerView.adapter = adapter
    }

    private fun setPopupHeight(listHeight: Int) {
        try {
            // With seven rows at, say, 153 px per row from dpToPxContext, contentHeight is 1071
            // px. On a 2000 px screen with heightTop at 159 px, 770 px remain, which is above a
            // 120 px floor, so the call is hidePopupAt(770).
            val contentHeight = sortItems!!.size * AppUtils.dpToPxContext(context, 51f)
            val heightTop: Int
            // When the status bar is taller than 100 px, the navigation bar height is taken off
            // the top margin.
            heightTop = if (AppUtils.getStatusBarHeight(resources) > 100) {
                AppUtils.scaleDp(context, 29f) + AppUtils.getStatusBarHeight(resources) - AppUtils.getNavigationBarHeight(resources)
            } else {
                AppUtils.scaleDp(context, 29f) + AppUtils.getStatusBarHeight(resources)
            }
            // If too little room is left above the list, heightTop is used as the offset instead.
            if (screenHeight - contentHeight - heightTop < AppUtils.scaleDp(context, 40f)) {
                //min offset top
                popupViewInterface!!.hidePopupAt(heightTop)
            } else {
                popupViewInterface!!.hidePopupAt(screenHeight - contentHeight - heightTop)
            }
        } catch (e: Exception) {
            // A null popupViewInterface makes !! throw above, and the exception is only logged, so
            // no offset is sent.
            Logger.logError(e)
        }
    }

    override fun onValueChanged(pos: Int) {
        // Marks only the tapped row as selected and clears the flag on every other row.
        for (i in sortItems.indices) {
            sortItems[i].isSelect = (i == pos)
        }
        val title = sortItems[pos].title
        // A row with a null title makes !! throw here, and nothing in this method catches it.
        filterInterface!!.onSortSelected(pos, title!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = RecyclerContainerBinding3.inflate(inflater, container, false)
        init()
        initView()
        setupAdapter()
        return binding.root
    }
}
