/*
 * Splits a flat list into pages of six section items, numbered from 1, and hands them out one page
 * at a time. Every map operation is delegated to the wrapped map. putFashionBrandsFromList fills
 * the map, and makeNextFashionBrandCategoryItem reads one page and records it as the current page.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.module.SectionItem

class FashionBrandCategoryList(private val mapFashionBrand: MutableMap<Int, MutableList<SectionItem>> = mutableMapOf()) : MutableMap<Int, MutableList<SectionItem>> by mapFashionBrand {
    companion object {
        const val FASHION_GRID_COUNT = 6
    }

    /**
     * Only loadNextBrands changes this value, and it does so even when the requested page is
     * absent.
     */
    var currentPage: Int = 1
        private set

    fun loadNextBrands(requestPosition: Int): MutableList<SectionItem>? {
        currentPage = requestPosition
        return mapFashionBrand[requestPosition]
    }

    fun makeNextFashionBrandCategoryItem(nextBrandPosition: Int): FashionBrandCategoryItem? {
        val fashionBrands = loadNextBrands(nextBrandPosition)
        fashionBrands?.let {
            // The total page count is the map size, which equals the last page number only when
            // pages run from 1 with no gaps.
            val fashionBrandCategoryItem = FashionBrandCategoryItem(currentPage, mapFashionBrand.size, it)
            return fashionBrandCategoryItem
        }
        return null
    }

    fun putFashionBrandsFromList(list: List<*>) {
        if (list.isEmpty()) {
            return
        }
        try {
            val brandList = mutableListOf<SectionItem>()
            var count = 0
            var page = 1
            list.forEachIndexed { _, item ->
                // Elements that are not SectionItem are skipped
                val sectionItem = item as? SectionItem ?: return@forEachIndexed
                // With 14 items, pages 1 and 2 get six each and page 3 gets the last two. Each
                // page is stored as a copy because brandList is cleared and reused.
                if (count >= FASHION_GRID_COUNT) {
                    put(page, brandList.toMutableList())
                    count = 0
                    page++
                    brandList.clear()
                }
                brandList.add(sectionItem)
                count++
            }
            if (brandList.isNotEmpty()) {
                put(page, brandList.toMutableList())
            }
        } catch (e: Exception) {
        }
    }
}
