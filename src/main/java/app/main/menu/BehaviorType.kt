package app.main.menu

/**
 * Marks the entries of the my-page list that are menu items (as opposed to the info cards).
 */
interface BehaviorType
