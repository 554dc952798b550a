package app.ui.theme

/**
 * Shared instances created once. Every read returns the same object.
 */
object ThemeSpecs {
    val defaultSpec = DefaultComponentSpec()
    val extraTypography = DelegatingItemSize()
}
