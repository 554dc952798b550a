/*
 * Holds divider layout as a float padding and an underline flag.
 */
package net.sytador.common.domain.models.search

data class SearchDividerVO(val padding: Float, val hasUnderline: Boolean)
