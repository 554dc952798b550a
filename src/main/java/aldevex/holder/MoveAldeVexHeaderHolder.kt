/*
 * Shows a header row in a list holder whose item view is a ComposeView made from the parent's
 * context. Binding casts the untyped data to the header object, then replaces the view's
 * composition with a full-width gray box. The box holds a disclaimer line with a drawable beside
 * it, a spacer, the item's title and its description. Dimensions, colors and typography come from
 * AppLocals composition locals, which are provided around the content so the values read inside
 * resolve.
 */
package aldevex.holder

import net.sytador.common.R
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import app.point.ComposeWidgets
import app.ui.theme.AppLocals
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexHeaderObject
import net.sytador.common.shopping.search.BaseViewHolder

internal class MoveAldeVexHeaderHolder(parent: ViewGroup) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * With this strategy the composition survives the detach and reattach of recycling and is
     * disposed only when the view tree's lifecycle owner is destroyed.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bindData(data: Any?) {
        // The cast throws if the adapter passes null or any type other than
        // MoveAldeVexHeaderObject.
        bindHeader(data as MoveAldeVexHeaderObject)
    }

    /**
     * Each bind calls setContent again on the same recycled ComposeView, replacing whatever header
     * it showed before. Nothing is drawn if itemView is not a ComposeView.
     */
    fun bindHeader(item: MoveAldeVexHeaderObject) {
        (itemView as?ComposeView)?.setContent {
            // The locals read below are only available inside this block, so the whole layout must
            // stay within it.
            AppLocals.provideAppLocals(LocalContext.current) {
                // The three nested with blocks put iconSize, spacing, materialTypo and
                // colorResource in scope as receiver members; none of them is imported.
                with(AppLocals.LocalExtendDimensions.current) {
                    with(AppLocals.LocalExtendColors.current) {
                        with(AppLocals.LocalExtendTypography.current) {
                            // fillMaxWidth makes the gray background span the whole row, not just
                            // the text's width.
                            Box(
                                modifier = Modifier
                                    .background(colorResource(R.color.gray51_bg))
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // All three texts share the one inset taken from
                                // iconSize.headerPadding.
                                Column(
                                    modifier = Modifier
                                        .padding(iconSize.headerPadding),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // The disclaimer text is passed as trailing content along with
                                    // the drawable resource, with a start padding of
                                    // spacing.spacing4.
                                    ComposeWidgets.DrawableWrapper(
                                        startDrawableRes = R.drawable.ic_ebay_promotion,
                                        contentPadding = PaddingValues(start = spacing.spacing4)
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.ebay_promotion_valid_and_ending_disclaimer),
                                            color = colorResource(id = R.color.gray46_descript),
                                            style = materialTypo.button
                                        )
                                    }
                                    // Separates the disclaimer from the item's title by
                                    // iconSize.titleSpacing.
                                    Spacer(modifier = Modifier.height(iconSize.titleSpacing))
                                    // The title is the only text in blue and uses the larger h5
                                    // style.
                                    Text(
                                        text = item.title,
                                        color = colorResource(id = R.color.blue),
                                        style = materialTypo.h5
                                    )
                                    // The description reuses the disclaimer's gray color and
                                    // button style. It is pushed down by spacing.spacing4.
                                    Text(
                                        text = item.description,
                                        modifier = Modifier
                                            .padding(top = spacing.spacing4),
                                        color = colorResource(id = R.color.gray46_descript),
                                        style = materialTypo.button,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
