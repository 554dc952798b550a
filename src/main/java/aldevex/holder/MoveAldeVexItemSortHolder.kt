/*
 * Shows a list of sort options in a Compose-backed list holder and passes the user's choice to
 * MoveAldeVexViewModel. Binding casts the data to the sort list object and hands its sortList to
 * SortListContent inside AppLocals, so theme locals resolve. parentView is used only for its
 * context; the view model is kept for as long as the holder exists.
 */
package aldevex.holder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSortListObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

internal class MoveAldeVexItemSortHolder(
    private val parentView: ViewGroup,
    private val viewModel: MoveAldeVexViewModel,
) : BaseViewHolder<Any>(ComposeView(parentView.context)) {

    /**
     * The composition is disposed only when the view tree's lifecycle is destroyed, not on each
     * detach during recycling.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bindData(data: Any?) {
        // Throws if data is null or not a MoveAldeVexSortListObject.
        bindSortList(data as MoveAldeVexSortListObject)
    }

    /**
     * Rebinding replaces the previous content, so the list and its callback always match the
     * latest item.
     */
    fun bindSortList(item: MoveAldeVexSortListObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                SortListContent(
                    list = item.sortList
                ) {
                    // Each selection reaches the view model as a SelectSort event carrying the
                    // callback's argument.
                    viewModel.emitEvent(
                        MoveAldeVexViewModel.Event.SelectSort(it)
                    )
                }
            }

        }
    }

}
