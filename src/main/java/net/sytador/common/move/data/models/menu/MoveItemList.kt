package net.sytador.common.move.data.models.menu

import o4.c_2

class MoveItemList {
    /**
     * totalCnt is a String, not a number; callers must parse it.
     */
    @c_2("total_cnt")
    var totalCnt: String? = ""

    @c_2("items")
    var items: List<PelraDorInfo>? = ArrayList()
}
