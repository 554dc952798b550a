/*
 * Shows one banner as Compose content inside a list holder: a full-width image that opens the
 * item's link when tapped, with a thin divider below it. bindData casts the incoming item and
 * passes it to bindBanner. bindBanner sets the ComposeView's content again on every bind. It reads
 * dimensions and colors from the values AppLocals provides around the layout.
 */
package aldevex.holder

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.R
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.util2.AppUtils
import app.util2.ImageScaleType
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBannerObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * 셀러-프로모션형 배너 선언 홀더
 */
internal class AldeVexBannerHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * itemView is always the ComposeView handed to the superclass, so this cast succeeds and the
     * strategy is set once per holder.
     */
    init {
        (this.itemView as? ComposeView)?.apply {
            // The dispose strategy to use when this ViewComposition's window is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bindData(data: Any?) {
        // This cast also makes data usable as a MoveAldeVexBannerObject on the next line. A null
        // or any other type throws here, so only MoveAldeVexBannerObject items may be routed to
        // this holder.
        data as MoveAldeVexBannerObject
        bindBanner(item = data)
    }

    fun bindBanner(item: MoveAldeVexBannerObject) {
        (this.itemView as? ComposeView)?.apply {
            // Each bind replaces the previous composition, so a recycled holder shows only the
            // newest item.
            setContent {
                AppLocals.provideAppLocals(LocalContext.current) {
                    val context = LocalContext.current
                    val sp = AppLocals.LocalExtendDimensions.current
                    val color = AppLocals.LocalExtendColors.current
                    // remember keeps one interaction source across recompositions, and with
                    // indication = null the tap shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .background(color = color.colorResource(id = R.color.white)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        loadGlideImageFromUrl(item.imageUrl, modifier = Modifier
                            .fillMaxWidth()
                            .padding(sp.textSpec.containerPadding)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // context is the one read from LocalContext inside the provider,
                                // and the tap routes to item.connectUrl through it.
                                AppUtils.routeUrlSimple(context, item.connectUrl)
                            }) {
                            it.setImageScale(ImageScaleType.CENTER_CROP)
                        }
                        // The divider's thickness comes from sp.strokeWidth.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(sp.strokeWidth),
                            color.colorResource(id = R.color.checkbox_color))// line
                    }
                }
            }
        }
    }
}
