/*
 * Immutable data class collecting best-seller state: sections, three category levels with two
 * selected categories, a range, a goods list, and paging and scroll fields.
 */
package net.sytador.common.domain.models.home

import net.sytador.common.data.models.module.Section
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * Every property has a default, so a no-argument constructor builds an empty value. Nullable
 * title, analytics, section and list default to empty values rather than null, while the three
 * category objects and both selected categories default to null.
 */
data class BeautyBestSellerVO(
        val title: String? = "",
        val totalPage: Int = 0,
        val pvNumber: Int = 0,
        val analytics: String? = "",
        val section: List<Section>? = emptyList(),
        val largeCategory: CategoryListViewObject? = null,
        val mediumCategory: CategoryListViewObject? = null,
        val smallCategory: CategoryListViewObject? = null,
        val selectedLargeCategory: String? = null,
        val selectedMediumCategory: String? = null,
        val range: RangeViewObject = RangeViewObject(),
        val list: List<SectionGoodsItemViewObject>? = emptyList(),
        val height: Float = 0f,
        val initialPage: Int = 0,
        val pageCount: Int = 0,
        val canScroll: Boolean = false,
        val modified: Long = 0L
)
