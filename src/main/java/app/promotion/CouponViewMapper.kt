package app.promotion

import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.models.option.CouponApplyLayoutData
import net.sytador.common.data.models.option.OptionCouponData
import net.sytador.common.domain.models.coupon.CartCouponViewObject
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyLayoutViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject
import net.sytador.common.domain.models.coupon.CouponDataViewObject
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.domain.models.coupon.CouponTooltipViewObject
import net.sytador.common.domain.models.coupon.ShopCouponViewObject

/**
 * 쿠폰 Data 객체를 ViewObject(View Layer)로 변환하는 Mapper
 *
 * ## 변환 케이스
 * 1. 옵션 쿠폰 (OptionCouponData → CouponApplyViewObject)
 * 2. 다운로드 쿠폰 (CouponDownloadData → CouponDownloadViewObject)
 *
 */
object CouponViewMapper {

    /**
     * 옵션 쿠폰 데이터를 ViewObject로 변환하는 확장 함수
     *
     * @param index 쿠폰 인덱스
     * @return 변환된 ViewObject
     */
    fun OptionCouponData.toApplyDataViewObject(index: Int): CouponApplyDataViewObject {
        // 가격 문자열을 정수 문자열로 변환 (파싱 실패 시 빈 문자열)
        val plainPrice = price?.toDoubleOrNull()?.toInt()?.toString() ?: ""


        // 날짜 문자열은 그대로 사용
        val dateStr = date_str
        val conditionStr = condition_str ?: ""

        // 선택 여부: "Y"면 선택됨
        val isSelected = selected?.equals("Y", ignoreCase = true) ?: false

        val usableEndDt = usableEndDt ?: ""
        val couponNameColor = couponNameColor ?: ""

        // 쿠폰명 텍스트 구성 (tootip 용도)
        val tooltips = buildTooltips(coupon_name, condition_str, date_str)

        // A missing use_yn defaults to "N", while the other text fields default to "". plainPrice
        // truncates toward zero, so "1500.7" becomes "1500".
        return CouponApplyDataViewObject(
            couponNo = coupon_no ?: "",
            dcMasterSeqno = dc_master_seqno ?: "",
            possiblePrice = possible_price ?: "",
            possiblePriceStr = possible_price_str ?: "",
            deviceKind = device_kind ?: "",
            useYn = use_yn ?: "N",
            couponName = coupon_name ?: "",
            price = plainPrice,
            dateStr = dateStr ?: "",
            conditionStr = conditionStr,
            selected = isSelected,
            usableEndDt = usableEndDt,
            couponNameColor = couponNameColor,
            couponTooltip = tooltips,
            position = index ,
            sortNo = sortNo ?: ""
        )
    }

    /**
     * 옵션 쿠폰 데이터 목록을 분류하여 ViewObject로 변환하는 함수
     *
     * 쿠폰을 정렬 번호에 따라 분류합니다:
     * - SHOP_ITEM: 쇼핑몰 상품 쿠폰
     * - ETC: 기타 쿠폰
     * - 그 외: 같은 정렬 번호끼리 그룹화
     *
     * @param originalList 원본 쿠폰 데이터 목록
     * @param layoutData Layout ViewObject
     * @return 변환된 CouponApplyViewObject
     */
    private fun toCouponApplyViewObject(
        originalList: List<OptionCouponData>,
        layoutData: CouponApplyLayoutViewObject
    ): CouponApplyViewObject {
        val shoppingList = mutableListOf<CouponApplyDataViewObject>()
        val etcList = mutableListOf<CouponApplyDataViewObject>()
        // mutableMapOf keeps insertion order, so groups in the result follow the first appearance
        // of each sortNo in originalList. Items get their index later via indexOf, not the loop
        // index.
        val downloadMap = mutableMapOf<Int, MutableList<OptionCouponData>>()

        // 1단계: 데이터 그룹화
        originalList.forEachIndexed { index, data ->
            val sortNo = data.sortNo?.toIntOrNull()

            // A missing or non-numeric sortNo matches neither code, and the else branch's let
            // skips it too, so such coupons appear in no list.
            when(sortNo){
                PromotionKind.SHOP_ITEM.code -> {
                    // 쇼핑몰 상품 쿠폰: 즉시 shoppingList에 추가
                    shoppingList.add(data.toApplyDataViewObject(index))
                }
                PromotionKind.ETC.code -> {
                    // 기타 쿠폰: 즉시 etcList에 추가
                    etcList.add(data.toApplyDataViewObject(index))
                }
                else -> {
                    // 그 외 쿠폰: 같은 SortNo끼리 분류
                    data.sortNo?.toIntOrNull()?.let { key ->
                        downloadMap.getOrPut(key) { mutableListOf() }.add(data)
                    }
                }

            }
        }

        // 2단계: SortNo 그룹별 ViewObject 목록으로 변환
        val downloadCouponPairs = downloadMap.map { (_, items) ->
            items.map { data ->
                data.toApplyDataViewObject(originalList.indexOf(data))

            }
        }.toMutableList()


        // 3단계: 최종 목록으로 변환 (기타 쿠폰은 각각 단일 그룹으로 추가)
        val result = downloadCouponPairs.toMutableList()

        // Etc coupons always come after every sortNo group, each wrapped as a one-element group.
        etcList.forEach { result.add(listOf(it)) }

        // result was copied from downloadCouponPairs with toMutableList, so the single-item etc
        // groups are only in result; downloadCouponPairs holds just the sortNo groups.
        // shoppingList is never part of result.
        return CouponApplyViewObject( result,shoppingList,layoutData,downloadCouponPairs,etcList)
    }

    /**
     * 옵션 쿠폰 데이터 목록을 ViewObject로 변환
     *
     * @param originalList 원본 쿠폰 데이터 목록
     * @return 변환된 ViewObject (목록 또는 Layout이 없으면 null)
     */
    fun toApplyViewObject(originalList: List<OptionCouponData>?, layoutData : CouponApplyLayoutViewObject?): CouponApplyViewObject? {

        // Both arguments must be non-null; if either is null the result is null. An empty list
        // still produces an object with empty lists.
        return originalList?.let { list ->
            layoutData?.let {  data -> toCouponApplyViewObject(list,data) }
        }


    }

    // ===== 다운로드 쿠폰 변환 =====

    /**
     * 다운로드 쿠폰 데이터를 ViewObject로 변환하는 확장 함수
     */
     fun CouponDownloadData.toCouponDataViewObject(index: Int): CouponDataViewObject {
        // couponDescription에서 쿠폰명, couponDescriptionDate에서 유효기간 파싱
        val (descriptionName, descriptionExpire) = splitDescription(
            couponDescription ?: "",
            couponDescriptionDate
        )

        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly.
        return CouponDataViewObject(
            eventId ?: "",
            couponType ?: "",
            couponTypeTxt ?: "",
            couponName ?: "",
            couponRate ?: "",
            couponText ?: "",
            couponDate ?: "",
            remainDaysTxt ?: "",
            downloadYn ?: "",
            badgeBackgroundColor ?: "",
            downloadTextColor ?: "",
            downloadBackgroundColor ?: "",
            downloadImgUrl ?: "",
            capCount(couponCnt),
            couponDescription ?: "",
            descriptionName,
            descriptionExpire,
            couponTooltipTitle ?: "",
            toTooltipViewObjects(couponTooltip),
            groupTitle ?: "",
            groupDesc ?: "",
            toTooltipList(groupTooltipText),
            subGroupDesc ?: "",
            index,
            sellerCustNo,
            passwordText ?: ""
        )
    }
    /**
     * 다운로드 쿠폰 데이터 목록을 그룹화하여 ViewObject로 변환
     *
     * 변환 케이스:
     * - ITEM_COUPON (아이템 쿠폰) → ShopCouponViewObject
     * - CART_COUPON (장바구니 쿠폰) → CartCouponViewObject
     *
     * @param originalList 원본 쿠폰 데이터 목록
     * @return 변환된 그룹별 ViewObject (숍 쿠폰 + 장바구니 쿠폰)
     */
    fun toDownloadViewObject(originalList: List<CouponDownloadData>?): CouponDownloadViewObject? {
        // A null list gives null, while an empty list gives a view object whose lists are all
        // empty.
        return originalList?.let { toShopCouponViewObjects(it) }
    }

    private fun toShopCouponViewObjects(originalList: List<CouponDownloadData>): CouponDownloadViewObject {
        val shopList = mutableListOf<CouponDataViewObject>()
        val shopShowAllList = mutableListOf<CouponDataViewObject>()
        val cartList = mutableListOf<CouponDataViewObject>()

        val megaPromotionMap = mutableMapOf<Int, MutableList<CouponDownloadData>>()
        val megaEtcList = mutableListOf<CouponDataViewObject>()

        originalList.forEachIndexed { index, data ->
            val groupNo = data.sortGroupNo?.toIntOrNull()
            // Coupons whose sortGroupNo is null, non-numeric or neither code are dropped from
            // every list.
            when (groupNo) {
                CouponKind.ITEM_COUPON.code -> {
                    val sortNo = data.sortNo?.toIntOrNull()

                    when(sortNo){
                        MegaPromotionKind.SHOP_ITEM.code ->{
                          // Shop-item coupons go only to the show-all list, never to shopList.
                          shopShowAllList.add(data.toCouponDataViewObject(index))
                        }
                        MegaPromotionKind.MEGADEBUT.code,MegaPromotionKind.WELTENOR_MEGA.code,MegaPromotionKind.MEGA.code->{
                            val key = sortNo ?: MegaPromotionKind.ETC.code
                            if (key == MegaPromotionKind.ETC.code) {
                                shopList.add(data.toCouponDataViewObject(index))
                            } else {
                                megaPromotionMap.getOrPut(key) { mutableListOf() }.add(data)
                            }
                        }
                        else ->{
                            megaEtcList.add(data.toCouponDataViewObject(index))
                        }
                        }

                }
                CouponKind.CART_COUPON.code -> {
                    cartList.add(data.toCouponDataViewObject(index))
                }
            }
        }

        // The index comes from indexOf, so it is the position of the first element equal to this
        // one, not necessarily this entry's own position. Groups are emitted in the order their
        // sortNo first appeared.
        megaPromotionMap.forEach { (_, items) -> items.forEach { shopList.add(it.toCouponDataViewObject(originalList.indexOf(it))) } }

        // Final shopList order is the grouped mega coupons first, then every other item coupon in
        // input order.
        shopList.addAll(megaEtcList)

        return CouponDownloadViewObject(
            ShopCouponViewObject(shopList,shopShowAllList),
            CartCouponViewObject(cartList)
        )
    }

    // ===== 공통 유틸리티 함수 =====

    /**
     * 쿠폰 개수를 100개 이상은 99로 제한
     */
    private fun capCount(couponCnt: String?): String {
        // Null or empty counts become an empty string.
        if (couponCnt.isNullOrEmpty()) return ""
        return try {
            // A non-numeric count is returned unchanged. Examples: "150" gives "99", "99" stays
            // "99", "-3" stays "-3".
            val count = couponCnt.toIntOrNull() ?: return couponCnt
            if (count > 99) "99" else couponCnt
        } catch (e: Exception) {
            couponCnt
        }
    }

    /**
     * 쿠폰명 구성 텍스트 생성 (tootip)
     *
     * 형식:
     * - Line 1: クーポン名 : {couponName}
     * - Line 2: 使用条件 : {condition}
     * - Line 3: 使用期間 : {dateString}
     *
     * 빈 값은 추가되지 않음
     */
    private fun buildTooltips(
        couponName: String?,
        condition: String?,
        dateString: String?
    ): List<CouponTooltipViewObject> {
        // If all three inputs are null or empty, an empty list is returned.
        val lines = mutableListOf<CouponTooltipViewObject>()

        // Line 1: 쿠폰명
        if (!couponName.isNullOrEmpty()) {
            lines.add(CouponTooltipViewObject(couponTitle = "", couponSubTitle ="クーポン名 : $couponName"))
        }

        // Line 2: 사용조건
        if (!condition.isNullOrEmpty()) {
            lines.add(CouponTooltipViewObject(couponTitle = "", couponSubTitle ="使用条件 : $condition"))
        }

        // Line 3: 사용기간
        if (!dateString.isNullOrEmpty()) {
            lines.add(CouponTooltipViewObject(couponTitle = "", couponSubTitle ="使用期間 : $dateString"))
        }

        return lines
    }



    /**
     * 설명에서 쿠폰명을, 날짜 필드에서 종료일을 분리
     *
     * - 쿠폰명: 설명의 첫 콤마 앞 부분
     * - 유효기간: 날짜 필드의 '~' 뒤 부분 앞에 "~ "를 붙임 (없으면 빈 문자열)
     */
    private fun splitDescription(
        fullDescription: String,
        dateField: String?
    ): Pair<String, String> {
        // 설명 분할: 콤마로 구분된 쿠폰명
        val name = fullDescription.substringBefore(',').trim()

        // 유효기간 처리
        val expire = if (!dateField.isNullOrEmpty()) {
            // substringAfter returns the whole string when there is no '~', so "start ~ end" gives
            // "~ end" and a plain "end" also gives "~ end".
            val endDate = dateField.substringAfter('~').trim()
            // An empty expire happens when nothing follows the '~'.
            if (endDate.isNotEmpty()) "~ $endDate" else ""
        } else {
            ""
        }

        return Pair(name.ifEmpty { "" }, expire)
    }

    /**
     * [제목, 내용] 쌍 목록을 툴팁 목록으로 변환 (2개 항목이 아닌 것은 제외)
     */
    private fun toTooltipViewObjects(tooltips: List<List<String>>?): List<CouponTooltipViewObject> {
        // Only entries with exactly two strings (title, text) are kept; shorter or longer ones are
        // silently dropped. A null list yields an empty list.
        return tooltips
            ?.filter { it.size == 2 }
            ?.map { item ->
                CouponTooltipViewObject(
                    couponTitle = item.getOrNull(0) ?: "",
                    couponSubTitle = item.getOrNull(1) ?: ""
                )
            }
            ?: emptyList()
    }

    /**
     * 문자열 목록을 툴팁 목록으로 변환
     */
    private fun toTooltipList(tooltips: List<String>?): List<CouponTooltipViewObject> {
        // Each string becomes a tooltip with an empty title; a null list yields an empty list.
        return tooltips?.map { item -> CouponTooltipViewObject(couponTitle = "", couponSubTitle = item ) } ?: emptyList()
    }    

    // ===== Layout 변환 확장 함수 =====

    /**
     * Layout 데이터를 ViewObject로 변환하는 확장 함수
     *
     * @receiver CouponApplyLayoutData Layout 데이터
     * @return CouponApplyLayoutViewObject View Layer용 Layout ViewObject
     */
    fun CouponApplyLayoutData.toApplyLayoutViewObject(): CouponApplyLayoutViewObject {
        // Each field takes the source field of the same name; tooltip texts become tooltip lists.
        return CouponApplyLayoutViewObject(
            groupTitle = this.groupTitle ?: "",
            groupDesc = this.groupDesc ?: "",
            groupTooltipText = toTooltipList(this.groupTooltipText),
            shopGroupDesc = this.shopGroupDesc ?: "",
            discountApplyTooltipText = toTooltipList(this.discountApplyTooltipText),
            couponNameColor = this.couponNameColor ?: "",
            buttonText =  this.buttonText ?: "",
            applyCouponText = this.applyCouponText ?: "",
            applyCouponTooltipTitle = this.applyCouponTooltipTitle ?: "",
        )
    }

}
