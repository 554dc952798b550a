package app.main.menu

import net.sytador.common.R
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
         * No file or setting holds the cookie, help and info menus' pages, labels or icons, so
         * those tabs are built without them (a tap goes nowhere); the settings tab opens the app's
         * settings screen (its route, AppUtils.routeUrl "setting").
         */
        fun build(webSiteUrl: String, resources: MyMainResources): CustomerCenterItem =
            CustomerCenterItem(null, null, null,
                CustomerCenterSubItem(resources.getString(R.string.setting_title), 0, "shop://setting"))
    }
}
