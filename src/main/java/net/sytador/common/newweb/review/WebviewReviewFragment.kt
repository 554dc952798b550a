/*
 * Shows a review panel inside a web view screen, fed by a ReviewDTO passed in its arguments.
 * onCreate obtains the view model and option interface, and onCreateView inflates the binding.
 * onActivityCreated then measures the screen, asks the view model to load the DTO and observes its
 * state. Each incomplete state is bound to the layout and triggers a recomputation of the content
 * height handed to the option interface. A completed state instead opens the rewrite URL through
 * the hosting activity and disables its UI.
 */
package net.sytador.common.newweb.review

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.ReviewItemBinding5
import logging.Logger
import app.util2.AppUtils

import net.sytador.common.newweb.WebviewOptionsProvider
import net.sytador.common.newweb.common.WebUIInteraction
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class WebviewReviewFragment : Hilt_WebviewReviewFragment(), View.OnClickListener, WebviewOptionsProvider {

    lateinit var viewModel: WebviewReviewViewModel
    lateinit var binding: ReviewItemBinding5
    private var optionInterface: OptionInterface? = null
    /**
     * Last height passed to the option interface. It starts at 0 and is also returned as the
     * option index.
     */
    private var contentHeight = 0
    private var screenHeight = 0
    private var screenWidth = 0

    private fun initView() {
        val defaultDisplay = requireActivity().windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        screenHeight = point.y
        screenWidth = point.x
        try {
            // If the argument is missing or unreadable, !! throws and the error is logged, no
            // state is ever posted, and the view stays unbound.
            viewModel.loadReview(requireArguments().getParcelable("reviewDTO")!!, requireContext())
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        viewModel.getViewState().observe(viewLifecycleOwner) {
            // Calling markCompleted before any state is loaded posts null, which is ignored here.
            if (it == null) return@observe
            if (it.completed) {
                try {
                    optionInterface?.reloadOption(contentHeight)
                    (activity as WebUIInteraction).openUrl(it.rewriteUrl)
                    (activity as WebUIInteraction).setUiEnabled(false)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            } else {
                binding.reviewItem = it

                updateOptionHeight()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WebviewReviewViewModel::class.java)
        try {
            optionInterface = requireArguments().getParcelable("interface")
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReviewItemBinding5.inflate(inflater, container, false)
        binding.clickListener = this
        return binding.root
    }

    private fun updateOptionHeight() {
        try {
            // Subtracts fixed blocks from the screen height: 292 dp always, plus 26 dp, 74 dp and
            // 77 dp when the reward text, upload button and description are visible, plus the
            // status bar. With all three visible that comes to 469 dp plus the status bar.
            val height = AppUtils.dpToPxResources(resources, 292f)
            // Reads the same state value that the observer just bound, since this runs from inside
            // the observer.
            val reviewRewardMainVisibility = viewModel.getViewState().value?.reviewRewardMainVisibility
            val uploadBtnVisibility = viewModel.getViewState().value?.uploadBtnVisibility
            val descriptionVisibility = viewModel.getViewState().value?.descriptionVisibility
            val uploadBtnHeight = if (uploadBtnVisibility == View.VISIBLE) AppUtils.dpToPxResources(resources, 74f) else 0
            val descriptionHeight = if (descriptionVisibility == View.VISIBLE) AppUtils.dpToPxResources(resources, 77f) else 0

            // 포인트 적립 텍스트가 노출될 때 상단 margin Height
            val pointEarnMarginHeight = if (reviewRewardMainVisibility == View.VISIBLE) AppUtils.dpToPxResources(resources, 26f) else 0
            val statusBarHeight = AppUtils.getStatusBarHeight(resources)
            val worebaleHeight = screenHeight - height - pointEarnMarginHeight - uploadBtnHeight - statusBarHeight - descriptionHeight
            // Notifies the option interface only when the result changes, so a re-emitted state
            // with the same layout does not call deselectOption again.
            if (worebaleHeight != contentHeight) {
                contentHeight = worebaleHeight
                optionInterface!!.deselectOption(contentHeight)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onClick(v: View?) {
        if (!isAdded || v == null) return
        if (v == binding.nameText) {
            viewModel.markCompleted()
        } else if (v == binding.row1) {
            optionInterface?.reloadOption(contentHeight)
            (activity as WebUIInteraction).setUiEnabled(false)
        }
    }

    override fun getOptionInterface(): OptionInterface? {
        return optionInterface
    }

    override fun getOptionIndex(): Int {
        return contentHeight
    }

    companion object {
        @JvmStatic
        fun create(reviewDTO: ReviewDTO, optionInterface: OptionInterface?): WebviewReviewFragment {
            val bundle = Bundle()
            // These keys must match the ones read in onCreate and initView.
            bundle.putParcelable("reviewDTO", reviewDTO)
            bundle.putParcelable("interface", optionInterface)
            val fragment = WebviewReviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
