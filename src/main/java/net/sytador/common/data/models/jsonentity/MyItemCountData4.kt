/*
 * Holds per-user counters decoded from JSON with Gson, where each count arrives as a nullable
 * string and is parsed to Int only when one of the accessor functions is called. All accessors go
 * through toIntOrNull, so an absent, empty or unparseable value reads as null rather than
 * throwing. The companion unwrap builds an instance from a JsonWrapper, taking the counts from its
 * data and the notice information from the wrapper itself. hasNoTransactionHistory and
 * getValueByName read the same raw strings, the first to test four order stages for activity, the
 * second to look a counter up by its JSON key.
 */
package net.sytador.common.data.models.jsonentity

import logging.Logger
import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.SytadorShoppingAppInformation

/**
 * Counter fields are private strings keyed by their JSON names, and callers read them through the
 * matching Int-returning functions below. appInfo and pmNoticeAction satisfy Noticeable2.
 */
data class MyItemCountData4(
    @SerializedName("CartCount")
    private val _cartCount: String? = null,

    @SerializedName("ShoppingCount")
    private val _shoppingCount: String? = null,

    // Coupons
    @SerializedName("CouponCount")
    private val _couponCount: String? = null,

    @SerializedName("QPointCount")
    private val _qPointCount: String? = null,

    @SerializedName("QmoneyCount")
    private val _qMoneyCount: String? = null,

    @SerializedName("QTokenCount")
    private val _qTokenCount: String? = null,

    @SerializedName("QCashCount")
    private val _qCashCount: String? = null,

    @SerializedName("GiftCardCount")
    private val _giftCardCount: String? = null,

    @SerializedName("WaitingForCount")
    private val _waitingForCount: String? = null,

    @SerializedName("DeliveryRequestCount")
    private val _deliveryRequestCount: String? = null,

    @SerializedName("OnDeliveryCount")
    private val _onDeliveryCount: String? = null,

    @SerializedName("DeliveredCount")
    private val _deliveredCount: String? = null,

    @SerializedName("CompletedRefundCount")
    private val _completedRefundCount: String? = null,

    @SerializedName("ReviewCount")
    private val _reviewCount: String? = null,

    @SerializedName("MessageCount")
    private val _messageCount: String? = null,

    @SerializedName("QMessageItems")
    val messages: List<QPost>? = null,

    /** 티켓 가능 횟수 */
    @SerializedName("TicketAvailableCnt")
    private val _ticketAvailableCnt: String? = null,

    @SerializedName("TicketApplyHistoryCnt")
    private val _ticketApplyHistoryCnt: String? = null,

    @SerializedName("reward_max")
    val rewardMax: String? = null,

    @SerializedName("rewardable_item_count")
    private val _rewardableItemCount: String? = null,

    @SerializedName("review_more_url")
    val reviewMoreUrl: String? = null,

    @SerializedName("reword_event")
    val rewordEvent: String? = null,

    @SerializedName("reword_event_tooltip")
    val rewordEventTooltip: String? = null,

    @SerializedName("rewardable_items")
    val rewardableItems: List<RewardableItem>? = null,

    @SerializedName("PMNoticeInfo")
    override val appInfo: SytadorShoppingAppInformation? = null,

    /** 당첨 내역 */
    @SerializedName("EventPrizeHistoryCnt")
    val _eventPrizeHistoryCnt: String? = null,

    @SerializedName("LiveShoppingCnt")
    val _liveShoppingCnt: String? = null,

    @SerializedName("SampleAppliedCount")
    val _sampleAppliedCount: String? = null,

    override val pmNoticeAction: PMNoticeAction = PMNoticeAction.IGNORE_PM_NOTICE,

    ) : Noticeable2 {

    companion object {

        /**
         * Wrapper 를 벗겨서, SytadorShoppingAppInformation + MyItemCountData 를 합친다.
         *
         * @param wrapped null 일 수 있다!
         */
        @JvmStatic
        fun unwrap(
            wrapped: JsonWrapper<MyItemCountData4>?,
            pmNoticeAction: PMNoticeAction,
        ): MyItemCountData4 {
            // The notice information comes from the wrapper, not from the wrapped data, so it is
            // lifted out before the data is copied.
            val appInfo: SytadorShoppingAppInformation? = wrapped?.appInfo

            // copy keeps every count from the decoded data and overwrites only the two notice
            // fields. When wrapped or its data is null, an instance with all counts null is
            // returned instead, so callers never get null back.
            return wrapped?.data?.copy(
                appInfo = appInfo,
                pmNoticeAction = pmNoticeAction
            )
                ?: MyItemCountData4(
                    appInfo = appInfo,
                    pmNoticeAction = pmNoticeAction
                )
        }
    }

    // Each accessor returns null for a missing, empty or unparseable value, so null and zero are
    // distinct results.
    fun cartCount(): Int? = toIntOrNull(_cartCount)
    fun shoppingCount(): Int? = toIntOrNull(_shoppingCount)
    fun couponCount(): Int? = toIntOrNull(_couponCount)

    fun qPointCount(): Int? = toIntOrNull(_qPointCount)
    fun qMoneyCount(): Int? = toIntOrNull(_qMoneyCount)
    fun qTokenCount(): Int? = toIntOrNull(_qTokenCount)
    fun qCashCount(): Int? = toIntOrNull(_qCashCount)

    fun giftCardCount(): Int? = toIntOrNull(_giftCardCount)
    fun waitingForCount(): Int? = toIntOrNull(_waitingForCount)
    fun deliveryRequestCount(): Int? = toIntOrNull(_deliveryRequestCount)
    fun onDeliveryCount(): Int? = toIntOrNull(_onDeliveryCount)
    fun deliveredCount(): Int? = toIntOrNull(_deliveredCount)
    fun completedRefundCount(): Int? = toIntOrNull(_completedRefundCount)
    fun reviewCount(): Int? = toIntOrNull(_reviewCount)
    fun messageCount(): Int? = toIntOrNull(_messageCount)

    fun ticketAvailableCnt(): Int? = toIntOrNull(_ticketAvailableCnt)
    fun ticketApplyHistoryCnt(): Int? = toIntOrNull(_ticketApplyHistoryCnt)

    fun rewardableItemCount(): Int? = toIntOrNull(_rewardableItemCount)
    fun eventPrizeHistoryCnt(): Int? = toIntOrNull(_eventPrizeHistoryCnt)
    fun liveShoppingCnt(): Int? = toIntOrNull(_liveShoppingCnt)
    fun sampleAppliedCount(): Int? = toIntOrNull(_sampleAppliedCount)

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 이하 Method

    private fun toIntNullOrZero(str: String?): Boolean {
        // Treats a missing or unparseable count the same as an explicit zero.
        val integer: Int? = toIntOrNull(str)
        return integer == null || integer == 0
    }

    // Parses in two stages: a plain integer parse first, then a decimal parse truncated to Int. A
    // failure in the second stage is logged and yields null.
    private fun toIntOrNull(target: String?): Int? {
        return try {
            target?.let { target ->
                if (target.isNotEmpty()) {
                    target.toInt() // NumberFormatException 발생할 수 있음.
                } else {
                    // An empty string yields null without attempting a parse.
                    null
                }
            }
        } catch (e: NumberFormatException) {
            // Fallback for decimal text: "3.0" becomes 3 and "3.7" also becomes 3, since the
            // Double is truncated toward zero. A value beyond Int range, such as "3000000000", is
            // clamped to Int.MAX_VALUE by Kotlin's Double.toInt.
            try {
                target?.toDouble()?.toInt()
            } catch (e: Throwable) {
                // Text that is not a number in either form, such as "abc", ends here and yields
                // null.
                Logger.d(e)
                null
            }
        } catch (e: Throwable) {
            Logger.d(e)
            null
        }
    }

    // True only when all four order-stage counts are null or zero. A single nonzero stage, for
    // example a deliveredCount of 2, makes it false. Cart, refund and the other counters are not
    // considered.
    fun hasNoTransactionHistory(): Boolean = toIntNullOrZero(_waitingForCount) // 주문 완료
            && toIntNullOrZero(_deliveryRequestCount) // 발송 요청 완료
            && toIntNullOrZero(_onDeliveryCount) // 배송중
            && toIntNullOrZero(_deliveredCount) // 배송 완료

    /**
     * @param key null 일 수 있다.
     */
    fun getValueByName(key: String?): Int? {
        if (key == null) {
            return null
        }
        // Keys are compared ignoring case against the JSON names, so "couponcount" returns
        // couponCount().
        return if (key.equals("CouponCount", true)) {
           couponCount()
        } else  if (key.equals("QPointCount", true)) {
            qPointCount()
        } else if (key.equals("QmoneyCount", true)) {
            qMoneyCount()
        } else if (key.equals("QTokenCount", true)) {
            qTokenCount()
        } else if (key.equals("QCashCount", true)) {
            qCashCount()
        } else if (key.equals("GiftCardCount", true)) {
            giftCardCount()
        } else if (key.equals("WaitingForCount", true)) {
            waitingForCount()
        } else if (key.equals("DeliveryRequestCount", true)) {
            deliveryRequestCount()
        } else if (key.equals("OnDeliveryCount", true)) {
            onDeliveryCount()
        } else if (key.equals("DeliveredCount", true)) {
            deliveredCount()
        } else if (key.equals("CompletedRefundCount", true)) {
            completedRefundCount()
        } else if (key.equals("ReviewCount", true)) {
            reviewCount()
        } else if (key.equals("MessageCount", true)) {
            messageCount()
        } else if (key.equals("CartCount", true)) {
            cartCount()
        } else if (key.equals("TicketAvailableCnt", true)) {
            ticketAvailableCnt()
        } else if (key.equals("TicketApplyHistoryCnt", true)) {
            ticketApplyHistoryCnt()
        } else if (key.equals("EventPrizeHistoryCnt", true)) {
            eventPrizeHistoryCnt()
        } else if (key.equals("LiveShoppingCnt", true)) {
            liveShoppingCnt()
        } else if (key.equals("SampleAppliedCount", true)) {
            sampleAppliedCount()
        } else {
            // Unknown keys return null. So do ShoppingCount and rewardable_item_count, which have
            // accessors but no branch here.
            null
        }
    }
}
