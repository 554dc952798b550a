package aldevex.holder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleListObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.move.aldevex.viewmodel.StyleSelectedEvent
import net.sytador.common.shopping.search.BaseViewHolder

class MoveAldeVexStyleHolder(private val parent: ViewGroup, private val viewModel: MoveAldeVexViewModel)
    : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.apply {
            // The composition outlives the view detaching while scrolling and is disposed only
            // when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bindData(data: Any?) {
        // Throws ClassCastException when data is null or another type.
        renderItem(data as MoveAldeVexStyleListObject)
    }

    fun renderItem(item: MoveAldeVexStyleListObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                StyleListContent(styles = item.styleList) {
                    viewModel.emitEvent(StyleSelectedEvent(it))
                }
            }
        }
    }
}
