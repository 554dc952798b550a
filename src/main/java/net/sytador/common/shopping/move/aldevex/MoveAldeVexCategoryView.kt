/*
 * Hosts a Compose category list inside a classic Android view and keeps its scroll position in
 * step with a view model. Nothing renders until a model is passed to setViewModel. From then on,
 * the model's state flow supplies the categories and a requested scroll position, which is applied
 * to the list. When scrolling stops, the list's position goes back to the model as a ChangeScroll
 * event, and list actions become model events.
 */
package net.sytador.common.shopping.move.aldevex

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import aldevex.holder.CategoryListContent
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.shopping.move.aldevex.viewmodel.CategorySelectedEvent
import net.sytador.common.shopping.move.aldevex.viewmodel.ChangeScroll
import net.sytador.common.shopping.move.aldevex.viewmodel.Idle
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import compose.extension.needsScrollTo
import app.ui.theme.AppLocals.provideAppLocals

class MoveAldeVexCategoryView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    /**
     * Reading this before setViewModel throws, so Content touches it only after viewModelSet turns
     * true.
     */
    lateinit var mModel: MoveAldeVexViewModel
    // Compose state, so a model set after the first composition recomposes the view.
    private var viewModelSet by mutableStateOf(false)

    // Set while a programmatic scroll runs so that its end is not reported back as a user scroll.
    private var scrolling = false

    /**
     * A null model is ignored, which leaves any earlier model and the visibility flag unchanged.
     */
    fun setViewModel(model: MoveAldeVexViewModel?) {
        model?.let {
            mModel = it
            viewModelSet = true
        }
    }

    @Composable
    override fun Content() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        provideAppLocals(context) {
            fun syncScrollState(listState: LazyListState) {
                mModel.emitEvent(ChangeScroll(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset, false))
            }

            var showView by remember { mutableStateOf(false) }
            // showView follows viewModelSet through an effect, so the list first appears on the
            // frame after the model is set.
            LaunchedEffect(viewModelSet) { showView = viewModelSet }

            if (!showView) return@provideAppLocals

            // If the flow holds null, the model's initial state is used instead.
            val uiState = mModel.getStateFlow().collectAsState().value ?: mModel.createInitialState()

            var categories by remember { mutableStateOf<MoveAldeVexCategoriesObject?>(uiState.promotionItemCategoryObject) }

            val listState = rememberLazyListState()

            LaunchedEffect(uiState) {
                categories = uiState.promotionItemCategoryObject
                val scrollState = uiState.scrollState
                // The list scrolls only when the state asks for it through isHolder and
                // needsScrollTo reports that the list must move.
                if (scrollState.isHolder && listState.needsScrollTo(scrollState.firstIndex, scrollState.firstIndexOffset)) {
                    scrolling = true
                    listState.scrollToItem(scrollState.firstIndex, scrollState.firstIndexOffset)
                }
            }

            // Runs each time isScrollInProgress changes. When scrolling stops, the position is
            // reported unless scrolling is set, and every run clears the flag.
            LaunchedEffect(listState.isScrollInProgress) {
                if (!listState.isScrollInProgress && !scrolling) syncScrollState(listState)
                scrolling = false
            }

            // Nothing is drawn while categories is null.
            categories?.let { category ->
                CategoryListContent(
                    categories = category.categories,
                    onCategorySelected = { mModel.emitEvent(CategorySelectedEvent(it)) },
                    changeToDialog = { mModel.emitEvent(Idle.instance) },
                    resetScroll = { syncScrollState(listState) },
                    listState = listState
                )
            }
        }
    }
}
