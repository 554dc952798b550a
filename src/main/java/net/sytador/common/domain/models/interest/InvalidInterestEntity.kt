/*
 * Immutable pair of code and type strings describing an invalid interest entry.
 */
package net.sytador.common.domain.models.interest

data class InvalidInterestEntity(
    val code: String,
    val type: String
)
