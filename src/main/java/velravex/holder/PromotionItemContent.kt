/*
 * Renders one lazy list row: the brand of the promotion at the given index, marked selected when
 * that index equals selectedIndex, with clicks passed to onBrandSelect.
 */
package velravex.holder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.domain.models.module.BeautyPromotionVO

internal class PromotionItemContent(
    private val promotions: List<BeautyPromotionVO>,
    private val title: String,
    private val selectedIndex: Int,
    private val onBrandSelect: Function3<RenroBexVO, Int, Boolean, Unit>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Direct indexing throws for an index outside promotions, so callers must pass indices
        // within its size.
        val item = promotions[index]
        // A promotion without a brand renders nothing for its row.
        item.brand?.let {
            brandPromotionView(
                viewType = title,
                brand = it,
                index = index,
                isSelected = selectedIndex == index,
                onBrandClick = onBrandSelect
            )
        }
    }
}
