/*
 * Hosts a Compose view inside a FrameLayout so that the beauty best-seller large-category list can
 * sit in a classic view hierarchy. The ComposeView is created and added once, and each bind call
 * replaces its content with the given item, click handler and scroll callback.
 */
package net.sytador.common.main.home

import net.sytador.common.domain.models.common.category.CategoryViewObject
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import home.holders.BeautyBestSellerLargeCategoryListView
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import app.ui.theme.AppLocals.provideAppLocals

class StickyCategoryContainer(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val composeView: ComposeView = ComposeView(context).apply {
        // Disposes the composition when the view leaves the window or a pooling container releases
        // it, so the bound content does not outlive its host.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        addView(composeView)
    }

    fun bind(item: BeautyBestSellerVO, onClickLargeCategory: (Int, CategoryViewObject) -> Unit, scrollSync: HomeCallback) {
        composeView.setContent {
            val context = LocalContext.current
            // The list state is saved with LazyListState.Saver, so the scroll position is kept
            // across recomposition and saved-state restore.
            val state = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

            provideAppLocals(context) {
                BeautyBestSellerLargeCategoryListView(
                    item = item,
                    onClickLargeCategory = onClickLargeCategory,
                    scrollSync = scrollSync,
                    lcLazyListState = state
                )
            }
        }
    }
}
