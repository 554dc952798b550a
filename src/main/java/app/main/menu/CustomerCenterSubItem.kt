package app.main.menu

/** One menu of the customer-center row: its label, icon and the page it opens. */
data class CustomerCenterSubItem(
    val title: String?,
    val iconResourceId: Int,
    val url: String?
)
