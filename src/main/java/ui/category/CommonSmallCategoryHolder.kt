/*
 * A list view holder whose item view is a ComposeView that shows CategoryContent. Binding casts
 * the data and installs Compose content that receives the holder itself. The content reads its
 * state through categoryInterface. The composition is disposed when the view detaches from the
 * window or is released from the recycled pool.
 */
package ui.category

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class CommonSmallCategoryHolder(parent: ViewGroup, val categoryInterface: CategoryActionHandler) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * The index argument is ignored, and null is always passed as the second argument.
     */
    internal val categoryClickHandler: (CategoryViewObject, Int) -> Unit = { model, _ ->
        categoryInterface.onCategoryClick(model, null)
    }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    override fun bindData(data: Any?) {
        // Throws for null or for any data that is not a CategoryListViewObject.
        renderContent(data as CategoryListViewObject)
    }

    /**
     * Each call replaces the ComposeView's content.
     */
    fun renderContent(item: CategoryListViewObject) {
        (itemView as? ComposeView)?.setContent {
            // Wraps the content in the app's composition locals for the current context.
            AppLocals.provideAppLocals(LocalContext.current) {
                CategoryContent(this@CommonSmallCategoryHolder)
            }
        }

    }

    companion object
}
