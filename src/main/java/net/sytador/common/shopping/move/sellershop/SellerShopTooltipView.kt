/*
 * Shows a speech-bubble tip that can be placed over an anchor view and closed by the user. Closing
 * stores a value through AppPreferences under the current seller number and hides the view;
 * isExpired compares the current time with that stored value. attachToAnchor sets the horizontal
 * margin and the arrow offset from the measured widths, and showAbove sets the top margin from the
 * measured height. Both therefore need the view to be laid out first, and setSellCustNo must come
 * before dismiss or isExpired so the right preference key is used.
 */
package net.sytador.common.shopping.move.sellershop

import net.sytador.common.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageText2Binding
import app.media.DimenUtil
import net.sytador.common.data.preference.AppPreferences

/**
 * 셀러샵 말풍선 형태의 팁 뷰.
 */
@StabilityInferred(parameters = 0)
open class SellerShopTooltipView @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the bubble's image and text views become children
     * of this layout.
     */
    private val binding = DataBindingUtil.inflate<ImageText2Binding>(LayoutInflater.from(context), R.layout.image_text2, this, true)

    /**
     * This is the key under which the close value is stored and read in AppPreferences.
     */
    private var sellCustNo = ""

    init {
        // 팁 뷰 위 닫기 버튼 클릭 시
        // - 해당 뷰 닫기
        binding.rightImage.setOnClickListener { view: View -> onCloseClick(view) }
    }

    /**
     * The view argument is ignored; every click on the close image simply dismisses the tip.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showAfterLayout() {
        visibility = View.VISIBLE
    }

    // 화살표 위치 조정: 팁 뷰 기준 좌우 위치 계산해서 마진 조정
    private fun setArrowPos(centerPos: Int) {
        // Centres the arrow image on centerPos; with centerPos 120 and an arrow 20 px wide, the
        // start margin is 110.
        val layoutParams = binding.leftImage.layoutParams as MarginLayoutParams
        layoutParams.marginStart = centerPos - binding.leftImage.width / 2
        binding.leftImage.layoutParams = layoutParams
    }

    // 팁뷰 위치 조정: 팁 뷰 기준 상단 위치 좌표로 margin 조정
    fun positionAbove(marginTop: Int) {
        // Sets the top margin so the bubble's bottom edge sits at marginTop; with marginTop 800
        // and a height of 60, it is 740.
        val layoutParams = layoutParams as MarginLayoutParams
        layoutParams.topMargin = marginTop - height
        setLayoutParams(layoutParams)
    }

    fun dismiss() {
        // Stores 1 for this seller, so any later isExpired check for the same seller is true.
        AppPreferences.getInstance(context).setSellerShopTooltipCloseDelay(sellCustNo, 1)
        visibility = View.GONE
    }

    val isExpired: Boolean
        get() {
            val closeDelayMillis = AppPreferences.getInstance(context).getSellerShopTooltipCloseDelay(sellCustNo)
            return System.currentTimeMillis() > closeDelayMillis
        }

    // 팁 뷰 스크린 내 일정간격 유지하며 위치 조정
    // - 팁 뷰 중앙을 anchor 기준 해당 위치를 중앙으로 위치 조정함
    fun attachToAnchor(rootWidth: Int, parentView: View) {
        // Example with rootWidth 1080 and a bubble 400 px wide: an anchor centre at 100 is below
        // 200, so the bubble is pinned to the minimum margin; at 540 its start is 340 and the
        // arrow sits at 200; above 880 it is pinned to 1080 - 400 - margin.
        val location = IntArray(2)
        parentView.getLocationInWindow(location)
        val anchorX = location.first() + parentView.width / 2.0f
        val minMarginStart = DimenUtil.getDimenPixel(context, R.dimen.padding_xxhigh)
        val layoutLeft = if (anchorX < width / 2) {
            minMarginStart
        } else if (anchorX > rootWidth - width / 2) {
            rootWidth - width - minMarginStart
        } else {
            anchorX.toInt() - width / 2
        }

        val layoutParams = layoutParams as MarginLayoutParams
        layoutParams.marginStart = layoutLeft
        setLayoutParams(layoutParams)

        // 화살표 위치 조정
        setArrowPos(anchorX.toInt() - layoutLeft)
    }

    /**
     * The margin is applied at once, while visibility changes only in a posted runnable, after the
     * queued layout pass.
     */
    fun showAbove(marginTop: Int) {
        positionAbove(marginTop)
        post { showAfterLayout() }
    }

    fun setSellCustNo(custNo: String) {
        this.sellCustNo = custNo
    }

    /**
     * Sets only the description text; the bubble's size and position are not recalculated here.
     */
    fun setText(text: String) {
        binding.descriptionText.text = text
    }
}
