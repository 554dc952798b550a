package net.sytador.common.data.models.module

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 서브 메뉴
 */
class SubMenu : Serializable {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("connect_url")
    val connectUrl: String = ""

    /**
     * isSelect has no SerializedName key beside it and starts false on each new instance.
     */
    var isSelect: Boolean = false
}
