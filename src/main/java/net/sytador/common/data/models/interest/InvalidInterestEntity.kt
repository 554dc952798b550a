/*
 * Immutable pair of a code and its type, compared by both.
 */
package net.sytador.common.data.models.interest

data class InvalidInterestEntity(val code: String, val type: String) {
}
