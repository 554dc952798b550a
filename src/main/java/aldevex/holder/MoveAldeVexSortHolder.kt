/*
 * Shows the currently selected sort option as one tappable Compose row inside a recycler list,
 * with its title and a down-arrow icon. Each bindItem call replaces the ComposeView's content, so
 * the row always reflects the latest bound sort list. Tapping anywhere on the row hands the whole
 * sort list to the view model. Colors, spacing and text styles come from the app locals provided
 * around the content.
 */
package aldevex.holder

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import app.R
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSortListObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveAldeVexSortHolder(
  parent: ViewGroup,
  private val viewModel: MoveAldeVexViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

  /**
   * Ties disposal of the composition to the view tree's lifecycle rather than to each detach from
   * the window.
   */
  init {
    (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
  }

  override fun bindData(item: Any?) {
    bindItem(item as MoveAldeVexSortListObject)
  }

  fun bindItem(viewObject: MoveAldeVexSortListObject) {
    (itemView as? ComposeView)?.setContent {
      provideAppLocals(LocalContext.current) {
        val sortList = viewObject.sortList
        val metrics = LocalExtendDimensions.current
        val colors = LocalExtendColors.current
        val typographies = LocalExtendTypography.current
        // remember keeps the same interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The first option with isSelected set; if none is selected, the row draws only its
        // background and padding.
        val currentSort = sortList.firstOrNull { it.isSelected }

        // The click has no indication, so taps show no ripple; padding comes after clickable, so
        // the padded area is tappable as well.
        Row(modifier = Modifier
          .background(colors.colorResource(R.color.primaryBg))
          .clickable(
            interactionSource = interactionSource,
            indication = null,
          ) {
            viewModel.setSortList(viewObject.sortList)
          }
          .padding(metrics.borderSpec.sectionPadding),
          horizontalArrangement = Arrangement.spacedBy(metrics.spacing.spacing4),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          currentSort?.run {
            Text(text = title,
              color = colors.colorResource(R.color.primary),
              style = typographies.materialTypo.body1)

            painterResource(id = R.drawable.ui_icon_arrow_down_24).also {
              // The sort title doubles as the icon's content description for accessibility.
              Image(painter = it, contentDescription = title)
            }
          }
        }
      }
    }
  }
}
