/*
 * Receives results that page JavaScript sends back, each tagged with an integer function id, and
 * relays them to one registered listener. Each entry point first logs the call. Then, if a
 * listener is set, it posts the forwarding to a Handler on the main looper, so the listener runs
 * on the UI thread instead of the WebView's bridge thread. The class implements the same listener
 * interface it forwards to. setExecuteListener must be called before results arrive; until then
 * results are only logged.
 */
package net.sytador.qlibrary.web

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

import net.sytador.qlibrary.Log.LoggerKt

open class QooJsReturnBridge : QooJsReturnBridgeListener {

    companion object {
        /**
         * No id here is read inside this class; returnResult forwards whatever functionID arrives,
         * so matching is left to the receiver. All values in this companion are distinct.
         */
        const val GET_PAGE_TITLE = 86
        const val GET_LOGIN_INFO = 103
        const val GET_AFFILIATE_CODE = 104
        const val GET_SELECT_OPTION_DATA = 105
        const val GET_OPTION_DATA = 106
        const val GET_SELECT_OPTION_INVENTORY_DATA = 107
        const val ADD_MULTI_OPTION_FORM_APP = 108
        const val REMOVE_MULTI_OPTION = 109
        const val CHECK_SELECTED_QTY = 110
        const val GET_ITEM_COUPON_DATA = 111
        const val APPLY_COUPON = 112
        const val GET_WARRANTY_DATA = 113
        const val WARRANTY_SELECTED_OPT = 114
        const val APP_DOWNLOAD_COUPON = 115
        const val REMOVE_WARRANTY_OPTION = 117
        const val APP_DATA_DELIVERY_FREE = 118
        const val APP_MOVE_CART = 119
        const val CALL_FROM_POPUP = 120
        const val CHECK_PERSONAL_COUPON = 121
        const val GET_COOKIE_FURUSATO = 122
        const val IS_FURUSATO_PAGE = 123
        const val GET_ITEM_MEGA_COUPON_DATA = 124
        const val GET_ITEM_COUPON_LAYOUT_TEXT = 125
        const val GET_PAGE_NAME = 126
        const val GET_WISH_RELATION_LIST = 127
        const val GET_CAMPAIGN_VIEW_HISTORY = 128
        const val GET_SAMPLE_OPTION_DATA = 129
        const val GET_PICK_TODAY_INFO = 130
        const val GET_SPOTLIGHT_BRAND_VIEW_HISTORY = 131
        const val VALIDATE_SMS_CODE = 133                               // 선물하기 옵션 sms 인증번호
        const val CONFIRM_CODE_SMS = 132                                // 선물하기 휴대번호 인증번호 전송
        const val GET_GIFT_OPTION_DATA = 134                            // 선물하기 옵션

        const val GET_RESULT_FOR_WISH_FUNCTION = 51
        const val GET_PAGE_SHARE_INFO = 88
        const val GET_ADD_TO_CART = 89
        const val GET_REMOVE_MULTI_OPTION = 90
        const val GET_CART_COUNT = 91
        const val GET_CHECK_OPTION = 92
        const val GET_CHECK_INVENTORY = 93
        const val GET_ADD_MULTI_OPTION = 94
        const val GET_QTY_SELECTED_OPTION_INIT_DATA = 95
        const val GET_CHECK_QTY = 96
        const val GET_OPTION_INIT_DATA = 97
        const val GET_CONTENT_SIZE_FUNCTION = 99
        const val GET_GOODS_CODE_FUNCTION = 100
        const val MOVE_PAGE_TOP = 101
        const val IS_ACTIVATE_SHARE = 87
        const val APPLY_FOLLOW_AND_FOLLOW_EVENT = 116
    }

    private val mLogger = LoggerKt.getInstance()
    private var mListener: QooJsReturnBridgeListener? = null
    private val mHandler: Handler
    private val FILTER: String
    /**
     * Passed to every log call here, and this class never changes it.
     */
    private var sIsShowLogCat = false

    init {
        mHandler = Handler(Looper.getMainLooper())
        FILTER = "Javascript Return Bridge"
    }

    /**
     * The annotation exposes the method to page script on API 17 and later; without it, JavaScript
     * cannot reach the call.
     */
    @JavascriptInterface
    override fun returnResult(functionID: Int, result: String?) {
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( $functionID,$result )")
        if (mListener != null) {
            // The safe call inside the lambda reads mListener again when the post runs. A listener
            // cleared after the null check is then skipped, and one replaced in between receives
            // the result.
            mHandler.post { mListener?.returnResult(functionID, result) }
        }
    }

    @JavascriptInterface
    override fun returnResultForBool(functionID: Int, result: Boolean) {
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( $functionID,$result )")
        if (mListener != null) {
            mHandler.post { mListener?.returnResultForBool(functionID, result) }
        }
    }

    //  JavascriptReturn 브릿지 리스너를 등록해준다.
    fun setExecuteListener(listener: QooJsReturnBridgeListener?) {
        mListener = listener
    }
}
