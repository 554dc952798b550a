/*
 * Shows a single dismissible popup inflated from a layout and placed over the anchor view's
 * window. The popup is either centred horizontally or pinned to the top end. The created window is
 * kept in a field, so a call to show while it is still showing returns without doing anything. A
 * close button inside the layout dismisses the popup, and so does a touch outside it.
 */
package home.holders

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.compose.ui.geometry.Offset
import app.util2.dpToPx
import net.sytador.common.R
import util.NumberUtils

class AnchoredPopup {

    /**
     * Holds the last window shown. It is assigned but never cleared, so the guard in show depends
     * on isShowing turning false once the window is dismissed.
     */
    private var popupWindow: PopupWindow? = null

    fun show(context: Context, anchorView: View, offset: Offset = Offset.Zero, alignEnd: Boolean = false) {

        if (popupWindow?.isShowing == true) {
            return
        }

        val popupView = LayoutInflater.from(context).inflate(R.layout.layout_nighttime_popup, null)

        // PopupWindow 생성
        val popupW = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true // focusable
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 투명 배경으로 바깥 클릭 가능
            // With focusable set and a background drawable in place, a touch outside the popup
            // dismisses it.
            isOutsideTouchable = true
        }

        // 닫기 버튼 클릭 이벤트
        val closeBtn = popupView.findViewById<ImageView>(R.id.tooltip_mini_close)
        // The safe call means a layout without this view simply gets no close listener.
        closeBtn?.setOnClickListener { popupW.dismiss() }

        val screenMetrics = context.resources.displayMetrics
        val screenWidth = screenMetrics.widthPixels

        // 위치 계산 (anchor 아래로)
        if (alignEnd) {
            // With Gravity.END, x is measured from the right edge, so screenWidth minus offset.x
            // turns a left-based position into a right-based one, less a 24dp margin; for example,
            // width 1080, offset.x 300 and density 3 give 1080 - 300 - 72 = 708 px.
            val adsBadgeMarginRight = (24 * screenMetrics.density).toInt()
            popupW.showAtLocation(
                anchorView,
                Gravity.TOP or Gravity.END,
                screenWidth - NumberUtils.toRoundedInt(offset.x) - adsBadgeMarginRight,
                NumberUtils.toRoundedInt(offset.y) + dpToPx(context, 26F)
            )
        }
        else {
            // The centred case ignores offset.x; in both branches y is offset.y plus 26dp, which
            // puts the popup below the given point.
            popupW.showAtLocation(
                anchorView,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                NumberUtils.toRoundedInt(offset.y) + dpToPx(context, 26F)
            )
        }

        // Stored only after showAtLocation, so the guard above sees this window on the next call.
        popupWindow = popupW
    }
}
