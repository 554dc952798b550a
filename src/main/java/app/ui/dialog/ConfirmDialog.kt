/*
 * Shows a message with two clickable text buttons and forwards their clicks to an optional
 * ConfirmListener. The view binding is created in onCreate, so the text setters only work after
 * create() or show() has run. The dialog never dismisses itself and leaves that to the listener.
 * Flags chosen at construction decide whether the group container is shown and how the buttons are
 * styled.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.ThreeTextGroupBinding

class ConfirmDialog constructor(private val mContext : Context,
                                private val message: String,
                                private val isUseGroupView : Boolean = false,
                                private val useRedCancel: Boolean = false)
    : Dialog(mContext) {

    private lateinit var binding : ThreeTextGroupBinding

    private var listener: ConfirmListener? = null

    interface ConfirmListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    /**
     * titleText acts as the negative button and subtitleText as the positive one, matching the
     * click wiring in onCreate.
     */
    fun setNegativeText(text : String){
        binding.titleText.text = text
    }

    fun setPositiveText(text : String){
        binding.subtitleText.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = requireNotNull(DataBindingUtil.bind<ThreeTextGroupBinding>(View.inflate(mContext, R.layout.three_text_group, null)))
        setContentView(binding.root)
        // Full-width window with a transparent background, so the layout's own shapes define what
        // is visible.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.countText.text = message

        binding.groupView.visibility = if(isUseGroupView) View.VISIBLE else View.GONE

        // With no listener set, clicks on either button do nothing.
        binding.subtitleText.setOnClickListener {
            listener?.onPositiveClick()
        }

        binding.titleText.setOnClickListener {
            listener?.onNegativeClick()
        }

        // When useRedCancel is set, the positive button is always restyled. The negative one
        // changes only when the group view is shown, matching the rounded variant.
        if(useRedCancel){
            binding.subtitleText.setTextColor(ContextCompat.getColor(mContext, R.color.common_white))
            binding.subtitleText.setBackgroundResource(if(isUseGroupView) R.drawable.common_round_theme_btn_selector else R.drawable.common_theme_btn_selector)

            if(isUseGroupView){
                binding.titleText.setTextColor(ContextCompat.getColor(mContext, R.color.common_theme_bg_color))
                binding.titleText.setBackgroundResource(R.drawable.common_round_white_btn_selector)
            }
        }

    }

}
