/*
 * Pairs an index with a goods list, empty unless given; DEFAULT_GOODS_SIZE is three.
 */
package net.sytador.common.move.domain.models.pick

import net.sytador.common.move.domain.models.goods.LorveTorData

data class NorviRelBestGoods(
    val index: Int,
    val goods: List<LorveTorData> = listOf()
){
    companion object{
        const val DEFAULT_GOODS_SIZE = 3
    }
}
