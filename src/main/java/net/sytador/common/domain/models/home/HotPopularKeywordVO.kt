/*
 * Keeps keyword strings and their items in mutable properties, so holders can reassign either.
 */
package net.sytador.common.domain.models.home

data class HotPopularKeywordVO(
    var hotKeywords: List<String>,
    var hotKeywordItems: List<HotKeywordItemVO>,
)
