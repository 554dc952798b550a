/*
 * Callback the bottom view fires on a button click; the sheet dismisses itself.
 */
package net.sytador.common.main.recentHistory.dialog

interface MainBottomViewEventListener {
    fun onButtonClicked()
}
