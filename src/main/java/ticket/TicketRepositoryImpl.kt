/*
 * Serves tickets by combining a remote source with a file cache under parentDir, and turns raw
 * TicketData into view objects through TicketMapper. The date-dependent rules are bundled into a
 * TicketRules object that fixes today's date once and is handed to the mapper for paging and for
 * overrides. Changes to sub-ticket state, such as marking coupons used or sent, go through
 * updateTicketState with a transform applied to each sub-ticket. Saving to the cache keys a file
 * by contract number and user data, and merges with any existing file so that local usability
 * flags and images survive a refresh.
 */
package ticket

import android.content.Context
import android.text.TextUtils
import input.JsonUtils
import ticket2.TicketLocalDataSource
import app.ticket.mapper.TicketMapper
import net.sytador.common.data.models.ticket.SubTicketData
import net.sytador.common.data.models.ticket.TicketData
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketResultVO
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketUseConfirmVO
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObjectList
import ticket3.TicketRemoteDataSource
import repository.TicketRepository
import app.util3.ContextUtil

/**
 * The remote source handles network requests, and the local source handles date rules and ticket
 * files in the given directory.
 */
class TicketRepositoryImpl(
    private val remoteDataSource: TicketRemoteDataSource,
    private val localDataSource: TicketLocalDataSource
): TicketRepository {

    private fun createTicketCallbacks(): TicketMapper.TicketRules {
        // Today's date is formatted once when the object is built, so every rule on one callbacks
        // object uses the same date even if midnight passes during a mapping pass.
        val fromDate = localDataSource.formatDate(localDataSource.getShiftedDate(0))
        return object : TicketMapper.TicketRules {
            override fun countSubTickets(data: TicketData): Int =
                localDataSource.countUsableTickets(data, fromDate)
            override fun isDateInFuture(date: String?): Boolean =
                isAfterToday(date.orEmpty())
            override fun resolveState(data: SubTicketData): TicketState =
                localDataSource.getTicketState(data, fromDate)
            override fun computeState(startDate: String?, isTicketStateEnable: Boolean): TicketState =
                localDataSource.resolveState(startDate.orEmpty(), isTicketStateEnable, fromDate)
            override fun formatDate(date: String, format: String): String =
                localDataSource.formatConcertDate(date, format)
        }
    }

    // The ticket rules, each against today's date, as the mapper applies them.
    override fun countSubTickets(data: TicketData): Int = createTicketCallbacks().countSubTickets(data)

    /**
     * This gives the same result as the callbacks version but skips building a TicketRules object.
     */
    override fun isDateInFuture(date: String?): Boolean = isAfterToday(date.orEmpty())

    override fun resolveState(data: SubTicketData): TicketState = createTicketCallbacks().resolveState(data)

    override fun computeState(concertDate: String, isUsable: Boolean): TicketState =
        createTicketCallbacks().computeState(concertDate, isUsable)

    override fun formatDate(date: String, format: String): String = localDataSource.formatConcertDate(date, format)

    override fun fetchTicketResult(contractNumber: String): TicketResultVO {
        // Any exception from the download is caught, so a failure yields isSuccess false, an empty
        // multiLang and a null myTicket instead of being thrown.
        val response = runCatching { remoteDataSource.downloadTicket(contractNumber) }.getOrNull()
        return TicketResultVO(
            isSuccess = response?.isSuccess ?: false,
            multiLang = response?.multiLang ?: "",
            myTicket = response?.myTicket?.let { JsonUtils.toJson(it) }
        )
    }

    override fun computeSubTicketState(item: SubTicketViewObject): TicketState {
        val fromDate = localDataSource.formatDate(localDataSource.getShiftedDate(0))
        // The ticket counts as usable for the state rule unless the sub-ticket is already Used.
        return localDataSource.resolveState(item.concertEndDate, item.ticketState != TicketState.Used, fromDate)
    }

    override fun getTicketPage(page: Int): TicketViewObjectList {
        val validator = remoteDataSource.getAllTickets(page)
        // When the response is null, the page count falls back to a fixed 10 and the list is
        // empty.
        val totalPages: Int = validator?.totalPage ?: 10
        val list:List<TicketViewObject> = validator?.data
            ?.let { TicketMapper.asViewObjects(it, false, createTicketCallbacks()) }
            ?: emptyList()
        return TicketViewObjectList(totalPages, list)
    }

    override fun isAfterToday(date: String): Boolean =
        date > localDataSource.formatDate(localDataSource.getShiftedDate(0))

    override fun countUsableTickets(list: List<TicketViewObject>): Int =
        list.sumOf { it.usableTicketCount }

    override fun clearTicketCache(parentDir: String) {
        // Files older than 180 days before today are removed; the cutoff is passed as its time
        // value in string form.
        val cutoffDate = localDataSource.getShiftedDate(-180)
        localDataSource.deleteExpired(parentDir, cutoffDate.time.toString())
    }

    override fun getTicketImageUrl(json: String): String? =
        localDataSource.parseTicket(json)?.let { it.imgUrl ?: "" }

    override fun markSubTicketsUsed(ticket: TicketViewObject, usedSubTickets: List<SubTicketViewObject>): TicketViewObject {
        return updateTicketState(ticket, null, null, function = { sub ->
            if (usedSubTickets.isNotEmpty()
                && usedSubTickets.any { it.couponNo == sub.couponNo }
                && sub.ticketState == TicketState.Enable
            ) {
                // Only Enable sub-tickets whose couponNo appears in usedSubTickets switch to Used;
                // all others are returned unchanged.
                with(TicketMapper) { sub.withSendState(stateOverride = TicketState.Used) }
            } else {
                sub
            }
        })
    }
    override fun getSubTicketResult(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject): TicketResultVO {
        // The cancel request uses the parent's contract number together with the sub-ticket's
        // coupon number.
        val response = remoteDataSource.requestCancel(ticket.contrNo, subTicketViewObject.couponNo)
        val result: TicketResultVO = TicketMapper.toTicketResultVO(response)
        return result
    }

    override fun saveTicketData(parentDir: String, ticketData: String, ticketImageBitmapString: String, userData: String): Boolean {
        // Unparsable ticket JSON means nothing is saved.
        val data = localDataSource.parseTicket(ticketData) ?: return false
        val contrNo = data.contrNo ?: ""
        val cacheName = localDataSource.createKey(contrNo, userData)
        return if (!localDataSource.hasTicket(parentDir, cacheName)) {
            // 기존 캐시 없음 - 새로 저장
            val fileName = localDataSource.getFileName(cacheName)
            // The result is that of saveTicketFile alone, and removeDuplicates's outcome does not change it.
            val result = localDataSource.saveTicketFile(parentDir, fileName, JsonUtils.toJson(data.copy(img = ticketImageBitmapString)))
            // This runs after the new file is written, keyed by the same cacheName.
            localDataSource.removeDuplicates(parentDir, cacheName)
            result
        } else {
            // 기존 캐시 있음 - 병합 후 저장
            val cached = localDataSource.findTicket(parentDir, cacheName)
            if (cached != null) {
                val mergedImage: String = when {
                    // The cached image is kept only when the image URL is unchanged and no new
                    // bitmap is supplied; otherwise the new string is used, even if it is empty.
                    cached.imgUrl == data.imgUrl && TextUtils.isEmpty(ticketImageBitmapString) -> cached.img.orEmpty()
                    else -> ticketImageBitmapString
                }
                // 사용 가능한 티켓은 같은 쿠폰번호의 로컬 티켓이 있으면 로컬의 사용가능여부를 유지한다.
                val mergedTicketList = data.ticketList?.map { newItem ->
                    if (newItem.ticketUsable == true) {
                        val oldItem = cached.ticketList?.firstOrNull { it.couponNo == newItem.couponNo }
                        // For example, a coupon the server reports as usable but the cache holds
                        // as not usable stays not usable, so a coupon used locally is not revived
                        // by a refresh.
                        if (oldItem != null) newItem.copy(ticketUsable = oldItem.ticketUsable) else newItem
                    } else {
                        newItem
                    }
                }
                val merged = data.copy(ticketList = mergedTicketList, img = mergedImage)
                // This overwrites the existing file under its cached name, or under an empty name
                // if that is null.
                localDataSource.saveTicketFile(parentDir, cached.fileName ?: "", JsonUtils.toJson(merged))
            } else {
                // hasTicket reported a file, but findTicket could not load it, so nothing is
                // written.
                false
            }
        }
    }

    override fun updateTicketState(item: TicketViewObject, isSelected: Boolean?, pair: Pair<*, *>?, function: ((SubTicketViewObject) -> SubTicketViewObject)?): TicketViewObject {
        // Callers must pass a pair whose first value is a String and whose second is a Boolean, or
        // null, because the cast is not checked here.
        @Suppress("UNCHECKED_CAST")
        return with(TicketMapper) { item.applyTicketOverrides(createTicketCallbacks(), isSelected, pair as Pair<String, Boolean>?, function) }
    }

    override fun markTicketSent(ticket: TicketViewObject): TicketViewObject? {
        val sendingState = TicketState.Sending
        val sentState = TicketState.Send
        // For example, two sub-tickets in Sending state with coupons A and B give "A,B"; with
        // none, the remote call is skipped.
        val sendingCoupons = ticket.ticketList?.filter { it.ticketState == sendingState }
            ?.joinToString(",") { it.couponNo } ?: ""
        val statusList = if (!sendingCoupons.isEmpty()) {
            // Only coupons the server reports in Send state, compared without regard to case, and
            // that have a non-empty number are kept.
            remoteDataSource.getCouponList(sendingCoupons, ticket.contrNo)
                ?.filter { sentState.toString().equals(it.ticketState, ignoreCase = true) && !TextUtils.isEmpty(it.couponNo) }
                ?.map { it.couponNo!! } // Filter 검증통과 후 null 아님
        } else {
            null
        }

        // Null tells the caller that no coupon was confirmed as sent, so there is no updated
        // ticket.
        return if (statusList != null && statusList.isNotEmpty()) {
            updateTicketState(ticket, null, null, function = { sub ->
                if (statusList.contains(sub.couponNo)) with(TicketMapper) { sub.withSendState(stateOverride = sentState) } else sub
            })
        } else null
    }

    override fun getCachedTicketPage(parentDir: String, userData: String, page: Int?): TicketViewObjectList {
        // The local source returns the page count and that page's models as a pair.
        val (totalPages: Int, list: List<TicketData>) = localDataSource.listTickets(parentDir, userData, page)
        return TicketViewObjectList(totalPages, TicketMapper.asViewObjects(list, true, createTicketCallbacks()))
    }

    override fun useTicket(context: Context, parentTicket: TicketViewObject, useTickets: List<SubTicketViewObject>): TicketUseConfirmVO? {
        // With no network, this returns null without calling the server.
        if (ContextUtil.getNetworkType(context).equals("None", ignoreCase = true)) {
            return null
        }
        // The three comma lists run in the same order as useTickets, so the entries at each
        // position belong to one sub-ticket.
        val response = remoteDataSource.confirmUse(
            parentTicket.ticketNo,
            parentTicket.ownerCustNo,
            parentTicket.sellCustNo,
            useTickets.joinToString(",") { it.subTicketSeq },
            useTickets.joinToString(",") { it.branchCd },
            useTickets.joinToString(",") { it.couponNo }
        )
        // A null response from the server gives a null result.
        return response?.let { TicketMapper.toTicketUseConfirmVO(it) }
    }

    override fun sendSubTicket(subTicketViewObject: SubTicketViewObject, method: TicketSendMethod): TicketResultVO {
        // The send method is passed to the server as its string form.
        val validator = remoteDataSource.sendCoupon(
            subTicketViewObject.couponNo,
            subTicketViewObject.applicantSubSeq,
            method.toString()
        )
        return TicketMapper.toTicketResultVO(validator)
    }

    override fun saveTicketFile(parentDir: String, ticketData: TicketViewObject): Boolean {
        // The view object is converted back to its model and written under its own fileName, which
        // replaces any file with that name.
        val data = TicketMapper.asModel(ticketData)
        val json = JsonUtils.toJson(data)
        return localDataSource.saveTicketFile(parentDir, ticketData.fileName, json)
    }
}
