package app.memberinfo

/** Receives the clicks on the customer-center row's menus. */
interface CustomerCenterEventHandler {
    fun onCustomerCenterEvent(event: CustomerCenterEvent)
}
