/*
 * Pairs an id with a quantity; defaults allow a no-argument constructor.
 */
package net.sytador.common.jsonentity

data class AppsFlyerData(
    val id: String = "",
    val quantity: Int = 0,
)
