/*
 * Renders a decorated title row in a recycled list by hosting Compose content inside the holder's
 * view. Each bind replaces that content, and link clicks go to the view model together with the
 * parent's context.
 */
package app.holder

import net.sytador.common.searchresult.clickUrlDefault
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.module.DecoVO
import net.sytador.common.searchresult.ModuleViewModelKt
import net.sytador.common.shopping.search.BaseViewHolder

class CommonTitleHolder(
    parent: ViewGroup,
    private val viewModel: ModuleViewModelKt
) : BaseViewHolder<Any>(
    ComposeView(parent.context)
) {
    private val urlHandler: (String) -> Unit

    init {
        (itemView as? ComposeView)?.apply {
            // The composition is disposed when the view detaches from the window or is released
            // from the recycled-view pool.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
        // This handler is built once per holder and passed to every bound title. It captures the
        // parent's context, not the context from composition.
        urlHandler = { url ->
            viewModel.clickUrlDefault(parent.context, url)
        }
    }

    override fun bindData(data: Any?) {
        // data must be a DecoVO or null.
        bindDeco(data as DecoVO?)
    }

    fun bindDeco(vo: DecoVO?) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                // A null item composes only the locals wrapper, so the row draws nothing.
                vo?.let {
                    CommonTitleContent(vo, urlHandler)
                }
            }
        }
    }
}
