/*
 * Draws a plain spacer block in a list using Compose inside the holder's view. The block is sized,
 * and optionally coloured, from an EmptyViewObject. Holders are made through the static factory
 * and report no analytics.
 */
package app.holder

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.common.category.EmptyViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class CustomEmptyHolder(parent: ViewGroup) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    companion object {
        @JvmStatic
        fun createHolder(parent: ViewGroup): CustomEmptyHolder {
            return CustomEmptyHolder(parent)
        }
    }

    /**
     * This override does nothing, so spacer rows send no analytics data.
     */
    override fun bindAnalytics(dto: AnalyticsDTO?) {
    }

    override fun bindData(data: Any?) {
        // The cast is to a non-nullable type, so data must be a non-null EmptyViewObject.
        bindEmpty(data as EmptyViewObject)
    }

    fun bindEmpty(item: EmptyViewObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                val colors = AppLocals.LocalExtendColors.current
                var modifier = Modifier
                    .height(item.height.dp)
                    .let {
                        // A width of 0 means fill the row. For example, width 120 gives a 120 dp
                        // wide box, while 0 stretches across the parent. The height is always used
                        // directly in dp.
                        if (item.width == 0f) {
                            it.fillMaxWidth()
                        } else {
                            it.width(item.width.dp)
                        }
                    }
                // The background is added only when a colour is set, and it is resolved through
                // the theme's extended colours. Without a colour the box draws nothing.
                item.color?.let {
                    modifier = modifier.background(colors.colorResource(it))
                }
                // The Box has no children and only takes up space.
                Box(modifier)
            }
        }
    }
}
