package app.main.menu

/** The customer-center row of the my-page list: four menus, one per tab. */
data class CustomerCenterItem(
    val cookie: CustomerCenterSubItem?,
    val help: CustomerCenterSubItem?,
    val info: CustomerCenterSubItem?,
    val settings: CustomerCenterSubItem?
) : BehaviorType
