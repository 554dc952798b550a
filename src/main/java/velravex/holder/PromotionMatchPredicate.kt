package velravex.holder

import net.sytador.common.domain.models.module.BeautyPromotionVO

internal class PromotionMatchPredicate(
    private val promotions: List<BeautyPromotionVO>,
    private val index: Int
) : (BeautyPromotionVO) -> Boolean {
    override operator fun invoke(it: BeautyPromotionVO): Boolean {
        // An out-of-range index gives null, so no promotion matches and nothing is scrolled to.
        val currentPromotion = promotions.getOrNull(index)
        // Matches the promotion of the selected page so the list can scroll to it.
        return it == currentPromotion
    }
}
