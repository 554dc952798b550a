package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.goods.NewGoodsData

import o4.c_2

/**
 * title string 제목
 * text string 텍스트
 * type string 타입
 * items object array 딜 또는 상품리스트(array)
 * description string 문구
 * GAProductType string GA 전송 타입
 */
class WelteNorDataSection {

    @c_2("title")
    var title: String? = null

    @c_2("text")
    var text: String? = null

    /**
     * Stays null, not empty, when the section has no items.
     */
    @c_2("items")
    var items: List<NewGoodsData>? = null

    @c_2("description")
    var description: String? = null

    /**
     * The property name is the key with a lowered first letter.
     */
    @c_2("GAProductType")
    var gAProductType: String? = null

    @c_2("type")
    var type: String? = null

}
