/*
 * Holds one keyword goods item, with every field stored as a string.
 */
package net.sytador.common.domain.models.home

data class HotKeywordItemVO(
    val gdNo: String,
    val connectUrl: String,
    val imageSrc: String,
    val finalPrice: String,
) {
    /**
     * Uses only the index, not the item's fields; index 2 yields "home_main_keyword_goods_2".
     */
    fun getLogEventValue(index: Int) = "home_main_keyword_goods_$index"
}
