/*
 * Styles the tab that is selected: its title turns bold and it gets a color taken from a
 * per-position map, or the pink color resource when no color (or an empty one) is stored for it.
 * That color goes either to an indicator view inside the tab's custom view or to the layout's own
 * selected-tab indicator, depending on the inner-indicator flag. Unselecting a tab undoes the
 * bold, the title color and the inner indicator. A caller's listener registered through
 * setTabSelectedListener always runs after the styling listener.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import net.sytador.common.R

/**
 * 설정된 탭별 색상에 따라 선택된 탭의 글자 색과 indicator 색을 지정한다.
 */
class ColoredTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Keyed by tab position. For example, index 2 set to "#FF0000" selects red, while an index
     * that was never set selects pink.
     */
    private val tabColors = mutableMapOf<Int, String?>()
    private var innerIndicator = false
    /**
     * Every tab must have a custom view that contains a title_text view, or the non-null
     * assertions below throw a NullPointerException.
     */
    inner class TabStyleListener : OnTabSelectedListener {

        private fun findIndicatorView(tab: Tab): View? {
            val customView = tab.customView
            val tabIndicatorView = customView?.findViewById<View>(R.id.indicator)
            return tabIndicatorView
        }

        override fun onTabSelected(tab: Tab?) {
            tab?:return
            val tabTextView: TextView = tab.customView?.findViewById<TextView>(net.sytador.common.R.id.title_text)!!.apply {
                setTypeface(null, Typeface.BOLD)
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every stored value must be a valid color string.
            val tabIndicatorColor = if (tabColors[tab.position].isNullOrEmpty()) {
                ResourcesCompat.getColor(resources, R.color.color_pink, null)
            } else {
                Color.parseColor(tabColors[tab.position]!!)
            }
            // Only the tab whose title reads "WELTENOR" in any case gets the color on its text. All
            // other tabs only switch between bold and normal.
            if (tabTextView.text.toString().uppercase(Locale.getDefault()) == "WELTENOR") tabTextView.setTextColor(tabIndicatorColor)

            // In inner mode the layout-wide indicator color is left unchanged, and a tab without
            // an indicator view gets no indicator color at all.
            if (innerIndicator) {
                findIndicatorView(tab)?.let {
                    it.visibility = View.VISIBLE
                    it.setBackgroundColor(tabIndicatorColor)
                }
            } else {
                this@ColoredTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor)
            }
        }

        override fun onTabUnselected(tab: Tab?) {
            tab?:return
            val textView: TextView = tab.customView?.findViewById(net.sytador.common.R.id.title_text)!!
            if (textView.text.toString().uppercase(Locale.getDefault()) == "WELTENOR") textView.setTextColor(
                ContextCompat.getColor(this@ColoredTabLayout.context ,net.sytador.common.R.color.color_dddddd))
            textView.setTypeface(null, Typeface.NORMAL)

            // INVISIBLE keeps the indicator's space in the layout, so the tab does not shift when
            // selection moves.
            if (innerIndicator) findIndicatorView(tab)?.visibility = View.INVISIBLE
        }

        override fun onTabReselected(tab: Tab?) {}
    }

    init {
        this.addOnTabSelectedListener(TabStyleListener())
    }

    /**
     * Listener list clear 하고 다시 설정하는 방식으로 설정한다.
     * 추가할 listener를 TabStyleListener 다음에 위치 시키기 위해서
     */
    fun setTabSelectedListener(listener: OnTabSelectedListener) {
        // This also removes any listener added directly through addOnTabSelectedListener.
        this.clearOnTabSelectedListeners()
        this.addOnTabSelectedListener(TabStyleListener())
        this.addOnTabSelectedListener(listener)
    }

    /**
     * 설정할 탭 index와 설정할 탭 색상값
     */
    fun setTabColor(index: Int, colorValue: String?) {
        // Storing null as "" makes it fall back to pink in the same way as an index that was never
        // set.
        tabColors[index] = colorValue ?: ""
    }

    /**
     * inner indicator 설정
     */
    fun setInnerIndicator(isInnerIndicator: Boolean) {
        // The flag is only read inside the listener callbacks, so a change shows from the next
        // selection change on.
        innerIndicator = isInnerIndicator
    }
}
