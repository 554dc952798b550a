/*
 * Shows a popup list of SubMenu entries and, once the list has been laid out, reports a vertical
 * offset to the OptionInterface passed in. The factory stores the list and the interface in the
 * argument bundle under "subMenu" and "interface", and init reads them back by those same keys.
 * onCreateView runs init, then initView, then setupAdapter, so the adapter receives the list that
 * init has already read. initView records the screen size and registers a one-shot layout
 * listener, which calls applyPopupPosition with the measured list height.
 */
package net.sytador.common.searchresult

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.databinding.RecyclerLayoutBinding3
import logging.Logger
import app.searchresult.adapter.SubMenuAdapter
import app.util2.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class CategoryPopupFragment : Hilt_CategoryPopupFragment() {
    /**
     * Filled in by initView and read by applyPopupPosition; both stay 0 if reading the display
     * throws.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var subMenus: List<SubMenu>? = null
    private var optionInterface: OptionInterface? = null
    private var adapter: SubMenuAdapter? = null
    lateinit var binding : RecyclerLayoutBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerLayoutBinding3.inflate(inflater, container, false)

        init()
        initView()
        setupAdapter()

        return binding.root
    }


    private fun init() {
        try {
            // If reading either argument throws, the exception is logged and the field that was
            // not yet assigned stays null.
            optionInterface = arguments?.getParcelable("interface")
            subMenus = arguments?.getSerializable("subMenu") as List<SubMenu>
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun initView() {
        try {
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
            screenWidth = size.x

            // measuredHeight is only meaningful after layout, so the position is computed in the
            // first global layout callback and not here.
            binding.list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the offset is reported once per
                    // registration even though global layout fires on every later pass.
                    binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyPopupPosition(binding.list.measuredHeight)
                }
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun setupAdapter() {
        // The fragment passes itself as the adapter's third argument.
        adapter = SubMenuAdapter(context, subMenus, this)
        binding.list.adapter = adapter
    }

    private fun applyPopupPosition(listHeight: Int) {
        try {
            // The base offset is 38 scaled dp plus the status bar height; when the status bar
            // height exceeds 100 the navigation bar height is subtracted. For example, if
            // scaleDp(38f) gives 114 and the status bar is 60, containerY is 174.
            val containerY = if (AppUtils.getStatusBarHeight(resources) > 100) AppUtils.scaleDp(context, 38f) + AppUtils.getStatusBarHeight(resources) - AppUtils.getNavigationBarHeight(resources) else AppUtils.scaleDp(context, 38f) + AppUtils.getStatusBarHeight(resources)
            // If less than 40 scaled dp would remain below the list, containerY is passed;
            // otherwise the space left is passed. With screenHeight 2000, containerY 174 and 40
            // scaled dp = 120, a list 1500 tall sends 326, while a list 1800 tall (26 < 120) sends
            // 174.
            if (screenHeight - listHeight - containerY < AppUtils.scaleDp(context, 40f)) {
                optionInterface!!.deselectOption(containerY)
            } else {
                optionInterface!!.deselectOption(screenHeight - listHeight - containerY)
            }
        } catch (e: Exception) {
            Logger.printException(e)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<SubMenu>?, oi: OptionInterface?): CategoryPopupFragment {
            val bundle = Bundle()
            // The cast needs a non-null, Serializable list; otherwise it throws before the
            // fragment is built.
            bundle.putSerializable("subMenu", list as Serializable)
            bundle.putParcelable("interface", oi )

            val fragment = CategoryPopupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
