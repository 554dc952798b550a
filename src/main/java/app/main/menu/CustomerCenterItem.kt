package app.main.menu

import net.sytador.common.mymain.MyMainResources

/** The customer-center row of the my-page list: four menus, one per tab. */
data class CustomerCenterItem(
    val cookie: CustomerCenterSubItem?,
    val help: CustomerCenterSubItem?,
    val info: CustomerCenterSubItem?,
    val settings: CustomerCenterSubItem?
) : BehaviorType {
    companion object {
        /**
         * No file or setting holds the four menus' pages, labels or icons, so the row is built
         * without them (a tap on a tab goes nowhere).
         */
        fun build(webSiteUrl: String, resources: MyMainResources): CustomerCenterItem =
            CustomerCenterItem(null, null, null, null)
    }
}
