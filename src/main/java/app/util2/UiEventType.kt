package app.util2

/** What the user did on a list item; the events of the member and history screens carry it. */
enum class UiEventType {
    CLICK
}
