// Stand-in for the click callbacks of the outside tag-view library that the registry does not
// serve (the listener TagContainerLayout reports taps to).
package net.sytador.common.views.androidtagview

object AndroidTagViews {

    /** A tap or a long press on the tag at position (0 for the first) with its text. */
    interface TagClickListener {
        fun onTagClick(position: Int, text: String)

        fun onTagLongClick(position: Int, text: String)
    }
}
