/*
 * Bottom-sheet dialog that hosts a RecentFragment above a MainBottomView bar, with all
 * dependencies handed in through newInstance and the secondary constructor. onCreateDialog applies
 * the theme and a full-size window, and onCreateView inflates the binding. onViewCreated measures
 * the screen, schedules container sizing, binds the bottom bar, adds the child fragment and
 * registers a data-loaded listener that resizes the sheet again. onStart forces the sheet open. If
 * the dependency fields are unset, the exception in onViewCreated is caught and the sheet
 * dismisses.
 */
package net.sytador.common.main.recentHistory.dialog

import app.databinding.MainTabBinding2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import analytics2.AnalyticsLogger

import app.util2.AccessLogger
import app.util2.AppUtils

import net.sytador.common.R
import net.sytador.common.main.MainTab
import net.sytador.common.main.recentHistory.RecentFragment
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.views.BorderMode
import net.sytador.common.views.MainBottomView

class RecentFragmentBottomSheet() :
    BottomSheetDialogFragment() {

    lateinit var binding: MainTabBinding2
    private lateinit var fragment: RecentFragment
    private lateinit var viewModel: RecentHistoryViewModel
    private lateinit var clickViewModel: ClickViewModel
    private lateinit var wishViewModel: WishViewModel
    private lateinit var analyticsManager: AnalyticsLogger
    private lateinit var writeAccessLogger: AccessLogger
    /**
     * Screen height converted to dp and then back through AppUtils.dpToPxContext; it is the upper
     * bound for the list area.
     */
    private var dpHeight = 0
    /**
     * Runs after the dialog is dismissed, so the owner can react to the sheet closing.
     */
    private var onDismissListener: Runnable? = null

    private fun initializeViews() {
        val displayMetrics = requireContext().resources.displayMetrics
        val density = displayMetrics.density
        val heightPixels = displayMetrics.heightPixels
        val dHeightPixels = heightPixels / density
        dpHeight = AppUtils.dpToPxContext(requireContext(), dHeightPixels)
        // The height is computed at the next pre-draw, by which point the fragment added below has
        // laid out its views.
        setDialogHeight()
        setBottomNavigation()
    }

    private fun addFragment() {
        // replace keeps at most one child fragment in the container.
        childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
    }

    private fun setBottomNavigation() {
        binding.bottomView.bind(
            clickViewModel,
            viewModel,
            wishViewModel,
            MainTab.TODAYS,
            analyticsManager,
            writeAccessLogger,
            requireActivity()
        )

        // A click on the bottom bar closes the whole sheet.
        binding.bottomView.setMainBottomViewEventListener(object : MainBottomViewEventListener {
            override fun onButtonClicked() {
                dialog?.dismiss()
            }
        })

        val firstItemImage = viewModel.firstItemImage
        firstItemImage.observe(this, Observer {
            // Values still in BorderMode.INIT are ignored, so the bar updates only once a real
            // foreground type arrives.
            if (it.foregroundType != BorderMode.INIT) {
                binding.bottomView.setFirstImageTodaysView(it)
            }
        })
    }

    private fun setDialogHeight() {
        // Runs once before the next draw, when the child views exist; requireViewById throws if
        // root_layout or listView is absent.
        OneShotPreDrawListener.add(binding.fragmentContainer, Runnable {
            val listSize = viewModel.dataList.recentGoodsItemList.size
            val todaysDealPopupEmptyLayout =
                ViewCompat.requireViewById<ConstraintLayout>(binding.fragmentContainer, R.id.root_layout)
            val recyclerView = ViewCompat.requireViewById<RecyclerView>(binding.fragmentContainer, R.id.listView)
            val layoutParams = binding.fragmentContainer.layoutParams
            val listHeight = recyclerView.computeVerticalScrollRange()
            // Example: 2400 px screen minus 62 dp (186 px at density 3) minus a 144 px navigation
            // bar gives 2070. A 72 px status bar is then subtracted, giving 1998; a status bar of
            // 100 px or more is not subtracted.
            var viewHeight = dpHeight - AppUtils.dpToPxContext(binding.root.context, 62f) - AppUtils.getNavigationBarHeight(requireActivity().resources)
            if (AppUtils.getStatusBarHeight(binding.root.context.resources) < 100) {
                viewHeight -= AppUtils.getStatusBarHeight(binding.root.context.resources)
            }

            // An empty list takes the empty layout's height; otherwise the smaller of the
            // available space and the list's content height is used. Example: listHeight 1500
            // gives 1500, while 2500 is capped at 1998.
            val height: Int =
                if (listSize == 0) {
                    todaysDealPopupEmptyLayout.height
                } else {
                    if (viewHeight <= listHeight) {
                        viewHeight
                    } else {
                        listHeight
                    }
                }

            // The existing params object is changed in place; the requestLayout calls make the new
            // height take effect.
            layoutParams.height = height
            recyclerView.requestLayout()
            binding.fragmentContainer.requestLayout()
        })
    }

    private fun setListeners() {
        // Each completed data load re-measures, since the list height changes with its contents.
        viewModel.setOnGoodsDataLoadedListener {
            setDialogHeight()
        }
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material container that wraps this fragment's view inside the
        // dialog.
        val bottomSheet: View? =
            dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opening expanded with skipCollapsed means a downward drag dismisses the sheet
            // instead of stopping at peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure while setting up, such as unset lateinit dependencies, closes the sheet
        // instead of showing a broken one.
        try {
            initializeViews()
            addFragment()
            setListeners()
        } catch (ex: Exception) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the theme would
        // not apply.
        setStyle(STYLE_NORMAL, R.style.recentFragmentBottomSheetTheme)
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                attributes?.windowAnimations = R.style.dialogAnimationStyle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireNotNull throws if main_tab is not a data-binding layout.
        binding = requireNotNull(DataBindingUtil.bind<MainTabBinding2>(View.inflate(context, R.layout.main_tab, null)))
        return binding.root
    }

    override fun onDetach() {
        // The guard avoids touching an unset viewModel; removing the listener stops resize
        // callbacks from reaching a detached fragment.
        if (this::viewModel.isInitialized) viewModel.removeOnGoodsDataLoadedListener()
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.run()
    }

    fun setOnDismissListener(listener: Runnable?) {
        onDismissListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(
            fragment: RecentFragment,
            viewModel: RecentHistoryViewModel,
            clickViewModel: ClickViewModel,
            wishViewModel: WishViewModel,
            analyticsManager: AnalyticsLogger,
            writeAccessLogger: AccessLogger
        ): RecentFragmentBottomSheet = RecentFragmentBottomSheet(fragment, viewModel, clickViewModel, wishViewModel, analyticsManager, writeAccessLogger)
    }

    /**
     * The only path that fills the lateinit fields; an instance built with the no-argument
     * constructor leaves them unset.
     */
    constructor(
        fragment: RecentFragment,
        viewModel: RecentHistoryViewModel,
        clickViewModel: ClickViewModel,
        wishViewModel: WishViewModel,
        analyticsManager: AnalyticsLogger,
        writeAccessLogger: AccessLogger
    ) : this() {
        this.fragment = fragment
        this.viewModel = viewModel
        this.clickViewModel = clickViewModel
        this.wishViewModel = wishViewModel
        this.analyticsManager = analyticsManager
        this.writeAccessLogger = writeAccessLogger
    }
}
