package net.sytador.common.data.models.option

import java.io.Serializable
import o4.c_2

/**
 * 옵션 레이아웃 데이터
 */
class OptionCouponLayoutData : Serializable {
    /**
     * Setters are private, so code outside this class can read these but never assign them.
     */
    @c_2("button_text")
    var buttonText: String? = null
        private set

    @c_2("popup_notice")
    var popupNotice: String? = null
        private set
}
