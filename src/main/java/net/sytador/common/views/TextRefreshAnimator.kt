package net.sytador.common.views

import android.graphics.drawable.AnimationDrawable
import android.widget.TextView
import net.sytador.common.R

/**
 * Shows a looping loading animation as the TextView's left compound drawable. startAnimation is a
 * no-op while it runs, and stopAnimation leaves the drawable in place.
 */
class TextRefreshAnimator(private var mTextRefresh: TextView) {
    private var animation: AnimationDrawable? = null

    fun startAnimation() {
        if (animation?.isRunning == true) {
            return
        }

        // Each start sets a fresh drawable and clears any top, right or bottom drawables.
        mTextRefresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.animation_progress_loading, 0, 0, 0)
        // Relies on the resource being an AnimationDrawable; any other drawable makes this cast
        // throw ClassCastException.
        animation = mTextRefresh.compoundDrawables[0] as AnimationDrawable
        animation?.start()
    }

    fun stopAnimation() {
        if (animation?.isRunning == true) {
            animation?.stop()
        }
    }
}
