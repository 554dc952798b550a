/*
 * Combines a wish group-by item and its category group data into a Pair, with no state of its own,
 * so it can serve as a two-argument combiner.
 */
package net.sytador.common.shopping.wish.presentation.goods

import net.sytador.common.domain.models.wish.WishCategoryGroupData
import net.sytador.common.domain.models.wish.WishGroupByItem

internal object GroupZipFunction :
    (WishGroupByItem, WishCategoryGroupData) -> Pair<WishGroupByItem, WishCategoryGroupData> {
    override fun invoke(
        t1: WishGroupByItem,
        t2: WishCategoryGroupData,
    ): Pair<WishGroupByItem, WishCategoryGroupData> = t1 to t2
}
