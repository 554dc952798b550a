package app.main.menu

/** One link of the my-page footer. */
data class FooterSubItem(
    val title: String?,
    val url: String?
)
