package velravex.holder

import net.sytador.common.domain.models.goods.NewGoodsViewObject

// Content type of a goods row: the item is looked up, no type is set
class NewGoodsItemKey(private val goods: List<NewGoodsViewObject?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here before null is returned.
        goods[index]
        return null
    }
}
