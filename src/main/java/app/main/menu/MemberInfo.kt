/*
 * Builds the member summary for the menu: one main item with grade, name and profile address, and
 * a row of counted sub-items such as coupons and points. createMemberInfo reads base addresses
 * from AppInitializer.resourceInfo, labels from MyMainResources, counts from MyItemCountData4, and
 * grade and seller status from LoginInfoData. Each MemberInfoSubItem then formats its own count
 * against its cap.
 */
package app.main.menu

import net.sytador.common.R

import app.util2.DialogAction
import app.util2.DialogPart
import app.util2.PopupAction
import app.util2.PopupDTO
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.mymain.MyMainResources

data class MemberInfo(
    val mainItem: MemberInfoMainItem?,
    val subItems: List<MemberInfoSubItem>?
) : BehaviorType {
    companion object Factory {

        /**
         * data may be null, in which case every count arrives as null and is shown as "0".
         * loginInfoData is used without a null check.
         */
        fun createMemberInfo(
            resourceGetter: MyMainResources,
            data: MyItemCountData4?,
            loginInfoData: LoginInfoData
        ): MemberInfo {
            val webSiteUrl = AppInitializer.resourceInfo.webSiteUrl
            val memberDomain = AppInitializer.resourceInfo.memberDomain

            // The third argument is the display cap, so a coupon count of 1500 shows as "999+".
            // The point and money items cap at 99999 instead.
            val couponItem = MemberInfoSubItem(
                ItemType.COUPON,
                resourceGetter.getString(R.string.coupon),
                999,
                data?.couponCount(),
                "$webSiteUrl/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx"
            )

            val qPointItem = MemberInfoSubItem(
                ItemType.Q_POINT,
                resourceGetter.getString(R.string.qpoint),
                99999,
                data?.qPointCount(),
                "$webSiteUrl/gmkt.inc/Mobile/GBank/MemberPointHistory.aspx"
            )

            val qMoneyItem = MemberInfoSubItem(
                ItemType.Q_MONEY,
                resourceGetter.getString(R.string.qmoney),
                99999,
                data?.qMoneyCount(),
                "$webSiteUrl/gmkt.inc/Mobile/GBank/GRefundMoney.aspx"
            )

            val qTokenItem = MemberInfoSubItem(
                ItemType.Q_TOKEN,
                resourceGetter.getString(R.string.qtoken),
                999,
                data?.qTokenCount(),
                "$webSiteUrl/gmkt.inc/Mobile/GBank/ETokenInfo.aspx"
            )

            // Passing false for showDelimiter sets this item apart from the others, which keep the
            // default true. It is also last in both lists.
            val giftCardItem = MemberInfoSubItem(
                ItemType.GIFT_CARD,
                resourceGetter.getString(R.string.gift_card),
                999,
                data?.giftCardCount(),
                "$webSiteUrl/gmkt.inc/Mobile/My/QGift/QGiftBuy.aspx",
                false
            )

            // Resolved once here and reused for the main item's colour, label, icon and level.
            val memberLevel =
                MemberLevel.fromGradeAndKind(loginInfoData.userGrade, loginInfoData.memberKind)

            // Only sellers get the extra cash item, which carries a confirm popup in place of a
            // url.
            val subItems: List<MemberInfoSubItem> = if (loginInfoData.isSeller) {
                val popupMessages: Map<DialogPart, String> = mapOf(
                    DialogPart.BODY to resourceGetter.getString(R.string.poup_gcash_of_seller),
                    DialogPart.OK to resourceGetter.getString(R.string.btn_ok),
                    DialogPart.CANCEL to resourceGetter.getString(R.string.btn_cancel)
                )

                // OK navigates to the cash list page and CANCEL only dismisses, which matches the
                // button labels set just above.
                val popupActions: Map<DialogPart, PopupAction> = mapOf(
                    DialogPart.OK to PopupAction(
                        DialogAction.NAVIGATION,
                        "$webSiteUrl/gmkt.inc/GBank/GCashList.aspx?__ar=Y"
                    ),
                    DialogPart.CANCEL to PopupAction(DialogAction.DISMISS_ONLY)
                )

                val popup = PopupDTO(popupMessages, popupActions)

                val qCashItem = MemberInfoSubItem(
                    ItemType.Q_CASH,
                    resourceGetter.getString(R.string.qcash),
                    99999,
                    data?.qCashCount(),
                    popupDTO = popup
                )

                // List order is display order: the cash item sits between the token and gift card
                // items, so sellers get six entries and other members get five.
                listOf(couponItem, qPointItem, qMoneyItem, qTokenItem, qCashItem, giftCardItem)
            } else {
                listOf(couponItem, qPointItem, qMoneyItem, qTokenItem, giftCardItem)
            }

            // Levels without resources (GRAY, BLACK, GUEST) get an empty label and a null colour
            // and icon.
            return MemberInfo(
                MemberInfoMainItem(
                    "$memberDomain/mobile/myinfo/auth",
                    memberLevel.colorId,
                    memberLevel.levelNameResId?.let { resourceGetter.getString(it) } ?: "",
                    loginInfoData.myDisplayName,
                    memberLevel.drawableResId,
                    memberLevel
                ),
                subItems
            )
        }
    }
}
