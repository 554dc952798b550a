package net.sytador.common.shopping.move

import net.sytador.common.domain.models.wish.WishGuestGoods
import net.sytador.common.newweb.CommWebManager

/**
 * Adds each guest wish item: type "G" as goods, any other type as catalogue.
 */
internal object GuestGoodsHandler : Function1<List<WishGuestGoods>, Unit> {
    override fun invoke(list: List<WishGuestGoods>) {
        // One request per item, with results discarded; an empty list sends nothing.
        list.forEach { guest ->
            if ("G" == guest.type) {
                CommWebManager.addWishListContents(
                    guest.code, "0", NoopStringCallback()
                )
            } else {
                CommWebManager.addWishListCatalogue(
                    guest.code, NoopStringCallbackB()
                )
            }
        }
    }
}
