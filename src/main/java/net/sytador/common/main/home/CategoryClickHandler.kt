/*
 * Handles a category tap on the home screen by passing the category value and position to the home
 * view model, then sending a home analytics event.
 */
package net.sytador.common.main.home

import net.sytador.common.domain.models.common.category.CategoryViewObject

class CategoryClickHandler(
    private val fragment: HomeFragment
) : (CategoryViewObject, Int) -> Unit {

    override fun invoke(category: CategoryViewObject, categoryPosition: Int) {
        onCategoryClicked(category, categoryPosition)
    }

    private fun onCategoryClicked(category: CategoryViewObject, categoryPosition: Int) {
        val homePagerModel: HomeViewModel = fragment.getHomeModel()
        // A null value is sent as an empty string.
        homePagerModel.onBeautyLargeCategorySelected(category.value ?: "", categoryPosition)


        // The label is the value followed by ",all" when the value is non-empty; otherwise it is
        // just "all".
        fragment.analyticsManager.sendGaEvent(fragment.getAnalyticsParams("category",
                if (category.value != null && category.value?.isNotEmpty() == true) "${category.value},${"all"}" else "all"), "home")
    }

}
