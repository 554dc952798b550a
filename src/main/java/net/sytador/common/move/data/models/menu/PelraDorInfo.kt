package net.sytador.common.move.data.models.menu

import o4.c_2

class PelraDorInfo {
    /**
     * isSelect has no key annotation, unlike the other fields, and starts false.
     */
    var isSelect = false

    @c_2("shopName")
    var shopName: String? = ""

    @c_2("sellCustNo")
    var sellCustNo: String? = ""

    @c_2("shopUrl")
    var shopUrl: String? = ""

    /**
     * The count is held as a String; parse it before doing arithmetic.
     */
    @c_2("newItemsCnt")
    var newItemsCnt: String? = ""

    @c_2("styleNames")
    var styleNames: List<String> = emptyList()

    @c_2("iconUrl")
    var iconUrl: String? = ""

    @c_2("shopEventImageUrl")
    var shopEventImageUrl: String? = ""

    @c_2("shopEventTitle")
    var shopEventTitle: String? = ""

    @c_2("shopEventPeriod")
    var shopEventPeriod: String? = ""

    @c_2("shortDomain")
    var shortDomain: String? = ""
}
