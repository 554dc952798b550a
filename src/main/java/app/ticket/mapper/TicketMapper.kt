/*
 * Converts ticket data models into view objects for display, and back into data models. Date
 * checks, date formatting and some state decisions go to an optional TicketRules.
 * toTicketViewObject maps every sub ticket and resolves its state and send-button flag.
 * updateFirstTicket then writes the list-level download flag onto the first sub ticket only.
 * applyTicketOverrides reruns those flags and the usable count on an existing view object, and the
 * asModel functions rebuild data models, encoding state through toStateCode. With a null rules,
 * states come from the parsed server value and dates stay unformatted.
 */
package app.ticket.mapper

import android.text.TextUtils
import java.util.Locale
import net.sytador.common.data.models.ticket.SubTicketData
import net.sytador.common.data.models.ticket.TicketCommonResponse
import net.sytador.common.data.models.ticket.TicketData
import net.sytador.common.data.models.ticket.TicketUseConfirmResponse
import net.sytador.common.data.models.ticket.TicketUser
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketResultVO
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketUseConfirmVO
import net.sytador.common.domain.models.ticket.TicketUserObject
import net.sytador.common.domain.models.ticket.TicketViewObject

object TicketMapper {

    /**
     * Every caller may pass null for these rules; each use then falls back to a fixed default
     * (false, Enable, 0) or the raw date string.
     */
    interface TicketRules {
        fun isDateInFuture(date: String?): Boolean
        fun formatDate(value: String, pattern: String): String
        fun computeState(startDate: String?, isTicketStateEnable: Boolean): TicketState
        /** 서브 티켓 단위 state 결정. */
        fun resolveState(ticket: SubTicketData): TicketState
        fun countSubTickets(ticket: TicketData): Int
    }

    /**
     * Compares each state's toString with the input, ignoring case. An empty or unmatched string
     * yields default, so a missing server state becomes Enable unless the caller passes another
     * default.
     */
    fun parseState(state: String, default: TicketState? = TicketState.Enable): TicketState? =
        TicketState.values().firstOrNull { it.toString().equals(state, ignoreCase = true) } ?: default

    fun toTicketViewObject(ticket: TicketData, isOwner: Boolean, rules: TicketRules?): TicketViewObject {
        // Gift permission is computed once per ticket and handed to every sub ticket. Without
        // rules it is false, which hides every send button.
        val isGiftAllowed = rules?.isDateInFuture(ticket.giftAvailableDate) ?: false
        val subTicketViewObjectList = ticket.ticketList?.let {
            // Sub tickets are mapped before updateFirstTicket runs, so the download flag is
            // derived from already resolved states.
            updateFirstTicket(toSubTicketViewObjects(it, rules, isGiftAllowed), rules)
        } ?: listOf()

        // An empty start date becomes "" without calling formatDate; a non-empty one is formatted,
        // or kept raw when rules is null.
        val startDateVO = ticket.concertStartDate?.takeIf { it.isNotEmpty() }
            ?.let { rules?.formatDate(it, "yyyy.MM.dd HH:mm") ?: it } ?: ""
        val deilveryDate = ticket.releaseDate ?: ""
        val giftAvailableDate = ticket.giftAvailableDate ?: ""
        val userVOList = ticket.userList?.let { asViewObjects(it) } ?: listOf()

        // releaseDateString always goes through formatDate, even when the release date is empty,
        // unlike concertDetailDate. useButton and useAllButton default to true when absent.
        // isInDelivery is true only when deliveryStat equals "D1" ignoring case.
        return TicketViewObject(
            isOwner,
            ticket.contrNo ?: "",
            ticket.gdNo ?: "",
            ticket.ticketNo ?: 0,
            ticket.concertName ?: "",
            ticket.concertStartDate ?: "",
            ticket.concertEndDate ?: "",
            ticket.concertPlace ?: "",
            ticket.applyCnt ?: 0,
            ticket.issueMethod ?: "",
            ticket.imgUrl ?: "",
            subTicketViewObjectList,
            ticket.img ?: "",
            fileName = ticket.fileName ?: "",
            usableTicketCount = rules?.countSubTickets(ticket) ?: 0,
            concertDetailDate = startDateVO,
            releaseDate = deilveryDate,
            releaseDateString = rules?.formatDate(ticket.releaseDate ?: "", "yyyy.MM.dd HH:mm") ?: (ticket.releaseDate ?: ""),
            giftAvailableDate = giftAvailableDate,
            giftAvailableDateString = rules?.formatDate(giftAvailableDate, "yyyy.MM.dd HH:mm") ?: (ticket.giftAvailableDate ?: ""),
            moreViewWebUrl = ticket.moreViewWebUrl ?: "",
            isDownloaded = ticket.isDownloaded ?: false,
            isInDelivery = (ticket.deliveryStat ?: "").equals("D1", true),
            userList = userVOList,
            sellCustNo = ticket.sellCustNo ?: "",
            ownerCustNo = ticket.ownerCustNo ?: "",
            redeemAvailableDate = ticket.redeemAvailableDate ?: "",
            useButton = ticket.useButton ?: true,
            useAllButton = ticket.useAllButton ?: true,
            optionInfo = ticket.optionInfo ?: ""
        )
    }

    fun toSubTicketViewObjects(
        subTicketList: List<SubTicketData>,
        rules: TicketRules?,
        isGiftAllowedTicket: Boolean
    ): List<SubTicketViewObject> {
        // The position in the input list becomes each sub ticket's index, so reordering the input
        // changes the indices.
        return subTicketList.mapIndexed { index, data ->
            toSubTicketViewObject(data, index, isGiftAllowedTicket, rules)
        }
    }

    fun toSubTicketViewObject(
        data: SubTicketData,
        index: Int,
        isGiftAllowedTicket: Boolean,
        rules: TicketRules?
    ): SubTicketViewObject {
        val isShowSendButtonInAdmin = data.isShowSendButtonInAdmin ?: false
        val subSeq = data.applicantSubSeq ?: 0
        val concertStartDate = data.concertStartDate ?: ""
        val concertEndDate = data.concertEndDate ?: ""
        // A missing ticketState parses to the default Enable, so such a sub ticket is decided by
        // rules.resolveState.
        val resolvedState = parseState(data.ticketState ?: "")
        // Enable is re-decided by rules, Sending becomes Expired once concertEndDate is no longer
        // in the future, and any other parsed state is kept. Example: state Sending with a past
        // end date and rules present gives Expired.
        val state = when {
            resolvedState == TicketState.Enable -> rules?.resolveState(data) ?: TicketState.Enable
            resolvedState == TicketState.Sending && rules != null -> {
                if (!rules.isDateInFuture(concertEndDate)) TicketState.Expired else resolvedState
            }
            else -> resolvedState ?: TicketState.Enable
        }
        // Uses the final state, so a sub ticket turned Expired or left in Sending never gets a
        // visible send button.
        val isShowSendButton = isSendButtonVisible(
            isShowSendButtonInAdmin, subSeq, isGiftAllowedTicket, state
        )

        // The five formatted fields all derive from formatDate with different patterns; without
        // rules each one is just the raw start or end string.
        return SubTicketViewObject(
            index,
            data.couponNo ?: "",
            data.ticketType ?: "",
            data.concertName ?: "",
            concertStartDate,
            concertEndDate,
            data.concertPlace ?: "",
            data.recvName ?: "",
            data.recvNmKatakana ?: "",
            data.seatInfo ?: "",
            data.subTicketNo ?: "",
            data.imgUrl ?: "",
            state,
            rules?.formatDate(concertStartDate, "yyyy.MM.dd (E)") ?: concertStartDate,
            rules?.formatDate(concertStartDate, "MM.dd") ?: concertStartDate,
            rules?.formatDate(concertStartDate, "(E)") ?: concertStartDate,
            rules?.formatDate(concertStartDate, "HH:mm") ?: concertStartDate,
            rules?.formatDate(concertEndDate, "HH:mm") ?: concertEndDate,
            data.ticketColor ?: "",
            data.ticketTypeText ?: "",
            subSeq,
            isShowSendButtonInAdmin,
            false,
            isShowSendButton,
            isShowSendButton,
            data.subTicketSeq ?: "",
            data.branchCd ?: ""
        )
    }

    fun asViewObject(ticket: TicketUser): TicketUserObject {
        val sendMethodList = mutableListOf<TicketSendMethod>()
        // Each non-blank contact adds one send method: a phone number adds S and an email adds M.
        // Having both gives [S, M]; having neither gives an empty list.
        if (ticket.recvTelNo.isNullOrBlank() == false) {
            sendMethodList.add(TicketSendMethod.S)
        }
        if (ticket.recvEmail.isNullOrBlank() == false) {
            sendMethodList.add(TicketSendMethod.M)
        }

        return TicketUserObject(
            ticket.applicantSubSeq ?: 0,
            ticket.sendName ?: "",
            ticket.recvNm ?: "",
            ticket.recvTelNo ?: "",
            ticket.recvEmail ?: "",
            sendMethodList
        )
    }

    fun asViewObjects(ticketList: List<TicketData>, isOwner: Boolean, rules: TicketRules?): List<TicketViewObject> =
        ticketList.map { toTicketViewObject(it, isOwner, rules) }

    fun asViewObjects(ticketList: List<TicketUser>): List<TicketUserObject> =
        ticketList.map { asViewObject(it) }

    /**
     * The boolean slot is true for every state except Used. The state itself is written through
     * toStateCode, so Enable and Expired both become "NONE".
     */
    fun asModel(subTicket: SubTicketViewObject): SubTicketData {
        return SubTicketData(
            subTicket.couponNo,
            subTicket.ticketType,
            subTicket.concertName,
            subTicket.concertStartDate,
            subTicket.concertEndDate,
            subTicket.concertPlace,
            subTicket.recvName,
            subTicket.recvNmKatakana,
            subTicket.seatInfo,
            subTicket.subTicketNo,
            subTicket.imgUrl,
            subTicket.ticketColor,
            subTicket.ticketTypeText,
            subTicket.ticketState != TicketState.Used,
            subTicket.subTicketSeq,
            subTicket.branchCd,
            toStateCode(subTicket.ticketState),
            subTicket.applicantSubSeq,
            subTicket.isShowSendButtonInAdmin
        )
    }

    /** Enable, Expired 는 "NONE", 그 외에는 대문자 state 이름. */
    private fun toStateCode(state: TicketState): String {
        if (state == TicketState.Enable || state == TicketState.Expired) {
            return "NONE"
        }
        // Upper-casing with Locale.ROOT keeps the code independent of the device locale.
        return TicketState.values()
            .firstOrNull { it.toString().equals(state.toString(), ignoreCase = true) }
            ?.toString()
            ?.uppercase(Locale.ROOT)
            ?: "NONE"
    }

    fun asModel(ticket: TicketViewObject): TicketData {
        // A null sub ticket list becomes an empty list in the model, while userList is mapped
        // directly.
        val subTicketList = ticket.ticketList?.let { asModelList(it) }
        val userList = asModels(ticket.userList)
        // isInDelivery is written back as "D1" or an empty string, which is the value
        // toTicketViewObject tests, so a round trip keeps the delivery flag.
        return TicketData(
            ticket.contrNo,
            ticket.gdNo,
            ticket.ticketNo,
            ticket.concertName,
            ticket.concertStartDate,
            ticket.concertEndDate,
            ticket.concertPlace,
            ticket.applyCnt,
            ticket.issueMethod,
            ticket.imgUrl,
            subTicketList ?: listOf(),
            ticket.sellCustNo,
            ticket.ownerCustNo,
            ticket.releaseDate,
            ticket.giftAvailableDate,
            ticket.moreViewWebUrl,
            ticket.isDownloaded,
            if (ticket.isInDelivery) "D1" else "",
            userList,
            ticket.redeemAvailableDate,
            ticket.useButton,
            ticket.useAllButton,
            ticket.optionInfo,
            ticket.img,
            ticket.fileName
        )
    }

    fun asModel(user: TicketUserObject): TicketUser {
        return TicketUser(
            user.applicantSubSeq,
            user.sendName,
            user.recvNm,
            user.recvTelNo,
            user.recvEmail
        )
    }

    fun asModels(userList: List<TicketUserObject>): List<TicketUser> =
        userList.map { asModel(it) }

    private fun asModelList(subTicketList: List<SubTicketViewObject>): List<SubTicketData> =
        subTicketList.map { asModel(it) }

    /**
     * Only the first sub ticket carries the list-level flag: the ticket's download button (false once
     * downloaded). An explicit value wins.
     * Otherwise findSendButton is used when rules exist, and the plain state check when they
     * don't.
     */
    private fun updateFirstTicket(subTicketViewObjectList: List<SubTicketViewObject>, rules: TicketRules?, showSendButtonInTicketList: Boolean? = null): List<SubTicketViewObject> {
        // An empty list is returned unchanged because there is no first element to update.
        if(subTicketViewObjectList.isNullOrEmpty()) {
            return subTicketViewObjectList
        }

        val firstTicket = subTicketViewObjectList.first()
        // A new mutable list lets index 0 be replaced without altering the caller's list.
        val updatedList = subTicketViewObjectList.toMutableList()
        val isShowSendButtonInTicketList = showSendButtonInTicketList ?: rules?.let {
            findSendButton(updatedList, rules)
        } ?: isSendButtonVisibleForTicketList(updatedList)
        // Only the first entry gets the new isShowDownloadButton; the others keep whatever value
        // they already carried.
        updatedList[0] = firstTicket.copy(isShowDownloadButton = isShowSendButtonInTicketList)
        return updatedList
    }

    /** 만료되지 않은 티켓이 하나라도 있으면 목록 전체 기준으로 판정, 모두 만료면 false. */
    private fun findSendButton(subTicktViewObjectList: MutableList<SubTicketViewObject>, rules: TicketRules?): Boolean {
        // Returns at the first sub ticket whose computed state is not Expired; the list-wide check
        // then covers every sub ticket, not just that one. A null rules makes state null, which
        // counts as not Expired.
        subTicktViewObjectList.forEach {
            val isTicketStateNotUsed = it.ticketState != TicketState.Used
            // Used sub tickets pass false as the enable flag to computeState.
            val state = rules?.computeState(it.concertStartDate, isTicketStateNotUsed)
            if(state != TicketState.Expired) {
                return isSendButtonVisibleForTicketList(subTicktViewObjectList)
            }
        }
        return false
    }

    private fun isSendButtonVisibleForTicketList(ticketList: List<SubTicketViewObject>): Boolean {
        // True when at least one sub ticket is Enable, Used or Sending. A list whose tickets are
        // all in other states, such as Expired, gives false.
        val enabledTicketList = ticketList.filter { it.ticketState == TicketState.Enable ||
                it.ticketState == TicketState.Used || it.ticketState == TicketState.Sending }
        return enabledTicketList.count() > 0
    }

    /**
     * 전송버튼 가시성 판정. showSendButtonInAdmin + applicantSubSeq != 0 + giftAllowed
     * + state == Enable 의 4 조건을 모두 만족해야 한다.
     */
    private fun isSendButtonVisible(
        showSendButtonInAdmin: Boolean,
        applicantSubSeq: Int,
        giftAllowed: Boolean,
        ticketState: TicketState
    ): Boolean = showSendButtonInAdmin
        && applicantSubSeq != 0
        && giftAllowed
        && ticketState == TicketState.Enable

    /**
     * Passes null as the parse default, so a missing or unknown ticketState yields a null state
     * rather than Enable. A null response yields failure with empty text.
     */
    fun toTicketResultVO(response: TicketCommonResponse?) = TicketResultVO(
        response?.isSuccess ?: false,
        response?.multiLang ?: "",
        parseState(response?.ticketState ?: "", null)
    )

    fun SubTicketViewObject.withSendState(
        sending: Boolean? = null,
        giftAllowed: Boolean? = null,
        stateOverride: TicketState? = null,
        couponTooltip: Boolean? = null
    ): SubTicketViewObject {
        // stateOverride is applied before visibility is recomputed, so the new state decides the
        // button whenever giftAllowed is also given.
        val newState = stateOverride ?: ticketState
        // A true sending flag wins and hides the button. Otherwise a non-null giftAllowed
        // recomputes visibility; with neither, the old value stays. Example: sending null,
        // giftAllowed true, state Enable, admin flag true and applicantSubSeq 3 gives true.
        val newIsShowSendButton = when {
            sending == true -> false
            giftAllowed != null -> isSendButtonVisible(
                isShowSendButtonInAdmin, applicantSubSeq, giftAllowed, newState
            )
            else -> isShowSendButton
        }
        // When couponTooltip is true the tooltip follows the new button value, so a tooltip shows
        // only if the button does.
        val newIsShowSendTooltip = when {
            sending == true -> false
            couponTooltip == true -> newIsShowSendButton
            else -> isShowSendTooltip
        }
        return copy(
            ticketState = newState,
            isShowSendButton = newIsShowSendButton,
            isShowSendTooltip = newIsShowSendTooltip
        )
    }

    /**
     * Reapplies download, gift and sender-tooltip effects to an existing view object. A null
     * isDownloaded keeps the current flag.
     */
    fun TicketViewObject.applyTicketOverrides(
        rules: TicketRules?,
        isDownloaded: Boolean? = null,
        senderContext: Pair<String, Boolean>? = null,
        processSubTicket: ((SubTicketViewObject) -> SubTicketViewObject)? = null
    ): TicketViewObject {
        val resolvedIsDownloaded = isDownloaded ?: this.isDownloaded
        // Null when rules is null, which makes withSendState keep each sub ticket's existing
        // button value.
        val resolvedGiftAllowed = rules?.isDateInFuture(giftAvailableDate)
        val sellerCouponNo = senderContext?.first

        // processSubTicket runs before the send state is applied, but the coupon match below still
        // reads the unprocessed item. After a download, updateFirstTicket is forced to false.
        val newList = ticketList?.map { item ->
            val preprocessed = processSubTicket?.invoke(item) ?: item
            // The tooltip is requested only when the sender flag is true and the seller coupon
            // number is empty or equals this sub ticket's coupon. An empty seller coupon number
            // therefore marks every sub ticket.
            preprocessed.withSendState(
                sending = resolvedIsDownloaded,
                giftAllowed = resolvedGiftAllowed,
                couponTooltip = senderContext?.second == true && (
                    TextUtils.isEmpty(sellerCouponNo) || item.couponNo == sellerCouponNo
                )
            )
        }?.let { modifiedList ->
            updateFirstTicket(modifiedList, rules, if (resolvedIsDownloaded == true) false else null)
        }

        // Only sub tickets currently Enable pass true to computeState, and a ticket counts only
        // when rules return Enable. Without rules, or with no list, the count is 0.
        val updatedEnableTicketCount = newList?.count { ticket ->
            val isEnable = ticket.ticketState == TicketState.Enable
            val state = rules?.computeState(ticket.concertStartDate, isEnable)
            state == TicketState.Enable
        } ?: 0

        return copy(
            ticketList = newList,
            isDownloaded = resolvedIsDownloaded,
            usableTicketCount = updatedEnableTicketCount
        )
    }

    /**
     * Success means failTickets is null or empty; the list is passed on with null replaced by an
     * empty list.
     */
    fun toTicketUseConfirmVO(response: TicketUseConfirmResponse) = TicketUseConfirmVO(
        response.failTickets.isNullOrEmpty(),
        response.failTickets ?: listOf()
    )

}
