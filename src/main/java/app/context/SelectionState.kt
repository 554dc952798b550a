package app.context

import android.view.View

/** Shows a view's new selected or checked state at once: its drawable state is refreshed and it is redrawn. */
fun View.applySelectionState() {
    refreshDrawableState()
    invalidate()
}

/** A selected view is drawn at [alpha], an unselected one opaque. */
fun View.applySelectionAlpha(alpha: Float) {
    this.alpha = if (isSelected) alpha else 1f
    applySelectionState()
}
