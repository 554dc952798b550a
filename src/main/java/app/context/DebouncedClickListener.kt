/*
 * Wraps a click listener so that each accepted click blocks further clicks until the delay, posted
 * on the clicked view, has passed.
 */
package app.context

import android.view.View

open class DebouncedClickListener(
    private val clickListener: View.OnClickListener,
    private val delayTime: Long
) : View.OnClickListener {

    private var isClickable = true

    override fun onClick(v: View?) {
        if (isClickable) {
            isClickable = false
            clickListener.onClick(v)
            v?.postDelayed({ isClickable = true }, delayTime)
        }
    }
}
