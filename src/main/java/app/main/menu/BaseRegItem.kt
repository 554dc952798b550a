package app.main.menu

/**
 * An entry in the child list of a my-page menu item (the list's diff compares entries by equality).
 */
interface BaseRegItem
