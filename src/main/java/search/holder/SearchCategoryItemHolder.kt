/*
 * Shows one category search result in a list row by hosting Compose content in a ComposeView.
 * bindData casts the item, renderCategory replaces the composition under provideAppLocals, and a
 * tap hands the row's URL to the view model's openUrl.
 */
package search.holder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.domain.models.search.CategoryResultVO
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SearchCategoryItemHolder(
    parent: ViewGroup,
    viewModel: MoveSearchDialogViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    override fun bindData(data: Any?) {
        // Null renders nothing, and a non-null item of another type throws ClassCastException
        // here.
        renderCategory(data as CategoryResultVO?)
    }

    fun renderCategory(data: CategoryResultVO?) {
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(context = LocalContext.current) {
                data?.showCategoryItem(onUrlClick)
            }
        }
    }

    private val onUrlClick: (String) -> Unit = { url ->
        if (url.isNotEmpty()) {
            viewModel.openUrl(url)
        }
    }
}
