package ticket

/** Which corners of a ticket card are rounded: all four, or only the bottom two. */
enum class TicketCornerMode {
    ALL,
    BOTTOM
}
