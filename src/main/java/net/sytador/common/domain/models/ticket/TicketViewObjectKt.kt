@file:JvmName("TicketViewObjectKt")

package net.sytador.common.domain.models.ticket

/**
 * Builds a fixed sample ticket from hardcoded values only, so every call returns equal data. qty
 * is 2, matching the two sub tickets and the two ticket users.
 */
fun createTestTicketViewObject(): TicketViewObject {
    // SubTicketViewObject 리스트 생성
    val subTicket1 = SubTicketViewObject(
        idx = 0,
        itemSno = "51111",
        siteCode = "S",
        subName = "test sub name 1",
        subStartDate = "2024-08-10T06:25:39.000Z",
        subEndDate = "2024-08-10T06:25:39.000Z",
        venueCode = "Makuhari Messe",
        venueName = "山田花子",
        country = "ヤマダ ハナコ",
        address = "A통로 1층 10번",
        sellerPhone = "1111",
        itemImageUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        status = TicketState.Enable,
        subStartDateText = "2024.08.10 (수)",
        startDateString = "08.10",
        weekDay = "(수)",
        subTicketStartTime = "10:00",
        subTicketEndTime = "22:00",
        backgroundColor = "#FA8686",
        itemTitle = "test",
        itemSiteCode = 0,
        eTicket = true,
        owner = true,
        preview = false,
        false
    )

    // Differs from the first sub ticket in idx, backgroundColor, itemSiteCode, owner, preview and
    // the final positional flag, so both values of each flag are covered.
    val subTicket2 = SubTicketViewObject(
        idx = 1,
        itemSno = "51111",
        siteCode = "S",
        subName = "test sub name 1",
        subStartDate = "2024-08-10T06:25:39.000Z",
        subEndDate = "2024-08-10T06:25:39.000Z",
        venueCode = "Makuhari Messe",
        venueName = "山田花子",
        country = "ヤマダ ハナコ",
        address = "A통로 1층 10번",
        sellerPhone = "1111",
        itemImageUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        status = TicketState.Enable,
        subStartDateText = "2024.08.10 (수)",
        startDateString = "08.10",
        weekDay = "(수)",
        subTicketStartTime = "10:00",
        subTicketEndTime = "22:00",
        backgroundColor = "#FFCCCC",
        itemTitle = "test",
        itemSiteCode = 11112,
        eTicket = true,
        owner = false,
        preview = true,
        true
    )

    // TicketUserObject 리스트 생성
    val ticketUser1 = TicketUserObject(
        idx = 11111,
        sendName = "send name test",
        name = "上坂すみれ #1",
        sendPhone = "010-55959-2222",
        sendEmail = "test2@mail.example",
        sendMethod = listOf(TicketSendMethod.S, TicketSendMethod.M)
    )

    // Has a single send method and a phone number with a country prefix. The first user has two
    // methods, S and M.
    val ticketUser2 = TicketUserObject(
        idx = 11112,
        sendName = "send name test",
        name = "上坂すみれ",
        sendPhone = "+82-010-1111-1111",
        sendEmail = "test@mail.example",
        sendMethod = listOf(TicketSendMethod.M)
    )

    // TicketViewObject 생성하고 반환
    return TicketViewObject(
        itemSno = "101393866",
        itemTitle = "【KCON JAPAN 2024】【一次先行】【3-DAY PLUS】5月10日-12日, ZOZOMARINE STADIUM / Makuhari Messe",
        packNo = "1088392960",
        odSno = 101393866,
        validDateFrom = "2024-08-10T06:25:39.000Z",
        validDateTo = "2024-08-10T06:25:39.000Z",
        branchName = "Makuhari Messe",
        qty = 2,
        status = "E-Ticket",
        itemUrl = "https://img.shop.example/li/443/368/5623368443.g_400-w_g.jpg",
        subTicketList = listOf(subTicket1, subTicket2),
        allowReason = "",
        memo = "test",
        flag = 3,
        eticketDisplayDate = "2024.08.10 오전 10시 00분",
        eticketState = "",
        eticketTranState = "",
        ticketStatus = "",
        eticketStartDate = "",
        eticketEndDate = "",
        eTicket = false,
        guestTicket = false,
        ticketUserList = listOf(ticketUser1, ticketUser2),
        cancelLeadTimeDisplayDateText = "",
        timeLagFlag = true,
        eTicketDisplay = true,
        salesNotice = "日程:7/13(日) / 時間:12:00 / お一人様につき各回1枚のみご購入ください。最大3回分まで購入可能です。:確認・了承しました。 / 同じ回において複数枚購入されても、同伴や譲渡はできませんのでご注意ください。:確認・了承しました。 / 購入者のお名前を入力してください:1"
    )
}
