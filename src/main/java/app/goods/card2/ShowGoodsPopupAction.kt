/*
 * Shows the item's goods tooltip anchored to the view, using the stored rect or a zero rect at the
 * origin when none is set yet, with a fixed 25f value.
 */
package app.goods.card2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.viewmodel.TooltipHost

class ShowGoodsPopupAction(private val tooltipHost: TooltipHost, private val item: NewGoodsViewObject, private val view: View, private val rectState: MutableState<Rect?>): Function0<Unit> {
    override fun invoke() {
        tooltipHost.showGoodsTooltip(
            item.gdNo,
            view,
            rectState.value ?: Rect(0f, 0f, 0f, 0f),
            25f
        )
    }
}
