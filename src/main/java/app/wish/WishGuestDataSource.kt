package app.wish

import io.reactivex.Single
import net.sytador.common.domain.models.wish.WishGuestGoods

/** The goods a guest (not logged in) added to the wish list, kept on the device. */
interface WishGuestDataSource {
    fun loadGuestWishGoods(): Single<List<WishGuestGoods>>
}
