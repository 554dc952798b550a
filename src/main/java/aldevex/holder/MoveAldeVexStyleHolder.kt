/*
 * A RecyclerView view holder that hosts Compose content showing a horizontal row of tappable style
 * chips. bindData casts the bound item and passes its style list to renderItem, which provides the
 * app's theme locals and forwards each tap to the view model as a StyleSelectedEvent. The row
 * scrolls the selected chip into view each time it receives a new list. The chips keep no
 * selection state of their own: how each one looks follows its isSelected flag, and null counts as
 * not selected.
 */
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
import net.sytador.common.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import kotlinx.coroutines.launch
import app.ui.theme.CornerShapes
import app.ui.theme.AppLocals.LocalExtendColors as LocalColorResources
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalDimensionResources
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypographyResources
import compose.extension.applyIf
import compose.extension.nestedScrollConnection
import compose.extension.scrollToMatchingItemCentered
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleObject

/**
 * itemView is always the ComposeView built here from the parent's context, so the ComposeView
 * casts in init and renderItem succeed.
 */
class MoveAldeVexStyleHolder(private val parent: ViewGroup, private val viewModel: MoveAldeVexViewModel)
    : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.apply {
            // With this strategy the composition survives detach and reattach while rows are
            // recycled, and is disposed only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bindData(data: Any?) {
        // This is an unchecked cast, so null or any other item type throws here instead of
        // rendering.
        renderItem(data as MoveAldeVexStyleListObject)
    }

    fun renderItem(item: MoveAldeVexStyleListObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                StyleListContent(item.styleList) {
                    // The tap only emits an event. A chip looks selected only after a later bind
                    // delivers a list with isSelected updated.
                    viewModel.emitEvent(StyleSelectedEvent(it))
                }
            }
        }
    }
}

@Composable
private fun StyleListContent(
    list: List<MoveAldeVexStyleObject>,
    callback: (MoveAldeVexStyleObject) -> Unit,
) {
    val dimensions = LocalDimensionResources.current
    val colors = LocalColorResources.current
    val typography = LocalTypographyResources.current

    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // One interaction source is shared by every chip, and with indication set to null taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Bring the selected style into view whenever the list changes
    LaunchedEffect(list) {
        // The predicate picks the first item whose isSelected is true. If no item is selected, the
        // helper decides what happens.
        coroutineScope.launch {
            lazyListState.scrollToMatchingItemCentered(
                list,
                { it.isSelected == true }
            )
        }
    }

    LazyRow(
        modifier = Modifier
            .nestedScrollConnection(lazyListState)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.colorResource(id = R.color.background_white_20)),
        state = lazyListState,
        contentPadding = dimensions.borderSpec.sectionPadding,
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.spacing8),
    ) {
        items(list,
            key = { item -> item.styleCode }
        ) { item ->
            Box(
                modifier = Modifier
                    .clickable(interactionSource = interactionSource, indication = null) {
                        callback.invoke(item)
                    }
                    .applyIf(item.isSelected != true) {
                        // Only unselected chips get the gray outline, drawn with the same shape as
                        // the clip and background so the edges line up.
                        border(
                            BorderStroke(
                                dimensions.strokeWidth,
                                colors.colorResource(id = R.color.line_gray_20)
                            ), shape = CornerShapes.shape20
                        )
                    }
                    .clip(CornerShapes.shape20)
                    .background(
                        if (item.isSelected == true) colors.colorResource(id = R.color.key)
                        else colors.colorResource(
                            id = R.color.background_white_20
                        ),
                        CornerShapes.shape20
                    )
                    .padding(PaddingValues(horizontal = dimensions.spacing.spacing12, vertical = dimensions.spacing.spacing6)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = item.styleName,
                    color = colors.colorResource(
                        id = if (item.isSelected == true) R.color.background_white_20
                        else R.color.key
                    ),
                    style = typography.materialTypo.body1
                )
            }

        }
    }
}
