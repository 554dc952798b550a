package app.dialog

/** Told when a search dialog shows or hides its content and when it is dismissed. */
interface DialogListener {
    fun onVisibilityChanged(isVisible: Boolean)

    fun onDismiss()
}
