package app.goods.card2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.viewmodel.TooltipHost

// Shows the tooltip only once the bounds of the goods view are known
class GoodsBoundsClickAction(private val rectState: MutableState<Rect?>, private val tooltipHost: TooltipHost, private val item: NewGoodsViewObject, private val view: View): Function0<Unit> {
    /**
     * A null rect means the view has not been measured yet, so the click shows no tooltip.
     */
    override fun invoke() {
        val resolvedRect = rectState.value
        resolvedRect?.let {
            tooltipHost.showGoodsTooltip(item.gdNo, view, it, 25f)
        }
    }

}
