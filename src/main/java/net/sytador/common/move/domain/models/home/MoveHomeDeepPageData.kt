/*
 * Describes one page of LorveTorData items, with its page number, total pages and parent index.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.goods.LorveTorData

interface MoveHomeDeepPageData {
    val code: String
    val page: Int
    val parentIndex: Int
    val totalPage: Int
    val items: List<LorveTorData>
}
