/*
 * Given a goods number, removes a type "G" guest wish entry built from the constructor values and
 * the model's product list and page name, then saves the item to the local recent repository.
 */
package net.sytador.common.module

import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.domain.models.wish.WishGuestGoods

class WishViewModelGuestGoodsCallback(
    private val model: WishViewModel,
    private val goodsNo: String,
    private val imageUrl: String,
    private val item: InterestItemListViewObject,
) : (String) -> Unit {

    override fun invoke(gdNo: String) {
        model.removeItemOfType(WishGuestGoods(goodsNo, "G", model.getProductList(), model.getPageName(), gdNo, imageUrl))
        model.getRecentRepository().insertInterestItemLocal(item)
    }
}
