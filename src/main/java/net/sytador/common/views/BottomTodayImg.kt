/*
 * Immutable image state holding either a URL or a drawable, a border mode and an adult flag;
 * DEFAULT and INIT differ only in border mode.
 */
package net.sytador.common.views

import net.sytador.common.R

data class BottomTodayImg(
    val url: String?,
    val drawableId: Int?,
    val foregroundType: BorderMode,
    val isAdultProduct: Boolean
) {
    companion object {
        @JvmField
        val DEFAULT = BottomTodayImg(null, R.drawable.icon_gallery, BorderMode.NONE, false)
        @JvmField
        val INIT = BottomTodayImg(null, R.drawable.icon_gallery, BorderMode.INIT, false)
    }
}
