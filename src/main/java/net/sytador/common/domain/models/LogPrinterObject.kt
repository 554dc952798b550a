/*
 * Serializable log text with an optional color int; text defaults empty.
 */
package net.sytador.common.domain.models

import java.io.Serializable

data class LogPrinterObject(
    val log: String = "",
    val color: Int? = null
) : Serializable
