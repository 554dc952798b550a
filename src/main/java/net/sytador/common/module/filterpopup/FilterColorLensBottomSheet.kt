/*
 * Shows filter options in a bottom sheet and hosts a `FilterContainerFragment` as its child. The
 * sheet is sized to 72% of screen height and kept expanded. Filter state lives in a view model
 * shared across the activity: the buttons apply or reset it, and dismissal notifies it. The back
 * key first clears any search typed in a visible brand or model fragment, and only a later press
 * closes the sheet.
 */
package net.sytador.common.module.filterpopup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PromoBannerBinding2
import net.sytador.common.R
import net.sytador.common.module.api.RequestCacheInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.viewmodel.FilterPopupViewModel
import net.sytador.common.searchresult.ModuleBaseActivity

@AndroidEntryPoint
class FilterColorLensBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this filter state and
     * result count.
     */
    private val viewModel: FilterPopupViewModel by activityViewModels()
    private var relationInterface: FilterRelationInterface? = null
    private lateinit var binding: PromoBannerBinding2

    /**
     * Set only while `handleBackPress` runs, so `handleKey` starts no new search check during that
     * time.
     */
    private var searchActive = false

    private fun hasActiveSearch(): Boolean {
        try {
            // If the sheet's first child is not a `FilterContainerFragment`, there is no search to
            // clear.
            val containerFragment = childFragmentManager.fragments
                .firstOrNull() as? FilterContainerFragment ?: return false

            // Picks the first visible child of the container; if none is visible, it falls back to
            // the first child.
            val currentFragment = containerFragment.childFragmentManager.fragments
                .filter { it.isVisible }
                .firstOrNull()
                ?: containerFragment.childFragmentManager.fragments.firstOrNull()

            if (currentFragment is FilterBrandFragment) {
                val brandBinding = currentFragment.binding
                if (brandBinding.container.visibility == View.VISIBLE && brandBinding.header.searchInput.text.toString().isNotEmpty()) {
                    // Clearing the search consumes the back press, so the sheet stays open.
                    currentFragment.resetSearch(true)
                    return true
                }
            } else if (currentFragment is FilterModelFragment) {
                if (currentFragment.binding.containerLayout.visibility == View.VISIBLE && currentFragment.binding.headerView.searchInput.text.toString().isNotEmpty()) {
                    currentFragment.resetSearch(true)
                    return true
                }
            }
        } catch (e: Exception) {
            // Treated as no active search
        }
        // Also reached when the search box is empty or hidden, or when the child is some other
        // fragment type.
        return false
    }

    private fun handleBackPress(): Boolean {
        searchActive = true
        val hasActiveSearch = hasActiveSearch()
        searchActive = false
        return hasActiveSearch
    }

    private fun handleKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Back is checked, so one press is not handled twice. Returning false
        // lets the dialog handle Back and close. Example: search text "abc" is shown; the first
        // press clears it and returns true, and the next press returns false, which closes the
        // sheet.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!searchActive && handleBackPress()) {
                true
            } else false
        } else false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Called before `super.onCreateDialog` so the dialog is built with this style.
        setStyle(STYLE_NORMAL, R.style.padding0DialogStyle)
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { dialog, keyCode, event -> handleKey(dialog, keyCode, event) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.module_filter_color_lens_bottom_sheet, container, false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from Back, Apply or the missing-interface path in
        // `onViewCreated`.
        viewModel.onPopupDismissed()
        (activity as? ModuleBaseActivity)?.setSubPopupOpenState(false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // 화면 전체 높이의 72% 크기로 설정
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Example: with a screen 2000 px high, the height is 1440 px.
            val height = (displayMetrics.heightPixels * 0.72).toInt()
            bottomSheet.layoutParams.height = height
            behavior.peekHeight = height

            // 항상 확장된 상태로 유지
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsing skipped, dragging the sheet down hides it instead of stopping at the
            // peek height.
            behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        relationInterface = arguments?.getParcelable("relationInterface")
        viewModel.setRequestCache(arguments?.getParcelable("cache"))
        relationInterface?.let {
            viewModel.setRelationInterface(it)
            // After a re-creation the fragment manager restores the container fragment itself, so
            // it is added only on first creation.
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction()
                    .replace(binding.imageContainer.id, FilterContainerFragment.newInstance())
                    .commit()
            }
            observeData()
        } ?: run {
            // Without a relation interface the sheet closes at once, and no listeners or observers
            // are attached.
            dismiss()
        }
    }

    private fun observeData() {
        binding.badgeContainer.setOnClickListener { onApplyClicked(it) }
        binding.actionButton.setOnClickListener { onResetClicked(it) }
        // Observes with the view lifecycle, so updates stop when the view is destroyed. Each count
        // updates the title through a format string.
        viewModel.getResultCount()!!.observe(viewLifecycleOwner) {
            binding.titleText.text = String.format(binding.root.context.getString(R.string.module_filter_eye_widget_prod), it!!.toInt())
        }
    }

    private fun onApplyClicked(view: View) {
        viewModel.applyFilter()
        // Dismissal triggers `onDismiss`, which notifies the view model and the host activity.
        dismiss()
    }

    private fun onResetClicked(view: View) {
        // Reset does not close the sheet, so the updated count shows in the title.
        viewModel.resetFilter()
    }

    companion object Factory {
        /**
         * `fri` may be null; the sheet then dismisses itself in `onViewCreated`. The keys must
         * match those read there.
         */
        fun create(fri: FilterRelationInterface?, cache: RequestCacheInterface<*>): FilterColorLensBottomSheet {
            return FilterColorLensBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("relationInterface", fri)
                    putParcelable("cache", cache)
                }
            }
        }
    }
}
