/*
 * Passes the given view history string to CommWebManager's spotlight brand history saver.
 */
package net.sytador.common.main.home

import net.sytador.common.newweb.CommWebManager

suspend fun OpenWebPageAction(viewHistory: String) {
    CommWebManager.saveSpotLightBrandViewHistory2(viewHistory)
}
