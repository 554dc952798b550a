/*
 * Shows a message in a full-width, content-height dialog and reports taps on two views to an
 * optional ConfirmListener. The layout's subtitleView acts as the confirm button and titleView as
 * the cancel button.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.BaseItemBinding2

class MessageDialog(private val mContext: Context, private val message: String) : Dialog(mContext) {

    interface ConfirmListener {
        fun onNegativeClick()
        fun onPositiveClick()
    }

    private lateinit var binding: BaseItemBinding2
    /**
     * With no listener set, taps on either button do nothing.
     */
    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = requireNotNull(DataBindingUtil.bind<BaseItemBinding2>(View.inflate(mContext, R.layout.base_item, null)))
        setContentView(binding.root)

        // 다이얼로그 창 설정
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The window background is cleared so only the layout's own background and shape are
        // visible around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // 메시지 표시
        binding.captionView.text = message

        // 확인버튼
        binding.subtitleView.setOnClickListener {
            // Taps only notify the listener and never dismiss the dialog, so the listener has to
            // close it when needed.
            listener?.onPositiveClick()
        }

        // 취소버튼
        binding.titleView.setOnClickListener {
            listener?.onNegativeClick()
        }
    }
}
