/*
 * Turns emitted page indices into calls to onBrandSelected with the brand at that index and false
 * as the third argument.
 */
package velravex.holder

import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.domain.models.module.BeautyPromotionVO

internal class BrandSelectCollector(
    private val first: Int,
    private val promotions: List<BeautyPromotionVO>,
    private val onBrandSelected: Function3<RenroBexVO, Int, Boolean, Unit>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        value.let { nextIndex ->
            if (nextIndex != first) {
                // No call is made for an index equal to first, an index out of range, or a
                // promotion without a brand.
                promotions.getOrNull(nextIndex)?.brand?.let { nextItem ->
                    onBrandSelected.invoke(nextItem, nextIndex, false)
                }
            }
        }
    }
}
