/*
 * Gson-mapped module item: link, texts, image URL and a list of section goods.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import com.google.gson.annotations.SerializedName

/**
 * 뷰티 브랜드 Module 의 data 파싱 클래스
 */
class RenroBexItem {
    @SerializedName("connect_url")
    var connectUrl: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * goods and value have public setters, so other code may replace them after parsing; goods
     * entries may be null.
     */
    @SerializedName("goods")
    var goods: MutableList<SectionGoodsItem?>? = null

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("value")
    var value: String? = null
}
