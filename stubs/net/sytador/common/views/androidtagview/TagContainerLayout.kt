// Stand-in for the tag container view of an outside tag-view library that the registry does not
// serve: a wrapping row container of tag views, as the layouts that name it place them.
package net.sytador.common.views.androidtagview

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class TagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        flexWrap = FlexWrap.WRAP
    }
}
