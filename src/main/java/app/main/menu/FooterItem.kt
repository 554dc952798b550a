package app.main.menu

import net.sytador.common.mymain.MyMainResources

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
) : BehaviorType {
    companion object {
        /**
         * The footer from the site URL, which the icon and text open. No file or setting holds the
         * icon, the text, the policy links or their labels, so those stay empty (a tap on them goes
         * nowhere).
         */
        fun build(webSiteUrl: String, resources: MyMainResources): FooterItem =
            FooterItem(0, null, webSiteUrl, null, null, null, null, null)
    }
}
