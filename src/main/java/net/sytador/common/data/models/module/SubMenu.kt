package net.sytador.common.data.models.module

import java.io.Serializable
import o4.c_2

/**
 * 서브 메뉴
 */
class SubMenu : Serializable {
    @c_2("title")
    var title: String = ""

    @c_2("connect_url")
    val connectUrl: String = ""

    /**
     * isSelect has no c_2 key beside it and starts false on each new instance.
     */
    var isSelect: Boolean = false
}
