package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.goods.NewGoodsData

import com.google.gson.annotations.SerializedName

/**
 * title string 제목
 * text string 텍스트
 * type string 타입
 * items object array 딜 또는 상품리스트(array)
 * description string 문구
 * GAProductType string GA 전송 타입
 */
class WelteNorDataSection {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * Stays null, not empty, when the section has no items.
     */
    @SerializedName("items")
    var items: List<NewGoodsData>? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * The property name is the key with a lowered first letter.
     */
    @SerializedName("GAProductType")
    var gAProductType: String? = null

    @SerializedName("type")
    var type: String? = null

}
