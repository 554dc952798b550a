/*
 * Shows a coupon row as Compose UI inside a RecyclerView view holder backed by a ComposeView. Each
 * bind replaces the content with a full-width bordered row that shows the first coupon's discount
 * rate and message. Tapping the row calls requestLogin on the view model. Theme dimensions, colors
 * and typography are read from AppLocals composition locals inside the provideAppLocals block.
 */
package sellershop.ui

import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import net.sytador.common.move.domain.models.sellershop.SellerShopCouponListObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SellerShopCouponViewHolder(parent: ViewGroup, private val shopMainViewModel: MoveSellerShopViewModel) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, not when the view
     * detaches. A recycled holder therefore keeps its composition across detach and reattach.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bindData(item: Any?) {
        // The item must be a SellerShopCouponListObject. A null item or one of another type makes
        // this cast throw a ClassCastException.
        showCoupons(item as SellerShopCouponListObject)
    }

    /**
     * Each call replaces the ComposeView's content with a composition built from the new items, so
     * rebinding a recycled holder shows the latest coupon.
     */
    fun showCoupons(items: SellerShopCouponListObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                val context = LocalContext.current
                val componentSpec = AppLocals.LocalExtendDimensions.current
                val colors = AppLocals.LocalExtendColors.current
                val typographys = AppLocals.LocalExtendTypography.current


                LaunchedEffect(Unit) {

                }
                // The outer container takes the full width and wraps its height. Its background
                // comes from a raw color resource id, and its padding from footerPadding.
                val modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colors.colorResource(2131099746))
                    .padding(componentSpec.iconSize.footerPadding)

                // Only the first coupon is shown. An empty coupon list makes first() throw a
                // NoSuchElementException.
                val item = items.coupon.first()

                Column(
                        modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val defaultColor = colors.colorResource(2131099724)
                    // remember keeps the same interaction source across recompositions. Because it
                    // is passed with indication set to null, taps show no visual feedback.
                    val interactionSource = remember { MutableInteractionSource() }

                    // The clip and the border share CornerShapes.shape8, so the outline follows
                    // the rounded corners. The border color matches the icon tint and text color
                    // below.
                    val modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The tap does the same thing for every coupon and never uses the
                            // coupon's data.
                            shopMainViewModel.requestLogin()
                        }
                        .height(componentSpec.iconSize.buttonHeight)
                        .clip(CornerShapes.shape8)
                        .border(
                            BorderStroke(componentSpec.strokeWidth, defaultColor),
                            CornerShapes.shape8
                        )
                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is tinted with defaultColor and is sized to the spacing16
                        // dimension. Its content description is empty.
                        Image(
                            painter = painterResource(id = com.sytador.library.R.drawable.ic_coupon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(componentSpec.spacing.spacing16),
                            contentScale = ContentScale.FillBounds,
                            colorFilter = ColorFilter.tint(defaultColor)
                        )
                        // This gap separates the icon from the texts. The two texts that follow
                        // have no gap between them.
                        Spacer(modifier = Modifier.width(componentSpec.spacing.spacing4))
                        // The discount rate uses a bold copy of the coupon text style, while the
                        // message uses the plain style in the same color.
                        Text(
                            text = item.discountRate, color = defaultColor,
                            style = typographys.couponText().copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(text = item.message, color = defaultColor, style = typographys.couponText())
                    }
                }
            }
        }
    }

}
