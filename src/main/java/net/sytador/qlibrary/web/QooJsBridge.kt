/*
 * Exposes JavaScript-callable methods to a WebView page and relays each call to one
 * QooJsBridgeExcListener, supplied through setExecuteListener. Most exposed calls first pass
 * through log, which can write a logcat line and always reports the call to
 * AppUtils.logJsonMessage under the name found before the first parenthesis. Exposed calls that
 * return nothing are then posted to a Handler on the main looper. As a result the listener runs on
 * the UI thread, in the order the page made the calls, rather than on the thread that invoked the
 * interface. getIframeId and checkInstallQtalk must return a value, so they ask the listener
 * directly on the calling thread and fall back to an empty string or false when no listener is
 * set.
 */
package net.sytador.qlibrary.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import constants.FilterConstants
import app.util2.AppUtils
import app.util2.DebugLog

/**
 * Implements QooJsBridgeExcListener itself, so each exposed method mirrors the listener method
 * with the same signature. The bridge adds logging and the hop to the main thread, and the
 * listener does the real work. With no listener set, every exposed method except
 * onLayerPopupStateChange still logs, but nothing else happens.
 */
class QooJsBridge : QooJsBridgeExcListener {
    /**
     * Tag placed in the logcat line built by log, between the thread id and the bracketed call
     * description.
     */
    private val FILTER = "JavascriptInterface"
    /**
     * Created once in init and never replaced. Every runnable posted here runs on the UI thread,
     * one after another, in the order it was posted, so two quick calls from the page reach the
     * listener in the same order.
     */
    private val mHandler: Handler
    /**
     * Target of every forwarded call; it is null until setExecuteListener is called and can be set
     * back to null. A posted call reads it twice: once on the calling thread to decide whether to
     * post, and again inside the runnable on the main thread. A listener cleared between the two
     * reads simply receives nothing.
     */
    private var mListener: QooJsBridgeExcListener? = null
    /**
     * Controls only the logcat line in log; the report through sendJavascriptInterface is made
     * whatever this flag holds.
     */
    private var sIsShowLogCat = false

    init {
        // Looper.getMainLooper is used instead of the current thread's looper, so the bridge can
        // be built on any thread and still deliver listener calls on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Returns the text before the first '(' of a call description. For example, "changeWishItem(Y
     * , 3 , 100)" splits into ["changeWishItem", "Y , 3 , 100)"] and yields "changeWishItem". Text
     * with no '(' comes back unchanged.
     */
    private fun extractInterfaceName(interfaceName: String): String {
        var result = ""
        try {
            // The pattern is a regular expression, so the parenthesis has to be escaped.
            // dropLastWhile removes trailing empty pieces: for the input "(" the split gives ["",
            // ""], both are dropped, and splitName ends up empty.
            val splitName = interfaceName.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Reading index 0 of an empty array throws; the catch below turns that into the
            // empty-string result, so the caller gets a name or "" and no exception.
            result = splitName[0]
        } catch (ignore: Exception) {
        }
        return result
    }

    /**
     * Receives a readable call description built with string templates, so a null argument appears
     * as the text "null". For example, print(null) is logged as "print(null)".
     */
    private fun log(msg: String) {
        if (sIsShowLogCat) {
            // This runs before any post, so the thread id is that of the thread that invoked the
            // interface method, not the main thread; comparing it with a main-thread id shows the
            // hop.
            DebugLog.log("#Dev TID:" + Thread.currentThread().id + "  #" + FILTER + " [ " + msg + " ]")
        }

        // Runs even when the logcat line is suppressed, so every call that reaches log is also
        // reported through AppUtils.
        sendJavascriptInterface(msg)
    }

    /**
     * Passes four values to AppUtils.logJsonMessage: the bare method name, the fixed string
     * "webAppInterface", the full description including argument values, and FilterConstants.W as
     * the last argument.
     */
    private fun sendJavascriptInterface(log: String) {
        val interfaceName = extractInterfaceName(log)
        AppUtils.logJsonMessage(interfaceName, "webAppInterface", log, FilterConstants.W)
    }

    /**
     * Replaces any earlier listener. Passing null detaches it, and runnables that are queued but
     * have not yet run find mListener null and skip their call. Calls made before the first
     * listener is set are dropped, not held back.
     */
    fun setExecuteListener(listener: QooJsBridgeExcListener?) {
        mListener = listener
    }

    /**
     * Every void exposed method below follows this shape: log the call, then, only if a listener
     * is present at call time, post a runnable that calls the same method on the listener with the
     * arguments unchanged. The page gets control back before the listener runs, so it cannot see
     * the listener's effect through the return value.
     */
    @JavascriptInterface
    override fun print(jsonData: String?) {
        log("print($jsonData)")
        // let only decides whether to post. The safe call inside the lambda reads mListener again
        // on the main thread because the field may have changed by the time the runnable runs.
        mListener?.let { mHandler.post { mListener?.print(jsonData) } }
    }

    @JavascriptInterface
    override fun logout() {
        log("logout()")
        mListener?.let { mHandler.post { mListener?.logout() } }
    }

    @JavascriptInterface
    override fun resetLogin() {
        log("resetLogin()")
        mListener?.let { mHandler.post { mListener?.resetLogin() } }
    }

    /**
     * saveLoginKeyValue has overloads with 1, 2, 3 and 4 parameters, and each one forwards to the
     * listener overload with the same parameter list. Because their parameter counts differ, the
     * page picks an overload by how many arguments it passes.
     */
    @JavascriptInterface
    override fun saveLoginKeyValue(keyValue: String?) {
        // Only the method name goes into the description, so keyValue reaches the listener but
        // neither logcat nor AppUtils.logJsonMessage.
        log("saveLoginKeyValue()")
        mListener?.let { mHandler.post { mListener?.saveLoginKeyValue(keyValue) } }
    }

    @JavascriptInterface
    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean) {
        // This overload and the next both put only isKeep into the description; keyValue and
        // loginInfoJson are forwarded without being logged.
        log("saveLoginKeyValue( $isKeep )")
        mListener?.let { mHandler.post { mListener?.saveLoginKeyValue(keyValue, isKeep) } }
    }

    @JavascriptInterface
    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?) {
        log("saveLoginKeyValue( $isKeep )")
        mListener?.let { mHandler.post { mListener?.saveLoginKeyValue(keyValue, isKeep, loginInfoJson) } }
    }

    @JavascriptInterface
    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?, returnUrl: String?) {
        // returnUrl is logged next to isKeep, while keyValue and loginInfoJson still stay out of
        // the description.
        log("saveLoginKeyValue( $isKeep , $returnUrl )")
        mListener?.let { mHandler.post { mListener?.saveLoginKeyValue(keyValue, isKeep, loginInfoJson, returnUrl) } }
    }

    @JavascriptInterface
    override fun setEnablePageScroll(enable: String?) {
        log("setEnablePageScroll($enable)")
        mListener?.let { mHandler.post { mListener?.setEnablePageScroll(enable) } }
    }

    @JavascriptInterface
    override fun setSwipeState(state: Boolean) {
        // Only the name is logged here; the state value reaches the listener but not the log.
        log("setSwipeState()")
        mListener?.let { mHandler.post { mListener?.setSwipeState(state) } }
    }

    @JavascriptInterface
    override fun onRegisterComplete(cust_json_info: String?) {
        // cust_json_info is forwarded as an unparsed string; the bridge does not read or check its
        // JSON.
        log("onRegisterComplete($cust_json_info)")
        mListener?.let { mHandler.post { mListener?.onRegisterComplete(cust_json_info) } }
    }

    @JavascriptInterface
    override fun readyDocument() {
        log("readyDocument()")
        mListener?.let { mHandler.post { mListener?.readyDocument() } }
    }

    /**
     * Returns nothing to the page despite its name: the page pushes html in, and the whole html
     * string is also copied into the log description.
     */
    @JavascriptInterface
    override fun getHtml(html: String?) {
        log("getHtml($html)")
        mListener?.let { mHandler.post { mListener?.getHtml(html) } }
    }

    /**
     * This method does not call log, so a change of opend produces neither a logcat line nor an
     * AppUtils report; the forwarding to the listener works the same as elsewhere.
     */
    @JavascriptInterface
    override fun onLayerPopupStateChange(opend: Boolean) {
        mListener?.let { mHandler.post { mListener?.onLayerPopupStateChange(opend) } }
    }

    @JavascriptInterface
    override fun showCouponLayer() {
        log("showCouponLayer()")
        mListener?.let { mHandler.post { mListener?.showCouponLayer() } }
    }

    /**
     * canOpenScanner and scanCreditCardInfo hand callbackFunc to the listener unchanged. The
     * bridge holds no WebView reference and makes no call back into the page itself.
     */
    @JavascriptInterface
    override fun canOpenScanner(callbackFunc: String?) {
        log("canOpenScanner($callbackFunc)")
        mListener?.let { mHandler.post { mListener?.canOpenScanner(callbackFunc) } }
    }

    @JavascriptInterface
    override fun scanCreditCardInfo(callbackFunc: String?) {
        log("scanCreditCardInfo($callbackFunc)")
        mListener?.let { mHandler.post { mListener?.scanCreditCardInfo(callbackFunc) } }
    }

    @JavascriptInterface
    override fun copyClipboard(text: String?) {
        log("copyClipboard($text)")
        mListener?.let { mHandler.post { mListener?.copyClipboard(text) } }
    }

    /**
     * changeWishItem has overloads with 3, 11 and 12 parameters. Every argument of the chosen
     * overload is written into the log description, in parameter order, before forwarding.
     */
    @JavascriptInterface
    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?) {
        log("changeWishItem($isAddItem , $wishCount , $gdNo)")
        mListener?.let { mHandler.post { mListener?.changeWishItem(isAddItem, wishCount, gdNo) } }
    }

    @JavascriptInterface
    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?, page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?) {
        log("changeWishItem($isAddItem , $wishCount , $gdNo , $code , $type , $product_list , $page_name , $enc_cps_info , $dt , $pageType , $image_url)")
        mListener?.let { mHandler.post { mListener?.changeWishItem(isAddItem, wishCount, gdNo, code, type, product_list, page_name, enc_cps_info, dt, pageType, image_url) } }
    }

    /**
     * Adds relationYn as the twelfth argument; otherwise it logs and forwards like the
     * 11-parameter form.
     */
    @JavascriptInterface
    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?, page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?, relationYn: String?) {
        log("changeWishItem($isAddItem , $wishCount , $gdNo , $code , $type , $product_list , $page_name , $enc_cps_info , $dt , $pageType , $image_url , $relationYn)")
        mListener?.let { mHandler.post { mListener?.changeWishItem(isAddItem, wishCount, gdNo, code, type, product_list, page_name, enc_cps_info, dt, pageType, image_url, relationYn) } }
    }

    @JavascriptInterface
    override fun closeLiveCommerce() {
        log("closeLiveCommerce()")
        mListener?.let { mHandler.post { mListener?.closeLiveCommerce() } }
    }

    /**
     * changeWishBrand and changeWishShop have the same shape: an add flag as a string, an
     * identifier and pageType, all forwarded as strings with no conversion.
     */
    @JavascriptInterface
    override fun changeWishBrand(isAdd: String?, brandNo: String?, pageType: String?) {
        log("changeWishBrand($isAdd , $brandNo, $pageType)")
        mListener?.let { mHandler.post { mListener?.changeWishBrand(isAdd, brandNo, pageType) } }
    }

    @JavascriptInterface
    override fun changeWishShop(isAdd: String?, cellCustNo: String?, pageType: String?) {
        log("changeWishShop($isAdd , $cellCustNo, $pageType)")
        mListener?.let { mHandler.post { mListener?.changeWishShop(isAdd, cellCustNo, pageType) } }
    }

    /**
     * Overloads with one and two parameters; the two-parameter form also passes gd_type to the
     * matching listener overload.
     */
    @JavascriptInterface
    override fun setNavigationType(t: String?) {
        log("setNavigationType($t)")
        mListener?.let { mHandler.post { mListener?.setNavigationType(t) } }
    }

    @JavascriptInterface
    override fun setNavigationType(t: String?, gd_type: String?) {
        log("setNavigationType($t, $gd_type)")
        mListener?.let { mHandler.post { mListener?.setNavigationType(t, gd_type) } }
    }

    @JavascriptInterface
    override fun initTitle(title: String?) {
        log("initTitle( $title )")
        mListener?.let { mHandler.post { mListener?.initTitle(title) } }
    }

    @JavascriptInterface
    override fun initTitle(title: String?, isCenterAlign: Boolean) {
        log("initTitle( $title , $isCenterAlign )")
        mListener?.let { mHandler.post { mListener?.initTitle(title, isCenterAlign) } }
    }

    /**
     * textSize arrives as a Float and is logged with Kotlin's float formatting, so a size of 16
     * appears as "16.0" in the description.
     */
    @JavascriptInterface
    override fun initTitle(title: String?, textSize: Float, isCenterAlign: Boolean) {
        log("initTitle( $title , $textSize , $isCenterAlign )")
        mListener?.let { mHandler.post { mListener?.initTitle(title, textSize, isCenterAlign) } }
    }

    @JavascriptInterface
    override fun sendEQS(id: String?) {
        log("sendEQS($id)")
        mListener?.let { mHandler.post { mListener?.sendEQS(id) } }
    }

    /**
     * Like getHtml, this returns nothing to the page; info is pushed in and forwarded unchanged.
     */
    @JavascriptInterface
    override fun getInventoryInfo(info: String?) {
        log("getInventoryInfo( $info )")
        mListener?.let { mHandler.post { mListener?.getInventoryInfo(info) } }
    }

    @JavascriptInterface
    override fun goHome() {
        log("goHome()")
        mListener?.let { mHandler.post { mListener?.goHome() } }
    }

    /**
     * Both values are labelled in the description, for example "appsFlyerEvent( event : purchase ,
     * values : null )" when values is null; extractInterfaceName still reduces it to
     * "appsFlyerEvent".
     */
    @JavascriptInterface
    override fun appsFlyerEvent(event: String?, values: String?) {
        log("appsFlyerEvent( event : $event , values : $values )")
        mListener?.let { mHandler.post { mListener?.appsFlyerEvent(event, values) } }
    }

    @JavascriptInterface
    override fun autoCompleteSearchKeyword(on: Boolean) {
        log("autoCompleteSearchKeyword( $on )")
        mListener?.let { mHandler.post { mListener?.autoCompleteSearchKeyword(on) } }
    }

    @JavascriptInterface
    override fun closeAndOpenPage(url: String?) {
        log("closeAndOpenPage($url)")
        mListener?.let { mHandler.post { mListener?.closeAndOpenPage(url) } }
    }

    @JavascriptInterface
    override fun clearSearchKeyword() {
        log("clearSearchKeyword()")
        mListener?.let { mHandler.post { mListener?.clearSearchKeyword() } }
    }

    /**
     * Only forwards the request; the bridge keeps no record of whether anything has closed, so it
     * keeps accepting and forwarding calls afterwards.
     */
    @JavascriptInterface
    override fun close() {
        log("close()")
        mListener?.let { mHandler.post { mListener?.close() } }
    }

    @JavascriptInterface
    override fun clearContents() {
        log("clearContents()")
        mListener?.let { mHandler.post { mListener?.clearContents() } }
    }

    @JavascriptInterface
    override fun shareLink(msg: String?, link: String?) {
        log("shareLink( $msg , $link )")
        mListener?.let { mHandler.post { mListener?.shareLink(msg, link) } }
    }

    /**
     * isLogin is forwarded as a Boolean and logged as "true" or "false"; the bridge keeps no login
     * state of its own.
     */
    @JavascriptInterface
    override fun setIsLogin(isLogin: Boolean) {
        log("setIsLogin( $isLogin )")
        mListener?.let { mHandler.post { mListener?.setIsLogin(isLogin) } }
    }

    @JavascriptInterface
    override fun setIsAbleRefresh(isAble: Boolean) {
        log("setIsAbleRefresh($isAble)")
        mListener?.let { mHandler.post { mListener?.setIsAbleRefresh(isAble) } }
    }

    /**
     * All five arguments, closeYN included, are forwarded as strings; the bridge does not
     * interpret closeYN or decide anything from it.
     */
    @JavascriptInterface
    override fun procOpenerFunc(functionName: String?, closeYN: String?, param1: String?, param2: String?, param3: String?) {
        log("procOpenerFunc( $functionName , $closeYN , $param1 , $param2 , $param3 )")
        mListener?.let { mHandler.post { mListener?.procOpenerFunc(functionName, closeYN, param1, param2, param3) } }
    }

    @JavascriptInterface
    override fun goMoveHome() {
        log("goMoveHome()")
        mListener?.let { mHandler.post { mListener?.goMoveHome() } }
    }

    /**
     * index is an Int and is passed on unchanged; the description shows it as a plain number, for
     * example "moveTab(2 , null )" when loadURL is null.
     */
    @JavascriptInterface
    override fun moveTab(index: Int, loadURL: String?) {
        log("moveTab($index , $loadURL )")
        mListener?.let { mHandler.post { mListener?.moveTab(index, loadURL) } }
    }

    @JavascriptInterface
    override fun moveQStyleThemeSlot(slotNo: String?) {
        log("moveQStyleThemeSlot($slotNo)")
        mListener?.let { mHandler.post { mListener?.moveQStyleThemeSlot(slotNo) } }
    }

    /**
     * Only the method name is logged; url, name and opt reach the listener but not the
     * description.
     */
    @JavascriptInterface
    override fun openPopup(url: String?, name: String?, opt: String?) {
        log("openPopup()")
        mListener?.let { mHandler.post { mListener?.openPopup(url, name, opt) } }
    }

    @JavascriptInterface
    override fun didLoadFirstImage() {
        log("didLoadFirstImage()")
        mListener?.let { mHandler.post { mListener?.didLoadFirstImage() } }
    }

    /**
     * maxCount is a string here, not a number, so no range check or conversion happens in the
     * bridge.
     */
    @JavascriptInterface
    override fun showImagePicker(image: String?, video: String?, maxCount: String?) {
        log("showImagePicker( image : $image , video : $video , maxCount : $maxCount )")
        mListener?.let { mHandler.post { mListener?.showImagePicker(image, video, maxCount) } }
    }

    @JavascriptInterface
    override fun pushPage(url: String?) {
        log("pushPage( $url )")
        mListener?.let { mHandler.post { mListener?.pushPage(url) } }
    }

    @JavascriptInterface
    override fun execApp(execScheme: String?) {
        log("execApp($execScheme)")
        mListener?.let { mHandler.post { mListener?.execApp(execScheme) } }
    }

    @JavascriptInterface
    override fun onJavascriptError(msg: String?) {
        log("onJavascriptError($msg)")
        mListener?.let { mHandler.post { mListener?.onJavascriptError(msg) } }
    }

    @JavascriptInterface
    override fun facebookLogin() {
        log("facebookLogin()")
        mListener?.let { mHandler.post { mListener?.facebookLogin() } }
    }

    @JavascriptInterface
    override fun googleLogin() {
        log("googleLogin()")
        mListener?.let { mHandler.post { mListener?.googleLogin() } }
    }

    @JavascriptInterface
    override fun lineLogin() {
        log("lineLogin()")
        mListener?.let { mHandler.post { mListener?.lineLogin() } }
    }

    @JavascriptInterface
    override fun openNativeUrl(url: String?) {
        log("openNativeUrl($url)")
        mListener?.let { mHandler.post { mListener?.openNativeUrl(url) } }
    }

    /**
     * Returns nothing to the page; the request is only posted to the listener.
     */
    @JavascriptInterface
    override fun getLocation() {
        log("getLocation()")
        mListener?.let { mHandler.post { mListener?.getLocation() } }
    }

    @JavascriptInterface
    override fun setLocationRequestSettings(prioryty: String?, interval: String?, displacement: String?) {
        log("setLocationRequestSettings($prioryty,$interval,$displacement)")
        mListener?.let { mHandler.post { mListener?.setLocationRequestSettings(prioryty, interval, displacement) } }
    }

    /**
     * addCartCnt and resetCartCnt differ only in which listener method receives count; the bridge
     * does no arithmetic on the Int it is given.
     */
    @JavascriptInterface
    override fun addCartCnt(count: Int) {
        log("addCartCnt( $count )")
        mListener?.let { mHandler.post { mListener?.addCartCnt(count) } }
    }

    @JavascriptInterface
    override fun resetCartCnt(count: Int) {
        log("resetCartCnt( $count )")
        mListener?.let { mHandler.post { mListener?.resetCartCnt(count) } }
    }

    @JavascriptInterface
    override fun addCartResult(json: String?) {
        log("addCartResult($json)")
        mListener?.let { mHandler.post { mListener?.addCartResult(json) } }
    }

    @JavascriptInterface
    override fun goPlayStoreSearch(searchKeyword: String?) {
        log("goPlayStoreSearch( $searchKeyword )")
        mListener?.let { mHandler.post { mListener?.goPlayStoreSearch(searchKeyword) } }
    }

    /**
     * Forwards eight strings in order. The labelled description is long, but extractInterfaceName
     * still cuts it down to "openAlertLayer".
     */
    @JavascriptInterface
    override fun openAlertLayer(text: String?, imageURL: String?, buttonText: String?, connectURL: String?, gaScreen: String?, gaCategory: String?, gaAction: String?, gaLabel: String?) {
        log("openAlertLayer( text : $text , imageURL : $imageURL , buttonText : $buttonText , connectURL : $connectURL , gaScreen : $gaScreen , gaCategory : $gaCategory , gaAction : $gaAction , gaLabel : $gaLabel )")
        mListener?.let { mHandler.post { mListener?.openAlertLayer(text, imageURL, buttonText, connectURL, gaScreen, gaCategory, gaAction, gaLabel) } }
    }

    @JavascriptInterface
    override fun showMessage(message: String?, position: String?) {
        // position is forwarded but left out of the description.
        log("showMessage($message)")
        mListener?.let { mHandler.post { mListener?.showMessage(message, position) } }
    }

    @JavascriptInterface
    override fun getHeaderState() {
        log("getHeaderState()")
        mListener?.let { mHandler.post { mListener?.getHeaderState() } }
    }

    @JavascriptInterface
    override fun showMainHeader() {
        log("showMainHeader()")
        mListener?.let { mHandler.post { mListener?.showMainHeader() } }
    }

    @JavascriptInterface
    override fun showLoading(show_yn: String?, dim_yn: String?) {
        // dim_yn is forwarded but left out of the description.
        log("showLoading($show_yn)")
        mListener?.let { mHandler.post { mListener?.showLoading(show_yn, dim_yn) } }
    }

    @JavascriptInterface
    override fun hideOptionView() {
        log("hideOptionView()")
        mListener?.let { mHandler.post { mListener?.hideOptionView() } }
    }

    @JavascriptInterface
    override fun showOptionView() {
        log("showOptionView()")
        mListener?.let { mHandler.post { mListener?.showOptionView() } }
    }

    /**
     * uploadReviewImage has overloads with 0, 3, 4 and 5 parameters, each forwarding to the
     * listener overload with the same list.
     */
    @JavascriptInterface
    override fun uploadReviewImage(params: String?, callback: String?, id: String?) {
        log("uploadReviewImage( $params , $callback , $id )")
        mListener?.let { mHandler.post { mListener?.uploadReviewImage(params, callback, id) } }
    }

    @JavascriptInterface
    override fun uploadReviewImage(params: String?, callback: String?, id: String?, pickerType: String?) {
        log("uploadReviewImage( $params , $callback , $id , $pickerType )")
        mListener?.let { mHandler.post { mListener?.uploadReviewImage(params, callback, id, pickerType) } }
    }

    @JavascriptInterface
    override fun uploadReviewImage() {
        log("uploadReviewImage()")
        mListener?.let { mHandler.post { mListener?.uploadReviewImage() } }
    }

    @JavascriptInterface
    override fun uploadReviewImage(params: String?, callback: String?, id: String?, type: Int, pickerType: String?) {
        log("uploadReviewImage( $params , $callback , $id , $pickerType )")
        mListener?.let { mHandler.post { mListener?.uploadReviewImage(params, callback, id, type, pickerType) } }
    }

    /**
     * Returns a value, so it cannot be posted. The listener is called directly on the thread that
     * invoked the interface, and the page waits for the answer.
     */
    @JavascriptInterface
    override fun getIframeId(): String {
        log("getIframeId()")
        // With no listener set, the elvis operator returns "". Any listener implementation has to
        // cope with being called here off the main thread.
        return mListener?.getIframeId() ?: ""
    }

    /**
     * longClickWishItem has 9- and 10-parameter forms; the longer one adds relationYn and is
     * otherwise handled the same way.
     */
    @JavascriptInterface
    override fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?, class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?) {
        log("longClickWishItem($code , $type , $product_list , $page_name , $cps_yn , $class_name , $callbackFunc , $pageType , $image_url)")
        mListener?.let { mHandler.post { mListener?.longClickWishItem(code, type, product_list, page_name, cps_yn, class_name, callbackFunc, pageType, image_url) } }
    }

    @JavascriptInterface
    override fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?, class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?, relationYn: String?) {
        log("longClickWishItem($code , $type , $product_list , $page_name , $cps_yn , $class_name , $callbackFunc , $pageType , $image_url , $relationYn)")
        mListener?.let { mHandler.post { mListener?.longClickWishItem(code, type, product_list, page_name, cps_yn, class_name, callbackFunc, pageType, image_url, relationYn) } }
    }

    @JavascriptInterface
    override fun applySetting(branchNo: String?, goodsNo: String?, tableNo: String?, themeCode: String?) {
        // branchNo is forwarded to the listener but is not in the description, which starts at
        // goodsNo.
        log("applySetting($goodsNo , $tableNo , $themeCode )")
        mListener?.let { mHandler.post { mListener?.applySetting(branchNo, goodsNo, tableNo, themeCode) } }
    }

    @JavascriptInterface
    override fun showGoodsCoupon(coupons: String?) {
        log("showGoodsCoupon($coupons)")
        mListener?.let { mHandler.post { mListener?.showGoodsCoupon(coupons) } }
    }

    @JavascriptInterface
    override fun showGoodsDelivery(delivertyInfo: String?) {
        log("showGoodsDelivery($delivertyInfo)")
        mListener?.let { mHandler.post { mListener?.showGoodsDelivery(delivertyInfo) } }
    }

    @JavascriptInterface
    override fun showGoodsDetailButton(isShow_yn: String?, url: String?) {
        // url is forwarded but not logged; only isShow_yn appears in the description.
        log("showGoodsDetailButton($isShow_yn)")
        mListener?.let { mHandler.post { mListener?.showGoodsDetailButton(isShow_yn, url) } }
    }

    @JavascriptInterface
    override fun showShareButton(type: String?) {
        log("showShareButton($type)")
        mListener?.let { mHandler.post { mListener?.showShareButton(type) } }
    }

    @JavascriptInterface
    override fun showOrderButton(optionDataYN: String?, wishYN: String?) {
        log("showOrderButton($optionDataYN , $wishYN)")
        mListener?.let { mHandler.post { mListener?.showOrderButton(optionDataYN, wishYN) } }
    }

    @JavascriptInterface
    override fun showTodaysViewList() {
        log("showTodaysViewList()")
        mListener?.let { mHandler.post { mListener?.showTodaysViewList() } }
    }

    @JavascriptInterface
    override fun hideTodaysViewList() {
        log("hideTodaysViewList()")
        mListener?.let { mHandler.post { mListener?.hideTodaysViewList() } }
    }

    /**
     * A two-parameter showTodaysButton further down adds an Int loc and forwards to the listener's
     * matching overload.
     */
    @JavascriptInterface
    override fun showTodaysButton(visible: Boolean) {
        log("showTodaysButton($visible)")
        mListener?.let { mHandler.post { mListener?.showTodaysButton(visible) } }
    }

    @JavascriptInterface
    override fun notifyTodaysViewDataChanged(vipItem: String?) {
        log("notifyTodaysViewDataChanged( vipItem : $vipItem )")
        mListener?.let { mHandler.post { mListener?.notifyTodaysViewDataChanged(vipItem) } }
    }

    @JavascriptInterface
    override fun initFellowingYN(isFellowingYN: String?) {
        log("initFellowingYN($isFellowingYN)")
        mListener?.let { mHandler.post { mListener?.initFellowingYN(isFellowingYN) } }
    }

    /**
     * setOpenAffiliateCode has one- and two-parameter forms; the second also passes reviewerInfo,
     * and both values are logged.
     */
    @JavascriptInterface
    override fun setOpenAffiliateCode(code: String?) {
        log("setOpenAffiliateCode( $code )")
        mListener?.let { mHandler.post { mListener?.setOpenAffiliateCode(code) } }
    }

    @JavascriptInterface
    override fun setOpenAffiliateCode(code: String?, reviewerInfo: String?) {
        log("setOpenAffiliateCode( $code, $reviewerInfo )")
        mListener?.let { mHandler.post { mListener?.setOpenAffiliateCode(code, reviewerInfo) } }
    }

    @JavascriptInterface
    override fun setCurrentAffiliatecode(affilite_code: String?) {
        log("setCurrentAffiliatecode($affilite_code)")
        mListener?.let { mHandler.post { mListener?.setCurrentAffiliatecode(affilite_code) } }
    }

    @JavascriptInterface
    override fun sendPurchaseRemarketingForGoogleAds(actionType: String?, category: String?) {
        log("sendPurchaseRemarketingForGoogleAds($actionType , $category)")
        mListener?.let { mHandler.post { mListener?.sendPurchaseRemarketingForGoogleAds(actionType, category) } }
    }

    @JavascriptInterface
    override fun sendPurchaseConversionForGoogleAds(value: String?) {
        log("sendPurchaseConversionForGoogleAds($value)")
        mListener?.let { mHandler.post { mListener?.sendPurchaseConversionForGoogleAds(value) } }
    }

    @JavascriptInterface
    override fun sendGAPageView(name: String?, path: String?) {
        // name and path are forwarded but not included in the description.
        log("sendGAPageView()")
        mListener?.let { mHandler.post { mListener?.sendGAPageView(name, path) } }
    }

    @JavascriptInterface
    override fun sendPurchaseInfoToTune(data: String?) {
        log("sendPurchaseInfoToTune($data)")
        mListener?.let { mHandler.post { mListener?.sendPurchaseInfoToTune(data) } }
    }

    @JavascriptInterface
    override fun onSignInComplete(cust_json_info: String?) {
        log("onSignInComplete($cust_json_info)")
        mListener?.let { mHandler.post { mListener?.onSignInComplete(cust_json_info) } }
    }

    @JavascriptInterface
    override fun setCancelLayerStatus(layer_id: String?) {
        log("setCancelLayerStatus( layer_id : $layer_id )")
        mListener?.let { mHandler.post { mListener?.setCancelLayerStatus(layer_id) } }
    }

    @JavascriptInterface
    override fun setOpenLayerId(layer_id: String?) {
        log("setOpenLayerId( layer_id : $layer_id )")
        mListener?.let { mHandler.post { mListener?.setOpenLayerId(layer_id) } }
    }

    @JavascriptInterface
    override fun signOut() {
        log("signOut()")
        mListener?.let { mHandler.post { mListener?.signOut() } }
    }

    @JavascriptInterface
    override fun showReviewInputView(text: String?) {
        log("showReviewInputView( text : $text )")
        mListener?.let { mHandler.post { mListener?.showReviewInputView(text) } }
    }

    @JavascriptInterface
    override fun goPlayStoreDetail(appPackageName: String?) {
        log("goPlayStoreDetail( $appPackageName )")
        mListener?.let { mHandler.post { mListener?.goPlayStoreDetail(appPackageName) } }
    }

    /**
     * Answered synchronously like getIframeId: the listener is asked on the calling thread, and
     * false comes back when no listener is set.
     */
    @JavascriptInterface
    override fun checkInstallQtalk(): Boolean {
        log("checkInstallQtalk()")
        return mListener?.checkInstallQtalk() ?: false
    }

    @JavascriptInterface
    override fun checkNetworkStatus(key: String?) {
        log("checkNetworkStatus($key)")
        mListener?.let { mHandler.post { mListener?.checkNetworkStatus(key) } }
    }

    @JavascriptInterface
    override fun showShareLayer() {
        log("showShareLayer()")
        mListener?.let { mHandler.post { mListener?.showShareLayer() } }
    }

    @JavascriptInterface
    override fun changeUserAgent(goodsNo: String?, floorNo: String?, tableNo: String?) {
        log("print($goodsNo,$floorNo,$tableNo)")
        mListener?.let { mHandler.post { mListener?.changeUserAgent(goodsNo, floorNo, tableNo) } }
    }

    @JavascriptInterface
    override fun showPurchaseHistoryMoreMenu(jsonStr: String?) {
        log("showPurchaseHistoryMoreMenu( jsonStr : $jsonStr )")
        mListener?.let { mHandler.post { mListener?.showPurchaseHistoryMoreMenu(jsonStr) } }
    }

    @JavascriptInterface
    override fun showGoodsOptionLayer() {
        log("showGoodsOptionLayer()")
        mListener?.let { mHandler.post { mListener?.showGoodsOptionLayer() } }
    }

    @JavascriptInterface
    override fun showTopButton(isShow: Boolean) //Top Button 보여주기
    {
        log("showMiniOptionButton( isShow : $isShow )")
        mListener?.let { mHandler.post { mListener?.showTopButton(isShow) } }
    }

    @JavascriptInterface
    override fun showScrollTopButton(isShow: Boolean) {
        log("showScrollTopButton($isShow)")
        mListener?.let { mHandler.post { mListener?.showScrollTopButton(isShow) } }
    }

    @JavascriptInterface
    override fun showTitle(show: Boolean) //Title 보여주기 안보여주기
    {
        log("showTitle( $show )")
        mListener?.let { mHandler.post { mListener?.showTitle(show) } }
    }

    @JavascriptInterface
    override fun syncMultiOption() {
        log("syncMultiOption()")
        mListener?.let { mHandler.post { mListener?.syncMultiOption() } }
    }

    @JavascriptInterface
    override fun setEnableBackButton(enable: Boolean) //뒤로가기 버튼 막기
    {
        log("setEnableBackButton($enable)")
        mListener?.let { mHandler.post { mListener?.setEnableBackButton(enable) } }
    }

    /**
     * level is an Int and isInventory a Boolean, and both are forwarded unchanged along with
     * selKeyword; all three are labelled in the log.
     */
    @JavascriptInterface
    override fun setSelectedOption(level: Int, selKeyword: String?, isInventory: Boolean) {
        log("setSelectedOption( level : $level , selKeyword : $selKeyword , isInventory : $isInventory )")
        mListener?.let { mHandler.post { mListener?.setSelectedOption(level, selKeyword, isInventory) } }
    }

    @JavascriptInterface
    override fun setSelectedInventoryOption(json: String?) {
        log("setSelectedInventoryOption($json)")
        mListener?.let { mHandler.post { mListener?.setSelectedInventoryOption(json) } }
    }

    @JavascriptInterface
    override fun setAbleSwipeRefresh(isAble: Boolean) {
        log("setAbleSwipeRefresh($isAble)")
        mListener?.let { mHandler.post { mListener?.setAbleSwipeRefresh(isAble) } }
    }

    @JavascriptInterface
    override fun reloadPickList() {
        log("reloadPickList()")
        mListener?.let { mHandler.post { mListener?.reloadPickList() } }
    }

    @JavascriptInterface
    override fun changeGender(gender: String?) {
        log("changeGender($gender)")
        mListener?.let { mHandler.post { mListener?.changeGender(gender) } }
    }

    @JavascriptInterface
    override fun updateGenderInfoForMember(gender: String?) {
        log("updateGenderInfoForMember($gender)")
        mListener?.let { mHandler.post { mListener?.updateGenderInfoForMember(gender) } }
    }

    @JavascriptInterface
    override fun changeVideoAutoPlay(autoPlay: String?) {
        log("changeVideoAutoPlay( autoPlay : $autoPlay )")
        mListener?.let { mHandler.post { mListener?.changeVideoAutoPlay(autoPlay) } }
    }

    @JavascriptInterface
    override fun downloadTicket(json: String?) {
        log("downloadTicket(json : $json)")
        mListener?.let { mHandler.post { mListener?.downloadTicket(json) } }
    }

    @JavascriptInterface
    override fun goDownloadedTicketList() {
        log("goDownloadedTicketList()")
        mListener?.let { mHandler.post { mListener?.goDownloadedTicketList() } }
    }

    @JavascriptInterface
    override fun setPopupHeader(title: String?, closeButton_yn: String?, callback: String?) {
        // closeButton_yn and callback are forwarded but not included in the description.
        log("setPopupHeader($title)")
        mListener?.let { mHandler.post { mListener?.setPopupHeader(title, closeButton_yn, callback) } }
    }

    @JavascriptInterface
    override fun showBottomBar(isShowYn: String?) {
        log("showBottomBar( isShowYn : $isShowYn )")
        mListener?.let { mHandler.post { mListener?.showBottomBar(isShowYn) } }
    }

    @JavascriptInterface
    override fun updateUserAdultInfo(isAdult: String?) {
        log("updateUserAdultInfo($isAdult)")
        mListener?.let { mHandler.post { mListener?.updateUserAdultInfo(isAdult) } }
    }

    @JavascriptInterface
    override fun sendFirebaseEventLog(eventName: String?, jsonData: String?) {
        log("sendFirebaseEventLog($eventName , $jsonData)")
        mListener?.let { mHandler.post { mListener?.sendFirebaseEventLog(eventName, jsonData) } }
    }

    override fun foxEvent(ltvId: String?, buid: String?, extraInfo: String?,
                          eventName: String?, value: String?, orderId: String?, sku: String?, itemName: String?,
                          price: String?, quantity: String?, currency: String?, eventInfo: String?
    ) {
        // Intentionally a no-op in this bridge
    }

    @JavascriptInterface
    override fun openTab(url: String?, name: String?) {
        log("openTab( url : $url , name : $name )")
        mListener?.let { mHandler.post { mListener?.openTab(url, name) } }
    }

    @JavascriptInterface
    override fun showReviewCompleteLayer(point: String?, subDescription: String?, star: String?, gradeWording: String?, rewriteUrl: String?, showUploadBtn: Boolean, description: String?) {
        log("showReviewCompleteLayer( point : $point , subDescription : $subDescription , star : $star , gradeWording : $gradeWording , rewriteUrl : $rewriteUrl , showUploadBtn : $showUploadBtn , description : $description )")
        mListener?.let { mHandler.post { mListener?.showReviewCompleteLayer(point, subDescription, star, gradeWording, rewriteUrl, showUploadBtn, description) } }
    }

    @JavascriptInterface
    override fun showShareDialog(url: String?, text: String?, imgPath: String?) {
        log("shareSns($url , $text , $imgPath)")
        mListener?.let { mHandler.post { mListener?.showShareDialog(url, text, imgPath) } }
    }

    /**
     * Its third argument is type, where showShareDialog passes imgPath; both forward their three
     * strings to the listener in order.
     */
    @JavascriptInterface
    override fun shareSns(url: String?, text: String?, type: String?) {
        log("shareSns($url , $text , $type)")
        mListener?.let { mHandler.post { mListener?.shareSns(url, text, type) } }
    }

    /**
     * showGoodsOption has 4-, 6- and 9-parameter forms; each one forwards to the listener overload
     * with the same list.
     */
    @JavascriptInterface
    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?) {
        log("showGoodsOption($title)")
        mListener?.let { mHandler.post { mListener?.showGoodsOption(title, type, wish_yn, gd_no) } }
    }

    @JavascriptInterface
    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?) {
        log("showGoodsOption($title, $type, $wish_yn, $gd_no, $giftTitle, $giftGoodsYn)")
        mListener?.let { mHandler.post { mListener?.showGoodsOption(title, type, wish_yn, gd_no, giftTitle, giftGoodsYn) } }
    }

    @JavascriptInterface
    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?, shareButtonTitle: String?, wishButtonTitle: String?, giftButtonTitle: String?) {
        log("showGoodsOption($title, $type, $wish_yn, $gd_no, $giftTitle, $giftGoodsYn, $shareButtonTitle, $wishButtonTitle, $giftButtonTitle)")
        mListener?.let { mHandler.post { mListener?.showGoodsOption(title, type, wish_yn, gd_no, giftTitle, giftGoodsYn, shareButtonTitle, wishButtonTitle, giftButtonTitle) } }
    }

    /**
     * showShareLayer exists with no parameters and with one; this form passes type through.
     */
    @JavascriptInterface
    override fun showShareLayer(type: String?) {
        log("showShareLayer($type)")
        mListener?.let { mHandler.post { mListener?.showShareLayer(type) } }
    }

    @JavascriptInterface
    override fun showTodaysButton(visible: Boolean, loc: Int) {
        log("showTodaysButton($visible , $loc)")
        mListener?.let { mHandler.post { mListener?.showTodaysButton(visible, loc) } }
    }

    @JavascriptInterface
    override fun sendproductionInfoToLinePay(scheme: String?) {
        log("sendproductionInfoToLinePay($scheme)")
        mListener?.let { mHandler.post { mListener?.sendproductionInfoToLinePay(scheme) } }
    }

    /**
     * resultCode is an Int. transactionNo and sign are written in full into the description before
     * forwarding.
     */
    @JavascriptInterface
    override fun appPayResult(resultCode: Int, transactionNo: String?, sign: String?) {
        log("appPayResult( resultCode : $resultCode , transactionNo : $transactionNo , sign : $sign )")
        mListener?.let { mHandler.post { mListener?.appPayResult(resultCode, transactionNo, sign) } }
    }

    @JavascriptInterface
    override fun showSampleReviewGuideLayer(json: String?) {
        log("showSampleReviewGuideLayer(json : $json)")
        mListener?.let { mHandler.post { mListener?.showSampleReviewGuideLayer(json) } }
    }

    @JavascriptInterface
    override fun showSampleApplyOption(json: String?) {
        log("showSampleApplyOption(json : $json)")
        mListener?.let { mHandler.post { mListener?.showSampleApplyOption(json) } }
    }

    @JavascriptInterface
    override fun showDeliveryAddress(addressInfo: String?) {
        // addressInfo reaches the listener but is not included in the description.
        log("showDeliveryAddress()")
        mListener?.let { mHandler.post { mListener?.showDeliveryAddress(addressInfo) } }
    }

    @JavascriptInterface
    override fun openDeliveryConfirmPage(json: String?) {
        log("openDeliveryConfirmPage($json)")
        mListener?.let { mHandler.post { mListener?.openDeliveryConfirmPage(json) } }
    }

    @JavascriptInterface
    override fun showAppSetting() {
        log("showAppSetting()")
        mListener?.let { mHandler.post { mListener?.showAppSetting() } }
    }

    @JavascriptInterface
    override fun keepWebViewTimer() {
        log("keepWebViewTimer()")
        mListener?.let { mHandler.post { mListener?.keepWebViewTimer() } }
    }

    @JavascriptInterface
    override fun navigatorShare(shareMsg: String?, linkUrl: String?) {
        log("navigatorShare( shareMsg : $shareMsg , linkUrl : $linkUrl )")
        mListener?.let { mHandler.post { mListener?.navigatorShare(shareMsg, linkUrl) } }
    }

    @JavascriptInterface
    override fun notifyLoginDataChanged() {
        log("notifyLoginDataChanged()")
        mListener?.let { mHandler.post { mListener?.notifyLoginDataChanged() } }
    }

    @JavascriptInterface
    override fun addLiveLocalNotification(liveShoppingItem: String?) {
        log("addLiveLocalNotification( liveShoppingItem : $liveShoppingItem )")
        mListener?.let { mHandler.post { mListener?.addLiveLocalNotification(liveShoppingItem) } }
    }

    @JavascriptInterface
    override fun removeLiveLocalNotification(id: String?) {
        log("removeLiveLocalNotification( id : $id )")
        mListener?.let { mHandler.post { mListener?.removeLiveLocalNotification(id) } }
    }

    @JavascriptInterface
    override fun localAlarmListFunc() {
        log("localAlarmListFunc()")
        mListener?.let { mHandler.post { mListener?.localAlarmListFunc() } }
    }

    @JavascriptInterface
    override fun localAlarmAuthFunc() {
        log("localAlarmAuthFunc()")
        mListener?.let { mHandler.post { mListener?.localAlarmAuthFunc() } }
    }

    /**
     * hour is an Int forwarded unchanged. closeEventPopupHour and setDoNotShowAgainEventPopupHour
     * differ only in which listener method receives it.
     */
    @JavascriptInterface
    override fun closeEventPopupHour(hour: Int) {
        log("closeEventPopupHour( $hour )")
        mListener?.let { mHandler.post { mListener?.closeEventPopupHour(hour) } }
    }

    @JavascriptInterface
    override fun setDoNotShowAgainEventPopupHour(hour: Int) {
        log("setDoNotShowAgainEventPopupHour( $hour )")
        mListener?.let { mHandler.post { mListener?.setDoNotShowAgainEventPopupHour(hour) } }
    }

    @JavascriptInterface
    override fun loginWithQoo10App() {
        log("loginWithQoo10App()")
        mListener?.let { mHandler.post { mListener?.loginWithQoo10App()} }
    }

    @JavascriptInterface
    override fun openExternalBrowser(url: String?) {
        log("openExternalBrowser($url)")
        mListener?.let { mHandler.post { mListener?.openExternalBrowser(url) } }
    }

    @JavascriptInterface
    override fun openPopupWebView(url: String?, name: String?, opt: String?) {
        log("openPopupHeaderWebView($url,$name,$opt)")
        mListener?.let { mHandler.post { mListener?.openPopupWebView(url, name, opt) } }
    }

    /**
     * Like every posted call, it returns to the page before the listener has done anything with
     * url.
     */
    @JavascriptInterface
    override fun showLiveCommerce(url: String?) {
        log("showLiveCommerce( url : $url )")
        mListener?.let { mHandler.post { mListener?.showLiveCommerce(url) } }
    }
}
