/*
 * Shows upload or encoding progress as a panel in the web view options area and reports the
 * panel's height to the host through an OptionInterface taken from the arguments. newInstance
 * packs the file counts, total size and interface into arguments, and onCreate seeds the view
 * model from them. onActivityCreated measures the screen, sizes the panel and then renders each
 * progress state. The host pushes updates through showEncodingProgress or showUploadProgress, and
 * these set the uploading flag that decides which cancel callback the activity receives. Tapping
 * the message view cancels through the view model.
 */
package net.sytador.common.newweb.uploadProgress

import app.databinding.UploadProgressBinding
import delegate.ActivityDelegate
import logging.Logger
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.util2.AppUtils
import net.sytador.common.newweb.WebviewOptionsProvider
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class WebviewUploadProgressFragment : Hilt_WebviewUploadProgressFragment(), WebviewOptionsProvider, View.OnClickListener {

    /**
     * Set in onCreate from the "interface" argument and dereferenced with !! by the layout and
     * cancel paths, so the arguments need to carry it.
     */
    private var argOptionInterface: OptionInterface? = null
    override fun getOptionInterface(): OptionInterface? = argOptionInterface

    /**
     * Reports the panel height computed by updateOptionLayout; it is 0 until that first succeeds.
     */
    override fun getOptionIndex(): Int = optionHeight

    private var optionHeight = 0

    private var screenHeight = 0
    private var screenWidth = 0

    private var lastNumComplete = 0
    private var lastTotalSize = 0f
    /**
     * Set to true by showUploadProgress and false by showEncodingProgress; a cancelled state uses
     * it to pick the activity callback.
     */
    private var uploading: Boolean = false

    lateinit var viewModel: WebviewUploadProgressViewModel

    lateinit var binding: UploadProgressBinding

    private fun initView(){
        // The full display size in pixels is read once, and the height feeds updateOptionLayout.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        screenHeight = size.y
        screenWidth = size.x

    }

    private fun updateOptionLayout(){
        try {
            val title = AppUtils.dpToPxResources(resources, 322f)
            val statusBarHeight = AppUtils.getStatusBarHeight(resources)
            // The space left is the screen height minus the value from dpToPxResources for 322 and
            // the status bar height; for example, with those returning 966 and 72 on a 2400
            // screen, the height is 2400 - 966 - 72 = 1362.
            val height = screenHeight - title - statusBarHeight

            // The host is called only when the height changes, so repeated updates at the same
            // height make no call.
            if (height != optionHeight) {
                optionHeight = height
                argOptionInterface!!.deselectOption(optionHeight)
            }
        }catch (e: Exception){
            Logger.logException(e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        updateOptionLayout()

        // Observing with the view lifecycle means states are delivered only while the view exists
        // and is active.
        viewModel.progressLiveData.observe(viewLifecycleOwner) { state ->
            if(state == null) return@observe

            // A cancelled state stops here without rendering: the activity hears of an upload or
            // encoding cancel according to the uploading flag, and the host reloads the option at
            // the current height.
            if (state.cancelled){
                if(uploading) (activity as? ActivityDelegate)?.onUploadCancelled() else (activity as? ActivityDelegate)?.onEncodingCancelled()
                argOptionInterface!!.reloadOption(optionHeight)
                return@observe
            }
            binding.setUploadProgress(state)
            updateOptionLayout()
        }
    }

    override fun onClick(v: View?) {
        // Only the message view cancels; any other click routed here is ignored.
        if(v == binding.messageView) viewModel.cancelUpload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its state is shared by the observer and
        // the show methods for the fragment's lifetime.
        viewModel = ViewModelProvider(this)[WebviewUploadProgressViewModel::class.java]
        try{
            argOptionInterface = requireArguments().getParcelable<OptionInterface>("interface")
            lastTotalSize = requireArguments().getFloat("totalFilesSize")
            // The first state has zero bytes sent against the full size, so the progress text
            // starts at "0%".
            viewModel.updateProgress(
                requireArguments().getInt("numFiles"),
                requireArguments().getInt("numTotalFiles"),
                0f,
                requireArguments().getFloat("totalFilesSize")
            )
        }catch (e: Exception){
            Logger.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UploadProgressBinding.inflate(inflater, container, false)
        binding.setClickListener(this)
        return binding.root
    }

    fun showEncodingProgress(numComplete: Int, totalCnt: Int, percent: Int) {
        uploading = false
        lastNumComplete = numComplete
        binding.setVisibleFlag(uploading)
        // Encoding progress is passed as a percent out of 100, so the state's size fields hold
        // percentages here instead of sizes.
        viewModel.updateProgress(numComplete, totalCnt, percent.toFloat(), 100f)
        binding.retryView.text = "인코딩"
        binding.progressBar.progress = percent
    }

    fun showUploadProgress(numComplete: Int, sizeDownloaded: Float, totalSize: Float) {
        uploading = true
        lastNumComplete = numComplete
        binding.setVisibleFlag(uploading)
        // The total count is re-read from the arguments each time; a totalSize of -1 makes the
        // view model keep its previous totals.
        viewModel.updateProgress(
            numComplete,
            requireArguments().getInt("numTotalFiles"),
            sizeDownloaded,
            totalSize
        )
        // A total of -1 keeps the last known total for the bar, for example 30 sent of a kept 120
        // gives 25.
        if (totalSize != -1f) lastTotalSize = totalSize
        val percent = (sizeDownloaded / lastTotalSize * 100).toInt()
        binding.progressBar.progress = percent
    }

    companion object {
        @JvmStatic
        fun newInstance(numFiles: Int, numTotalFiles: Int, totalFilesSize: Float, optionInterface: OptionInterface?): WebviewUploadProgressFragment {
            // These keys must match the ones read in onCreate and showUploadProgress.
            val bundle = Bundle()
            bundle.putParcelable("interface", optionInterface)
            bundle.putInt("numFiles", numFiles)
            bundle.putInt("numTotalFiles", numTotalFiles)
            bundle.putFloat("totalFilesSize", totalFilesSize)

            val fragment = WebviewUploadProgressFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
