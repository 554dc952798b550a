/*
 * Data class wrapping a mutable list and delegating all MutableList calls to it; toList returns a
 * snapshot copy.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel

data class BestSellerCategories(val list: MutableList<BestSellerLargeMediumCategoryModel> = mutableListOf()): MutableList<BestSellerLargeMediumCategoryModel> by list {
    fun toList(): List<BestSellerLargeMediumCategoryModel> {
        return list.toList()
    }
}
