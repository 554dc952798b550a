package logging

/**
 * Builders of the event labels the screens hand to the analytics logger (AnalyticsLogger.sendGaEvent,
 * ClickVMEvent.gaParams): one entry under the kind of event, as AnalyticsLogger.logHomeMainClick
 * builds its "click" label.
 */
object LogInfo {

    /** The label of a search opened from a screen's menu, e.g. search("home", "move"). */
    fun search(screen: String, menu: String): HashMap<String, String> =
        hashMapOf("search" to "${screen}_$menu")

    /** The label of a click on a named button, e.g. click("cart"). */
    fun click(name: String): HashMap<String, String> = hashMapOf("click" to name)
}
