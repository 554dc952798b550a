/*
 * Hosts a search divider row in a ComposeView. bindData casts the item to SearchDividerVO, and
 * renderDivider replaces the composition, showing SearchDivider under provideAppLocals only when
 * the item is non-null.
 */
package search.holder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.domain.models.search.SearchDividerVO
import net.sytador.common.shopping.search.BaseViewHolder

class SearchDividerHolder(
    parent: ViewGroup,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    override fun bindData(data: Any?) {
        renderDivider(data as SearchDividerVO?)
    }

    fun renderDivider(data: SearchDividerVO?) {
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(context = LocalContext.current) {
                data?.let { SearchDivider(it) }
            }
        }
    }
}
