package ui.category

import android.view.ViewGroup
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import compose.extension.scrollToMatchingItem
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.theme.AppLocals.provideAppLocals

/**
 * Recycler view holder whose ComposeView draws the medium category list collected from
 * categoryInterface's flow and scrolls the list so the selected entry is shown.
 */
class CommonMediumCategoryHolder(
    parent: ViewGroup,
    val categoryInterface: CategoryActionHandler,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Held on the holder so every setContent call reuses one LazyListState; null until the first
     * composition creates it.
     */
    private var listState: LazyListState? = null
    /**
     * First selected value the list was last scrolled for; the list-change effect compares against
     * it to skip repeat scrolls.
     */
    private var selectedValue: String = ""

    /**
     * Ignores the position argument and passes null as onCategoryClick's second argument.
     */
    private val categoryClickHandler: (CategoryViewObject, Int) -> Unit = { category, _ ->
        categoryInterface.onCategoryClick(category, null)
    }

    /**
     * Disposes the composition when the view leaves the window or the recycled view pool releases
     * it, which also cancels the collectors started in bindCategories.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun bindCategories(categoryListObject: CategoryListViewObject?) {
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(LocalContext.current) {
                listState = listState ?: rememberLazyListState()

                val currentCategoryList by categoryInterface.categoryMediumFlow.collectAsState()

                // Keyed on Unit, so this collector starts once per composition and reads the
                // latest collected list on each depth event.
                LaunchedEffect(Unit) {
                    categoryInterface.categoryDepthEvent.collect { type ->
                        // "lc" and "mc" selections leave the list position unchanged
                        if (type == "lc" || type == "mc") {
                            return@collect
                        }

                        val categoryList = currentCategoryList?.categoryList ?: return@collect
                        val listState = listState ?: return@collect
                        // Halts any running fling first so it does not carry the list past the
                        // jump.
                        listState.stopScroll()
                        listState.scrollToMatchingItem(categoryList) { it.selected }
                    }
                }

                // Reruns on each new list: a re-emitted list still selecting "A" does nothing,
                // while a switch to "B" scrolls and records "B".
                LaunchedEffect(currentCategoryList) {
                    val categoryList = currentCategoryList?.categoryList ?: return@LaunchedEffect
                    // With nothing selected this falls back to the empty string.
                    val firstSelectedValue = categoryList.firstOrNull { it.selected }?.value ?: ""
                    if (firstSelectedValue == selectedValue) return@LaunchedEffect

                    val listState = listState ?: return@LaunchedEffect
                    listState.stopScroll()
                    listState.scrollToMatchingItem(categoryList) { it.selected }
                    // Recorded only after scrolling, so an early return for a missing list state
                    // leaves the old value and a later emission can still scroll.
                    selectedValue = firstSelectedValue
                }

                // Nothing is drawn until the flow holds a non-null list.
                currentCategoryList?.let {
                    CommonMediumCategoryContent(
                        item = it,
                        onClickMediumCategory = categoryClickHandler,
                        state = listState ?: rememberLazyListState()
                    )
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // A non-null item of any other type throws ClassCastException here.
        bindCategories(data as CategoryListViewObject?)
    }
}
