package app.main.menu

/** The footer of the my-page list: the site icon and text with its link, and the five policy links. */
data class FooterItem(
    val iconResourceId: Int,
    val subtitle: String?,
    val url: String?,
    val aboutUs: FooterSubItem?,
    val privacy: FooterSubItem?,
    val termsOfService: FooterSubItem?,
    val cookie: FooterSubItem?,
    val college: FooterSubItem?
) : BehaviorType
