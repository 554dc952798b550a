package net.sytador.common.shopping.move.sellershop

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView

/**
 * 이미지 뷰의 터치 영역을 inset 만큼 확장하여 부모 뷰에 TouchDelegate 로 설정
 */
class TouchDelegateSetter(val view: View, private val imageView: ImageView, private val inset: Int) : Runnable {
    override fun run() {
        val delegateArea = Rect()
        imageView.getHitRect(delegateArea)
        // Negative values grow the rect: an inset of 10 turns a 40x40 hit rect into 60x60.
        delegateArea.inset(-inset, -inset)
        // This replaces any touch delegate already set on view.
        view.touchDelegate = TouchDelegate(delegateArea, imageView)
    }
}
