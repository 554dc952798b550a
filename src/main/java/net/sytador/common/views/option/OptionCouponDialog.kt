/*
 * Wraps a caller-supplied Dialog and fills it with the coupon popup. Construction inflates the
 * layout, makes the window background transparent with a system-bar colour, and installs the view
 * as the dialog's content. It then writes the coupon's button text and notice into that view.
 * Tapping the title view dismisses the dialog.
 */
package net.sytador.common.views.option

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeTextBinding2
import net.sytador.common.R
import net.sytador.common.data.models.option.OptionCouponLayoutData

/**
 * 옵션 레이아웃에서 쿠폰 영역에 대한 팝업을 처리하는 커스텀 클래스
 *
 * custom coupon dialog
 *
 **/

class OptionCouponDialog(private val context: Context,
                         private val dialog: Dialog,
                         private val couponLayoutData: OptionCouponLayoutData) {

    /**
     * Assigned only inside setupWindow, so setupWindow must run before bindData touches it.
     */
    lateinit var binding: ThreeTextBinding2

    init {
        setupWindow()
        bindData()
    }

    private fun setupWindow() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.three_text_2f , null, false)

        // Throws if the dialog has no window yet.
        with (dialog.window!!) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.resources.getColor(R.color.blackShadowColor)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setContentView(binding.root)
    }

    private fun bindData() {
        with(binding) {
            valueText.text = couponLayoutData.buttonText
            subtitleText.text = couponLayoutData.popupNotice
            // The title view is the only control here wired to dismiss the dialog.
            titleText.setOnClickListener { dismissOnClick(it) }
        }
    }

    private fun dismissOnClick(view: View) {
        dialog.dismiss()
    }

}
