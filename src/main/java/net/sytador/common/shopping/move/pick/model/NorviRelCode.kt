/*
 * Immutable value holder for five string fields, each defaulting to empty.
 */
package net.sytador.common.shopping.move.pick.model

data class NorviRelCode(
        val pickStyle: String = "",
        val pickGdsc: String = "",
        val pickAtt: String = "",
        val pickTpo: String = "",
        val lastSection: String = "")
