package app.util2

/**
 * Where a click leads: a link url to open, or BACK to leave the screen. Compared by identity, so
 * only the BACK instance itself means going back.
 */
class NavigateDto(val url: String?) {
    companion object {
        @JvmField
        val BACK = NavigateDto("back")
    }
}
