/*
 * Shows MoveMenuSubData rows in a popup, places the popup from the row count and screen height,
 * and opens a category deep link when a row is tapped. newInstance packs the rows, a position and
 * two callbacks into the arguments. onCreateView inflates the binding, then init unpacks those
 * arguments, initView reads the screen size and waits for the first layout, and setupAdapter binds
 * the rows. After that first layout, setPopupHeight passes a top offset to
 * MovePopupViewInterface.hidePopupAt.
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
import app.move.filter.MoveMenuSubAdapter
import logging.Logger
import app.util2.AppUtils
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

@AndroidEntryPoint
class MoveLpPopupFragment: Hilt_MoveLpPopupFragment(), PopupValueListener {

    companion object{
        /**
         * The list is copied into an ArrayList because putParcelableArrayList only accepts that
         * type, and these keys must match the ones init reads back.
         */
        fun newInstance(lpData: List<MoveMenuSubData>, pos: Int, filterInterface: MoveFilterInterface, popupInterface: MovePopupViewInterface?): MoveLpPopupFragment {
            val args = Bundle()
            args.putParcelableArrayList("lpData", ArrayList(lpData))
            args.putInt("selectPos", pos)
            args.putParcelable("filterInterface", filterInterface)
            args.putParcelable("interface", popupInterface)
            val fragment = MoveLpPopupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var lpData: MutableList<MoveMenuSubData> = ArrayList()
    private var selectPos = 0
    lateinit var binding: RecyclerContainerBinding3
    private var adapter: MoveMenuSubAdapter? = null
    private var screenHeight = 0
    private var screenWidth = 0
    private var filterInterface: MoveFilterInterface? = null
    private var popupViewInterface: MovePopupViewInterface? = null

    private fun init() {
        try {
            filterInterface = arguments?.getParcelable("filterInterface")
            popupViewInterface = arguments?.getParcelable("interface")
            selectPos = arguments?.getInt("selectPos") ?: 0

            // If the list is missing, !! throws inside the try and the exception is logged. lpData
            // then keeps its empty default, while the fields set above stay assigned.
            lpData = arguments?.getParcelableArrayList("lpData")!!
        } catch (e: Exception) {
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
            // The listener removes itself on its first call, so the offset is worked out once,
            // after the list has been measured.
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
        adapter = MoveMenuSubAdapter(context, lpData, this)
        binding.recyclerView.adapter = adapter
    }

    private fun setPopupHeight(listHeight: Int) {
        try {
            // Worked case: five rows at 153 px each (if dpToPxContext gives that) make 765 px.
            // With heightTop at 159 px on a 2000 px screen, 2000 - 765 - 159 = 1076, which is
            // above a 120 px floor, so hidePopupAt receives 1076.
            val contentHeight = lpData!!.size * AppUtils.dpToPxContext(context, 51f)
            val heightTop: Int
            // When the status bar is taller than 100 px, the navigation bar height is subtracted
            // from the top margin.
            heightTop = if (AppUtils.getStatusBarHeight(resources) > 100) {
                AppUtils.scaleDp(context, 29f) + AppUtils.getStatusBarHeight(resources) - AppUtils.getNavigationBarHeight(resources)
            } else {
                AppUtils.scaleDp(context, 29f) + AppUtils.getStatusBarHeight(resources)
            }
            // When less than the 40-scaled-dp gap would be left, the offset is clamped to
            // heightTop.
            if (screenHeight - contentHeight - heightTop < AppUtils.scaleDp(context, 40f)) {
                //min offset top
                popupViewInterface!!.hidePopupAt(heightTop)
            } else {
                popupViewInterface!!.hidePopupAt(screenHeight - contentHeight - heightTop)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Uses the tapped row's categoryCode for both the category and the categoryParent parameters,
     * then hands the link to AppUtils.routeUrlSimple.
     */
    override fun onValueChanged(pos: Int) {
        AppUtils.routeUrlSimple(binding.root.context,
            "qoo10://GetMoveSectionCategory?category=" + lpData!![pos].categoryCode + "&categoryParent=" + lpData!![pos].categoryCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerContainerBinding3.inflate(inflater, container, false)
        // init must run before setupAdapter so the adapter gets the unpacked rows.
        init()
        initView()
        setupAdapter()
        return binding.root
    }
}
