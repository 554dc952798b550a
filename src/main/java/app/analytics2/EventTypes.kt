package app.analytics2

/**
 * The e-commerce step names that the native logger puts in a NativeECommerceDto and that
 * GaV4Tracker maps to GA4 event names (click -> select_item, detail -> view_item, ...).
 */
object EventTypes {
    /** A product click. */
    val clickType = "click"

    /** A product shown in a list; GaV4Tracker has no GA4 event for it, only the data lake gets it. */
    val exposeType = "impression"

    /** A product detail view, sent now or with the next batch: both are the detail step. */
    val instantType = "detail"
    val queuedType = "detail"

    const val addPaymentInfo = "add_payment_info"
    const val addShippingInfo = "add_shipping_info"
    const val ganinAddShippingInfo = "ganin_add_shipping_info"

    /** A web event without a name goes to the data lake only, not to Firebase. */
    @JvmStatic
    fun skippedEventName(): String = ""
}
