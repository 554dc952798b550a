package action

/**
 * What an in-app view reports to the view that hosts it: a badge tap, a landing-page action, a
 * dismiss, the badge dragged onto the delete button, and the start and end of a creative page.
 * Each host handles the members it needs.
 */
interface ActionListener {
    fun onToggle() {}
    fun forwardAction(url: String? = null) {}
    fun onDismiss() {}
    fun onDelete() {}
    fun onStart() {}
    fun onExit(reason: String?) {}
}
