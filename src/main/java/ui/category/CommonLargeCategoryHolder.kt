/*
 * Hosts a Compose list of large categories inside a recycled ComposeView, drawing whatever the
 * handler's categoryLargeFlow last emitted. The holder's listState is created in the first
 * composition and reused on later binds, so the scroll position carries over. Two effects scroll
 * that state to the selected category: one on each depth event other than "lc", and one when a
 * newly emitted list's selected value differs from the last one scrolled to. Clicks go to the
 * handler with a null second argument.
 */
package ui.category

import android.view.ViewGroup
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import compose.extension.scrollToMatchingItem
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.theme.AppLocals.provideAppLocals

class CommonLargeCategoryHolder(parent: ViewGroup,
                                val categoryInterface: CategoryActionHandler) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    /**
     * Stays null until the first composition assigns it, then every later composition and both
     * effects share this one instance.
     */
    private var listState: LazyListState? = null
    /**
     * Selected value from the last scroll, so a re-emitted list with the same selection causes no
     * extra scroll.
     */
    private var selectedValue = ""

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /**
     * Ignores the position argument.
     */
    private var onCategoryClick: (CategoryViewObject, Int) -> Unit = { clickCategory, _ ->
        categoryInterface.onCategoryClick(clickCategory, null)
    }

    override fun bindData(data: Any?) {
        // Data must be a CategoryListViewObject or null, or the cast throws.
        bindCategories(data as CategoryListViewObject?)
    }

    fun bindCategories(data: CategoryListViewObject?) {
        (itemView as? ComposeView)?.apply {
            setContent {
                provideAppLocals(LocalContext.current) {

                    if (listState == null) listState = rememberLazyListState()

                    // Starts as null, so no content is drawn until the flow emits.
                    val dataWrapper = categoryInterface.categoryLargeFlow.collectAsState(null)
                    // Keyed on Unit, so it starts once and keeps collecting until the composition
                    // is disposed.
                    LaunchedEffect(Unit) {
                        categoryInterface.categoryDepthEvent.collect {
                            if (it == "lc") return@collect

                            val categoryList = getCategoryListValue(dataWrapper)?.categoryList ?: return@collect
                            val state = listState ?: return@collect
                            // Halts any fling in progress so it cannot fight the programmatic
                            // scroll.
                            state.stopScroll()
                            state.scrollToMatchingItem(items = categoryList, selectedCategoryPredicate)
                        }
                    }

                    // Scrolls to the selected category once per change of the selected value
                    LaunchedEffect(getCategoryListValue(dataWrapper)) {
                        // Restarts on each new list value. If the last scroll was to "a" and the
                        // new list selects "b", it scrolls and stores "b"; a list that still
                        // selects "a" returns early.
                        val categoryList = getCategoryListValue(dataWrapper)?.categoryList ?: return@LaunchedEffect
                        // With no selected item, the value falls back to an empty string.
                        val selectedValue = categoryList.firstOrNull { it.selected }?.value ?: ""

                        if (selectedValue == this@CommonLargeCategoryHolder.selectedValue) return@LaunchedEffect

                        val state = listState ?: return@LaunchedEffect
                        state.stopScroll()
                        state.scrollToMatchingItem(items = categoryList, selectedValuePredicate)
                        this@CommonLargeCategoryHolder.selectedValue = selectedValue
                    }


                    // Content appears only after the flow has delivered a non-null list.
                    getCategoryListValue(dataWrapper)?.let {
                        CommonLargeCategoryContent(
                                item = it,
                                onClickLargeCategory = onCategoryClick,
                                state = listState ?: rememberLazyListState()
                        )
                    }
                }
            }
        }
    }

    private fun getCategoryListValue(state: State<CategoryListViewObject?>): CategoryListViewObject? {
        return state.value
    }

    /**
     * Both predicates match on the same selected flag.
     */
    private object selectedCategoryPredicate : (CategoryViewObject) -> Boolean {
        override fun invoke(categoryItem: CategoryViewObject): Boolean {
            return categoryItem.selected
        }
    }

    private object selectedValuePredicate : (CategoryViewObject) -> Boolean {
        override fun invoke(categoryItem: CategoryViewObject): Boolean {
            return categoryItem.selected
        }
    }


}
