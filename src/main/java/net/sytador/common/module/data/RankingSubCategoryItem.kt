package net.sytador.common.module.data

import o4.c_2

class RankingSubCategoryItem {
    @c_2("title")
    val title: String? = null

    @c_2("value")
    var value: String? = null
    /**
     * Not annotated, and starts false until set.
     */
    var isSelect = false
}
