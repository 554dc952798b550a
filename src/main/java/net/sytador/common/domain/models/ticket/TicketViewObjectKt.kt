/*
 * Provides one top-level factory that builds a TicketViewObject by hand from two
 * SubTicketViewObject values and two TicketUserObject values, placed in ticketList and userList.
 * The JvmName annotation fixes the generated class name, so Java code calls the function as
 * TicketViewObjectKt.createTestTicketViewObject(). The function takes no parameters and reads no
 * fields or shared state; each call builds new objects from literals, so calls need no particular
 * order. The parent repeats the sub tickets' concertStartDate, concertEndDate, concertPlace and
 * imgUrl, while several strings such as releaseDate, giftAvailableDate and moreViewWebUrl are left
 * empty. Only subTicket2 and ticketUser2 share an applicantSubSeq, 11112; subTicket1 uses 0 and
 * ticketUser1 uses 11111.
 */
@file:JvmName("TicketViewObjectKt")

package net.sytador.common.domain.models.ticket

/**
 * Builds a fixed sample ticket from hardcoded values only, so every call returns equal data. applyCnt
 * is 2, matching the two sub tickets and the two ticket users.
 */
fun createTestTicketViewObject(): TicketViewObject {
    // SubTicketViewObject 리스트 생성
    val subTicket1 = SubTicketViewObject(
        ticketIndex = 0,
        couponNo = "51111",
        ticketType = "S",
        concertName = "test sub name 1",
        concertStartDate = "2024-08-10T06:25:39.000Z",
        concertEndDate = "2024-08-10T06:25:39.000Z",
        concertPlace = "Makuhari Messe",
        recvName = "山田花子",
        recvNmKatakana = "ヤマダ ハナコ",
        seatInfo = "A통로 1층 10번",
        subTicketNo = "1111",
        imgUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        ticketState = TicketState.Enable,
        concertDateWithWeek = "2024.08.10 (수)",
        concertSimpleDate = "08.10",
        concertDayOfWeek = "(수)",
        concertStartTime = "10:00",
        concertEndTime = "22:00",
        ticketColor = "#FA8686",
        ticketTypeText = "test",
        applicantSubSeq = 0,
        isShowSendButtonInAdmin = true,
        isShowDownloadButton = true,
        isShowSendButton = false,
        isShowSendTooltip = false
    )

    // Differs from the first sub ticket in ticketIndex, ticketColor, applicantSubSeq,
    // isShowDownloadButton, isShowSendButton and isShowSendTooltip, so both values of each flag are covered.
    val subTicket2 = SubTicketViewObject(
        ticketIndex = 1,
        couponNo = "51111",
        ticketType = "S",
        concertName = "test sub name 1",
        concertStartDate = "2024-08-10T06:25:39.000Z",
        concertEndDate = "2024-08-10T06:25:39.000Z",
        concertPlace = "Makuhari Messe",
        recvName = "山田花子",
        recvNmKatakana = "ヤマダ ハナコ",
        seatInfo = "A통로 1층 10번",
        subTicketNo = "1111",
        imgUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        ticketState = TicketState.Enable,
        concertDateWithWeek = "2024.08.10 (수)",
        concertSimpleDate = "08.10",
        concertDayOfWeek = "(수)",
        concertStartTime = "10:00",
        concertEndTime = "22:00",
        ticketColor = "#FFCCCC",
        ticketTypeText = "test",
        applicantSubSeq = 11112,
        isShowSendButtonInAdmin = true,
        isShowDownloadButton = false,
        isShowSendButton = true,
        isShowSendTooltip = true
    )

    // TicketUserObject 리스트 생성
    val ticketUser1 = TicketUserObject(
        applicantSubSeq = 11111,
        sendName = "send name test",
        recvNm = "上坂すみれ #1",
        recvTelNo = "010-55959-2222",
        recvEmail = "test2@mail.example",
        sendButtonList = listOf(TicketSendMethod.S, TicketSendMethod.M)
    )

    // The second user keeps the first user's sendName but changes applicantSubSeq to 11112, the
    // recipient name and email, and uses a phone number written with a +82 prefix. It lists only
    // TicketSendMethod.M, while ticketUser1 lists S and M, so the data has one user with a single
    // send method and one user with two.
    val ticketUser2 = TicketUserObject(
        applicantSubSeq = 11112,
        sendName = "send name test",
        recvNm = "上坂すみれ",
        recvTelNo = "+82-010-1111-1111",
        recvEmail = "test@mail.example",
        sendButtonList = listOf(TicketSendMethod.M)
    )

    // TicketViewObject 생성하고 반환
    return TicketViewObject(
        contrNo = "101393866",
        concertName = "【KCON JAPAN 2024】【一次先行】【3-DAY PLUS】5月10日-12日, ZOZOMARINE STADIUM / Makuhari Messe",
        gdNo = "1088392960",
        ticketNo = 101393866,
        concertStartDate = "2024-08-10T06:25:39.000Z",
        concertEndDate = "2024-08-10T06:25:39.000Z",
        concertPlace = "Makuhari Messe",
        applyCnt = 2,
        issueMethod = "E-Ticket",
        isOfflineTicket = false,
        imgUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        ticketList = listOf(subTicket1, subTicket2),
        img = "",
        fileName = "test",
        usableTicketCount = 3,
        concertDetailDate = "2024.08.10 오전 10시 00분",
        releaseDate = "",
        releaseDateString = "",
        giftAvailableDate = "",
        giftAvailableDateString = "",
        moreViewWebUrl = "",
        isDownloaded = false,
        isInDelivery = false,
        userList = listOf(ticketUser1, ticketUser2),
        redeemAvailableDate = "",
        useButton = true,
        useAllButton = true,
        optionInfo = "日程:7/13(日) / 時間:12:00 / お一人様につき各回1枚のみご購入ください。最大3回分まで購入可能です。:確認・了承しました。 / 同じ回において複数枚購入されても、同伴や譲渡はできませんのでご注意ください。:確認・了承しました。 / 購入者のお名前を入力してください:1"
    )
}
