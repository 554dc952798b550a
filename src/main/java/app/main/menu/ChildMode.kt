package app.main.menu

/**
 * Whether a my-page menu item shows only itself or also lists child items under it.
 */
enum class ChildMode {
    SINGLE,
    WITH_CHILD
}
