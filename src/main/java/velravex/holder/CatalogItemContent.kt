/*
 * Renders one catalog row of a lazy Compose list by taking the catalog at the row index and
 * passing it, with the shared items and callbacks, to catalogItemContent.
 */
package velravex.holder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.sytador.common.domain.models.goods.CatalogViewObject

class CatalogItemContent(
    private val catalogs: List<CatalogViewObject>,
    private val items: List<*>,
    private val onClick: (CatalogViewObject, Int) -> Unit,
    private val function3: Function3<CatalogViewObject, Int, Boolean, Unit>,
    private val function: Function7<CatalogViewObject, Int, String, String, String, String, Int, Unit>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Override
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside catalogs, so the list's item count must match its size.
        val catalog = catalogs[index]
        catalogItemContent(items, onClick, function3, function, catalog, index, false)
    }
}
