/*
 * A wrapping FlexboxLayout that rebuilds one HashtagTextView per keyword and reports taps on them
 * to a single TagView.OnTagClickListener.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import net.sytador.common.R

class TagFlexboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    private val horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.margin_8)
    private val verticalSpacing = resources.getDimensionPixelOffset(R.dimen.margin_8)
    private var tagListener: TagView.OnTagClickListener? = null

    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.FLEX_START
    }

    fun setKeywords(keywords: List<String>?) {
        // Existing tags are removed first, so a null or empty list leaves the layout empty.
        removeAllViews()
        if (!keywords.isNullOrEmpty()) {

            keywords.forEachIndexed { index, keyword ->

                val keywordView = HashtagTextView(context).apply {
                    // Ids start at 1; for example, the third keyword gets id 3, and the click
                    // callback sends this id together with the keyword.
                    id = index + 1
                    text = keyword
                    setOnClickListener {
                        // The listener is read at click time, so setting it after setKeywords
                        // still takes effect.
                        tagListener?.onTagClick(this.id, keyword)
                    }
                }

                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only right and bottom margins are set, so spacing falls between tags and
                    // between wrapped rows, with a trailing gap after the last tag in each row.
                    setMargins(0, 0, horizontalSpacing, verticalSpacing)
                }

                addView(keywordView, params)
            }

            requestLayout()
            invalidate()
        }
    }

    fun setTagClickListener(listener: TagView.OnTagClickListener) {
        tagListener = listener
    }
}
