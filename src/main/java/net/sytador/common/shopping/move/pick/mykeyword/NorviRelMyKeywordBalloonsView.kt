/*
 * Shows the keywords as a wrapping row of rounded balloons. setKeywords rebuilds every child on
 * each call. A tap reports the keyword only if setViewModel was called before it.
 */
package net.sytador.common.shopping.move.pick.mykeyword

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import app.util2.AppUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import net.sytador.common.R
import net.sytador.common.move.domain.models.pick.NorviRelKeywordItem
import net.sytador.common.shopping.move.pick.NorviRelViewModel

/**
 * The "my keywords" row of the pick screen: one balloon per keyword, in rank order, filled with
 * the keyword's colour. A tap hands the keyword to the pick view model.
 */
class NorviRelMyKeywordBalloonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * One spacing sets every size. At 16 px, a balloon gets padding of 16 horizontally and 8
     * vertically, a corner radius of 32, and a 16 px gap to the right and below.
     */
    private val spacing = resources.getDimensionPixelOffset(R.dimen.margin_8)
    private var viewModel: NorviRelViewModel? = null

    init {
        // Balloons that do not fit the width move to a new line.
        flexWrap = FlexWrap.WRAP
    }

    fun setViewModel(viewModel: NorviRelViewModel) {
        this.viewModel = viewModel
    }

    fun setKeywords(keywords: List<NorviRelKeywordItem>) {
        // Old balloons are cleared first, so repeated calls do not stack duplicates.
        removeAllViews()
        // The sort is stable, so equal ranks keep their list order. It returns a copy, and the
        // caller's list is left as it was.
        keywords.sortedBy { it.rank }.forEach { item ->
            val balloon = TextView(context).apply {
                text = item.keyword
                setTextColor(Color.WHITE)
                setPadding(spacing, spacing / 2, spacing, spacing / 2)
                background = GradientDrawable().apply {
                    cornerRadius = spacing * 2f
                    // An unreadable colour leaves the balloon grey.
                    setColor(runCatching { Color.parseColor(AppUtils.toHexColor(item.color)) }.getOrDefault(Color.GRAY))
                }
                setOnClickListener {
                    // With no view model set, the tap does nothing.
                    viewModel?.setMapData(mapOf("keyword" to item.keyword, "rank" to item.rank))
                }
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, spacing, spacing)
            }
            addView(balloon, params)
        }
    }
}
