/*
 * Holds one level of child categories under a parent category code, plus whether that level is
 * shown expanded.
 */
package net.sytador.common.domain.models.common.category

data class CategoryListViewObject(
    val categoryList: List<CategoryViewObject>,
    val parentCategoryCode: String = "",
    val isExpanded: Boolean = false
) {
    /**
     * Overload, not override: `==` still uses the generated data-class equality, while this
     * matches only by parent code and list size, ignoring item contents and isExpanded.
     */
    fun equals(item: CategoryListViewObject): Boolean {
        return item.parentCategoryCode == parentCategoryCode
                && categoryList.size == item.categoryList.size
    }
}
