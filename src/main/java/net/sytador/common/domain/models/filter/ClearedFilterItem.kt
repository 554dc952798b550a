/*
 * Identifies one cleared entry by its filter id and item code.
 */
package net.sytador.common.domain.models.filter

data class ClearedFilterItem (
    val filterId: String,
    val itemCode: String
)
