package velravex.holder

import net.sytador.common.domain.models.module.BeautyPromotionVO

internal class PromotionListLookup(private val promotions: List<BeautyPromotionVO>) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // The items have no content type; the item is only read.
        promotions[index]
        return null
    }
}
