package app.main.menu

/**
 * A message under a my-page menu item: its banner text, the item it belongs to, the page it opens,
 * and the banner's background colour and header.
 */
data class BaseRegItemChild(
    val bannerString: CharSequence,
    private val parent: Any,
    val url: String?,
    val backgroundColor: String,
    val header: String
) : BaseRegItem
