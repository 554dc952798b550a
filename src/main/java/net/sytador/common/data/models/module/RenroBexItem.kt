package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import o4.c_2

/**
 * 뷰티 브랜드 Module 의 data 파싱 클래스
 */
class RenroBexItem {
    @c_2("connect_url")
    var connectUrl: String? = null
        private set

    @c_2("description")
    var description: String? = null
        private set

    /**
     * goods and value have public setters, so they can change after parsing. Entries in goods may
     * be null.
     */
    @c_2("goods")
    var goods: MutableList<SectionGoodsItem?>? = null

    @c_2("image_url")
    var imageUrl: String? = null
        private set

    @c_2("title")
    var title: String? = null
        private set

    @c_2("value")
    var value: String? = null
}
