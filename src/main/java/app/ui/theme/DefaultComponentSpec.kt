package app.ui.theme

/** Every ComponentSpec default, unchanged. */
class DefaultComponentSpec : ComponentSpec
