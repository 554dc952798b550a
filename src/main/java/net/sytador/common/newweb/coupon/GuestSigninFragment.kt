/*
 * A fragment inflates a two-line button layout and fills its texts from optional arguments. After
 * layout, it reports the root view's measured height to an OptionInterface that the caller also
 * passes in the arguments.
 */
package net.sytador.common.newweb.coupon

import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.R
import app.databinding.IconTextButtonsBinding
import net.sytador.common.views.option.OptionInterface

class GuestSigninFragment : Fragment() {

    companion object {}

    private lateinit var binding: IconTextButtonsBinding
    private var optionInterface: OptionInterface? = null
    private lateinit var displayMetrics: DisplayMetrics
    private var screenHeight: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bind returns a nullable binding, and requireNotNull throws if the layout yields none.
        binding = requireNotNull(DataBindingUtil.bind(inflater.inflate(R.layout.icon_text_buttons, container, false)))

        displayMetrics = resources.displayMetrics
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = Point()
        display.getSize(outMetrics)
        // The display height in pixels is kept in screenHeight and is not read elsewhere in this
        // class.
        screenHeight = outMetrics.y

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            optionInterface = it.getParcelable("interface")
            val bannerTitle = it.getString("banner_title", "")
            // A missing or empty argument leaves the text that the layout already has.
            if (bannerTitle.isNotEmpty()) {
                binding.subtitleView.text = bannerTitle
            }
            val buttonText = it.getString("button_text", "")
            if(buttonText.isNotEmpty()){
                binding.titleView.text = buttonText
            }
        }

        // Posting waits until the root has been laid out, so the reported height is the measured
        // one; without an interface in the arguments, nothing is called.
        binding.root.post { optionInterface?.deselectOption(binding.root.height) }
    }
}
