/*
 * Serializable Gson model holding the option button's label and its popup notice text.
 */
package net.sytador.common.data.models.option

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 옵션 레이아웃 데이터
 */
class OptionCouponLayoutData : Serializable {
    @SerializedName("button_text")
    var buttonText: String? = null
        /**
         * The private setter lets outside code read this value but never assign it.
         */
        private set

    @SerializedName("popup_notice")
    var popupNotice: String? = null
        private set
}
