/*
 * Pairs a main tab URL with its name; both fields have defaults.
 */
package net.sytador.common.jsonentity

data class MainTabUrlData(
    val mainTabUrl: String = "",
    val mainTabName: String = ""
)
