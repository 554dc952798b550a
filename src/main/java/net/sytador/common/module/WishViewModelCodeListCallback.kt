/*
 * Copies a wish code list into WishListCache, then has WishViewModel save the group id and refresh
 * counts. Goods and catalogue numbers are always saved, while brand and shop numbers are saved
 * only when their flag is exactly "Y". The same flags decide which counts are refreshed, and every
 * cache write happens before any refresh.
 */
package net.sytador.common.module

import app.session.WishListCache
import net.sytador.common.domain.models.wish.WishListCodeObject

class WishViewModelCodeListCallback(
    private val cache: WishListCache,
    private val brandYn: String,
    private val sellCustYn: String,
    private val model: WishViewModel,
) : (WishListCodeObject?) -> Unit {
    override fun invoke(code: WishListCodeObject?) {
        // A null code saves empty lists rather than skipping the save.
        cache.saveGoodsList(code?.gdNos ?: emptyList())
        cache.saveCatalogList(code?.catalogueNos ?: emptyList())
        if ("Y" == brandYn) {
            cache.saveBrandList(code?.brandNos ?: emptyList())
        }
        if ("Y" == sellCustYn) {
            cache.saveShopList(code?.sellCustNos ?: emptyList())
        }
        model.saveWishGroupId()
        model.refreshGdNoCount()
        model.refreshCatalogueCount()
        if ("Y" == brandYn) {
            model.refreshBrandCount()
        }
        if ("Y" == sellCustYn) {
            model.refreshShopCount()
        }
    }
}
