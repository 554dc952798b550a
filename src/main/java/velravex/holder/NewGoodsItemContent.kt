/*
 * Renders one new-goods row of a lazy Compose list by taking the goods object at the row index and
 * passing it, with the shared items and callbacks, to goodsItemContent.
 */
package velravex.holder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.sytador.common.domain.models.goods.NewGoodsViewObject

class NewGoodsItemContent(
    private val goods: List<NewGoodsViewObject>,
    private val items: List<*>,
    private val onClick: (NewGoodsViewObject, Int) -> Unit,
    private val function3: Function3<NewGoodsViewObject, Int, Boolean, Unit>,
    private val function: Function7<NewGoodsViewObject, Int, String, String, String, String, Int, Unit>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Override
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside goods, so the list's item count must match its size.
        val goodsViewObject = goods[index]
        goodsItemContent(items, onClick, function3, function, goodsViewObject, index, false)
    }
}
