package velravex.holder

import net.sytador.common.domain.models.goods.CatalogViewObject

// Content type of a catalog row: the item is looked up, no type is set
class CatalogItemKey(private val catalogs: List<CatalogViewObject?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here before null is returned.
        catalogs[index]
        return null
    }
}
