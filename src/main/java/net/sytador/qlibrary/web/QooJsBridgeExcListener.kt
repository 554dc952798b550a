/*
 * Declares every operation an implementer must provide. No member has a default body, so each one
 * is abstract and each overload below is a separate obligation. Nearly all members return Unit;
 * only checkInstallQtalk (Boolean) and getIframeId (nullable String) hand a value back to the
 * caller. Most arguments are nullable Strings, including yes/no flags and numeric-looking values,
 * so parsing them and handling null fall to the implementation.
 */
package net.sytador.qlibrary.web

interface QooJsBridgeExcListener {

    /**
     * The flag arrives as a nullable String, not a Boolean, so the implementer decides how null or
     * unexpected values are read.
     */
    fun initFellowingYN(isFellowingYN: String?)

    fun initTitle(title: String?)

    /**
     * This is one of three initTitle overloads, taking one, two or three arguments. Kotlin picks
     * one by argument list, and the interface gives none of them a body that forwards to another.
     */
    fun initTitle(title: String?, isCenterAlign: Boolean)

    /**
     * Both yes/no flags are Strings, so each needs its own parsing and null check.
     */
    fun showOrderButton(optionDataYN: String?, wishYN: String?)

    fun showShareButton(type: String?)

    // 공유하기
    fun shareLink(msg: String?, link: String?)

    // 트렌드톡 플러그인 - 업로드이미지 선택
    fun uploadReviewImage(params: String?, callback: String?, id: String?, type: Int, pickerType: String?)

    // 트렌드톡 플러그인 - 업로드이미지 선택
    fun uploadReviewImage(params: String?, callback: String?, id: String?, pickerType: String?)

    /**
     * This is the third initTitle overload; textSize is a Float with no declared unit or range.
     */
    fun initTitle(title: String?, textSize: Float, isCenterAlign: Boolean)

    fun openPopup(url: String?, name: String?, opt: String?)

    fun closeAndOpenPage(url: String?)

    /**
     * hour is a plain Int with no declared bound, so zero or negative values reach the
     * implementation unchanged.
     */
    fun closeEventPopupHour(hour: Int)

    fun setDoNotShowAgainEventPopupHour(hour: Int)

    // 네이티브 공유하기
    fun shareSns(url: String?, text: String?, type: String?)

    fun openPopupWebView(url: String?, name: String?, opt: String?)

    // 메세지 박스 표출
    fun showMessage(message: String?, position: String?)

    // 팝업 새창 오픈
    fun openTab(url: String?, name: String?)

    // 웹 하단 버튼 노출여부
    fun showBottomBar(isShowYn: String?)

    // 웹 타이틀(최상단) 노출 여부
    fun showTitle(show: Boolean)

    // 로딩 바 표출 , 2번째 파라매터는 반투명회색처리 여부.
    fun showLoading(show_yn: String?, dim_yn: String?)

    // 웹Spinner disable/able
    fun setAbleSwipeRefresh(isAble: Boolean)

    /**
     * This is the shortest of three changeWishItem overloads. The 11-argument form adds further
     * string fields, and the 12-argument form adds relationYn at the end. wishCount and gdNo are
     * Strings even where they hold numbers.
     */
    fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?)

    fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?,
                       page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?)

    fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?,
                       page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?, relationYn: String?)

    fun changeWishBrand(isAdd: String?, brandNo: String?, pageType: String?)

    fun changeWishShop(isAdd: String?, cellCustNo: String?, pageType: String?)

    fun showOptionView()

    fun hideOptionView()

    fun copyClipboard(text: String?)

    // webview DocumentReadyState change 체크함수
    fun readyDocument()

    /**
     * It is named like a getter but returns Unit, so the call itself brings no location back.
     */
    fun getLocation()

    fun autoCompleteSearchKeyword(on: Boolean)

    fun showGoodsOptionLayer()

    /**
     * It returns Unit and receives the html as an argument instead of returning it.
     */
    fun getHtml(html: String?)

    // js erorr 핸들링
    fun onJavascriptError(msg: String?)

    fun sendEQS(id: String?)

    fun openAlertLayer(text: String?, imageURL: String?, buttonText: String?, connectURL: String?, gaScreen: String?,
                       gaCategory: String?, gaAction: String?, gaLabel: String?)

    fun changeUserAgent(goodsNo: String?, floorNo: String?, tableNo: String?)

    fun openExternalBrowser(url: String?)

    fun openNativeUrl(url: String?)

    fun setSwipeState(state: Boolean)

    /**
     * This has two overloads; the second adds gd_type, and each must be implemented separately.
     */
    fun setNavigationType(t: String?)

    fun setNavigationType(t: String?, gd_type: String?)

    fun moveTab(index: Int, loadURL: String?)

    /**
     * signOut, logout and resetLogin are three distinct no-argument members, and each must be
     * implemented on its own.
     */
    fun signOut()

    fun logout()

    fun resetLogin()

    // token update
    fun saveLoginKeyValue(keyValue: String?)

    /**
     * saveLoginKeyValue has four overloads, each adding one trailing parameter in turn: isKeep,
     * then loginInfoJson, then returnUrl.
     */
    fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean)

    fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?)

    fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?, returnUrl: String?)

    ////소셜 처리
    ///facebook
    fun facebookLogin()

    ///google
    fun googleLogin()

    //라인
    fun lineLogin()

    fun loginWithQoo10App()

    fun sendproductionInfoToLinePay(scheme: String?)

    fun moveQStyleThemeSlot(slotNo: String?)

    fun onLayerPopupStateChange(state: Boolean)

    fun setOpenLayerId(layer_id: String?)

    fun navigatorShare(shareMsg: String?, linkUrl: String?)

    fun keepWebViewTimer()

    fun setCancelLayerStatus(layer_id: String?)

    // 장바구니 갯수업데이트
    fun resetCartCnt(count: Int)

    /**
     * It is separate from resetCartCnt; both take a plain Int count with no declared sign
     * constraint.
     */
    fun addCartCnt(count: Int)

    fun addCartResult(json: String?)

    fun setEnableBackButton(enable: Boolean)

    fun clearSearchKeyword()

    fun notifyLoginDataChanged()

    //	고객정보에서 성별정보 업데이트
    fun updateGenderInfoForMember(gender: String?)

    fun changeGender(gender: String?)

    fun setCurrentAffiliatecode(affilite_code: String?)

    fun setOpenAffiliateCode(code: String?)

    /**
     * This overload adds reviewerInfo to the one-argument form.
     */
    fun setOpenAffiliateCode(code: String?, reviewerInfo: String?)

    /**
     * All three settings arrive as nullable Strings, so numeric parsing and invalid input are the
     * implementer's responsibility.
     */
    fun setLocationRequestSettings(prioryty: String?, interval: String?, displacement: String?)

    //	ScrollView Top Button 보여주기
    fun showScrollTopButton(isShow: Boolean)

    /**
     * The two overloads differ only by the trailing relationYn, like the longer changeWishItem
     * pair.
     */
    fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?,
                          class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?)

    fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?,
                          class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?, relationYn: String?)

    fun pushPage(url: String?)

    fun showImagePicker(image: String?, video: String?, maxCount: String?)

    /**
     * The three generic param slots and the closeYN flag are all nullable Strings.
     */
    fun procOpenerFunc(functionName: String?, closeYN: String?, param1: String?, param2: String?, param3: String?)

    fun showReviewInputView(text: String?)

    fun showReviewCompleteLayer(point: String?, subDescription: String?, star: String?, gradeWording: String?,
                                rewriteUrl: String?, showUploadBtn: Boolean, description: String?)

    /**
     * uploadReviewImage has four overloads in all, with zero, three, four and five arguments. Only
     * the five-argument form takes an Int type.
     */
    fun uploadReviewImage()

    fun uploadReviewImage(params: String?, callback: String?, id: String?)

    fun hideTodaysViewList()

    fun showTodaysViewList()

    fun showTodaysButton(visible: Boolean)

    /**
     * The loc Int is the only difference from the one-argument form.
     */
    fun showTodaysButton(visible: Boolean, loc: Int)

    fun showShareLayer()

    fun showShareLayer(type: String?)

    fun goHome()

    fun goMoveHome()

    fun notifyTodaysViewDataChanged(vipItem: String?)

    fun showTopButton(isShow: Boolean)

    fun onSignInComplete(cust_json_info: String?)

    fun onRegisterComplete(cust_json_info: String?)

    fun reloadPickList()

    /**
     * It returns Unit, like getLocation, so the caller receives no value.
     */
    fun getHeaderState()

    fun showMainHeader()

    fun syncMultiOption()

    fun getInventoryInfo(info: String?)

    fun clearContents()

    fun applySetting(branchNo: String?, goodsNo: String?, tableNo: String?, themeCode: String?)

    fun setPopupHeader(title: String?, closeButton_yn: String?, callback: String?)

    fun showAppSetting()

    fun setIsLogin(isLogin: Boolean)

    /**
     * showGoodsOption has three overloads with four, six and nine parameters, all nullable
     * Strings.
     */
    fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?)

    fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?)

    fun didLoadFirstImage()

    fun showSampleApplyOption(json: String?)

    fun showSampleReviewGuideLayer(json: String?)

    /**
     * resultCode is an Int, while the transaction number and sign are Strings.
     */
    fun appPayResult(resultCode: Int, transactionNo: String?, sign: String?)

    fun setEnablePageScroll(enable: String?)

    /**
     * This is one of only two members that return a value; the Boolean goes straight back to the
     * caller.
     */
    fun checkInstallQtalk(): Boolean

    fun setIsAbleRefresh(isAble: Boolean)

    fun showGoodsDelivery(delivertyInfo: String?)

    fun showDeliveryAddress(addressInfo: String?)

    fun print(jsonData: String?)

    fun appsFlyerEvent(event: String?, values: String?)

    fun sendPurchaseRemarketingForGoogleAds(actionType: String?, category: String?)

    fun sendPurchaseInfoToTune(data: String?)

    fun showGoodsCoupon(coupons: String?)

    fun setSelectedInventoryOption(json: String?)

    /**
     * It mixes types: level is an Int, the keyword is a String, and isInventory is a real Boolean.
     */
    fun setSelectedOption(level: Int, selKeyword: String?, isInventory: Boolean)

    fun updateUserAdultInfo(isAdult: String?)

    fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?,
                        shareButtonTitle: String?, wishButtonTitle: String?, giftButtonTitle: String?)

    fun showGoodsDetailButton(isShow_yn: String?, url: String?)

    fun showPurchaseHistoryMoreMenu(jsonStr: String?)

    fun showCouponLayer()

    fun showShareDialog(url: String?, text: String?, imgPath: String?)

    fun canOpenScanner(callbackFunc: String?)

    fun scanCreditCardInfo(callbackFunc: String?)

    fun sendGAPageView(name: String?, path: String?)

    fun sendFirebaseEventLog(eventName: String?, jsonData: String?)

    fun sendPurchaseConversionForGoogleAds(value: String?)

    /**
     * All twelve values are nullable Strings, including price and quantity, so any numeric checks
     * are up to the implementation.
     */
    fun foxEvent(ltvId: String?, buid: String?, extraInfo: String?, eventName: String?, value: String?, orderId: String?,
            sku: String?, itemName: String?, price: String?, quantity: String?, currency: String?, eventInfo: String?)

    fun showLiveCommerce(url: String?)

    fun closeLiveCommerce()

    fun addLiveLocalNotification(liveShoppingItem: String?)

    fun removeLiveLocalNotification(id: String?)

    fun changeVideoAutoPlay(autoPlay: String?)

    fun checkNetworkStatus(key: String?)

    fun close()

    fun downloadTicket(json: String?)

    fun goDownloadedTicketList()

    fun openDeliveryConfirmPage(json: String?)

    fun execApp(execScheme: String?)

    /**
     * The return is nullable, so implementations may return null and callers must handle it.
     */
    fun getIframeId(): String?

    fun goPlayStoreDetail(appPackageName: String?)

    fun goPlayStoreSearch(searchKeyword: String?)

    fun localAlarmAuthFunc()

    fun localAlarmListFunc()
}
