/*
 * Immutable record linking a search word to its display text, neighbouring words and colors.
 */
package net.sytador.common.move.domain.models.srp

data class MoveSearchRelationVO(val prevWord: String, val nextWord: String, val bgColor: String, val fontColor: String, val searchWord: String, val displayWord: String)
