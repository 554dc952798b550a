package ui.category

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject

/**
 * The screen state behind the large / medium / small category rows: one flow per depth, the
 * depth ("lc", "mc", "sc") of each click, and the click and expand actions of the rows.
 */
interface CategoryActionHandler {
    val categoryLargeFlow: MutableStateFlow<CategoryListViewObject?>
    val categoryMediumFlow: MutableStateFlow<CategoryListViewObject?>
    val categorySmallFlow: MutableStateFlow<CategoryListViewObject?>

    /** The depth of the category last clicked. */
    val categoryDepthEvent: MutableSharedFlow<String>

    fun onCategoryClick(category: CategoryViewObject, analytics: AnalyticsDTO?)

    fun expandCategoryList(categoryList: MutableStateFlow<CategoryListViewObject?>, isExpanded: Boolean)
}
