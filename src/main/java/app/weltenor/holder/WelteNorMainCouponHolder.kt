/*
 * Renders a coupon section inside a RecyclerView row by hosting Compose content in a ComposeView.
 * The content reads the main view model's state flow for the expanded flag and for the coupon data
 * held by the last list item of view type 202. It copies both into remembered state, which a
 * LaunchedEffect refreshes on each new state. Coupon taps go to the coupon view model's download,
 * and expand toggles go back to the main view model as an event, so the expanded flag lives in
 * that view model's state rather than in the row.
 */
package app.weltenor.holder

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.R
import app.listutil.findLastOfViewType
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.weltenor.domain.models.WelteNorMainViewObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WelteNorMainCouponHolder(parent: ViewGroup, private val viewModel: WelteNorMainViewModel, private val couponViewModel: MoveCouponViewModel)
    : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Disposing the composition only when the view tree's lifecycle is destroyed keeps it alive
     * while the row is detached and reattached during recycling.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bindData(item: Any?) {
        // Throws ClassCastException if the item is null or not a WelteNorMainViewObject.
        bindContent(item as WelteNorMainViewObject)
    }

    fun bindContent(item: WelteNorMainViewObject) {
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(LocalContext.current) {
                val dimensions = LocalExtendDimensions.current
                val colors = LocalExtendColors.current

                // Only the presence of this row's own coupon decides what is drawn; the coupons
                // actually listed come from the shared item found in the view model state, not
                // from this item.
                val couponResult = item.data?.coupon

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensions.stateLayerSpec.padding)
                    .background(colors.colorResource(R.color.white)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    if (couponResult != null) {
                        val uiState by viewModel.getStateFlow().collectAsState()

                        // Seeded from the state at first composition; remember keeps the value
                        // across recompositions, so the LaunchedEffect below must update it when
                        // uiState changes.
                        val isCouponExpandedNewState = remember { mutableStateOf(uiState?.couponExpanded ?: false) }
                        // 202 is the view type of the list item that carries the shared coupon data
                        val couponSharedDataNewState = remember {
                            mutableStateOf((uiState?.recyclerItems?.findLastOfViewType(202)?.value?.item as? WelteNorMainViewObject)?.data?.coupon)
                        }
                        val couponListNewState = remember {
                            mutableStateOf(couponSharedDataNewState.value?.couponList ?: emptyList())
                        }

                        // Restarts whenever a new uiState object arrives and copies the expanded
                        // flag, the shared coupon data and its list into the remembered states;
                        // without it they would keep their first values.
                        LaunchedEffect(uiState) {
                            isCouponExpandedNewState.value = uiState?.couponExpanded ?: false

                            couponSharedDataNewState.value = (uiState?.recyclerItems?.findLastOfViewType(202)?.value?.item as? WelteNorMainViewObject)?.data?.coupon
                            couponListNewState.value = couponSharedDataNewState.value?.couponList ?: emptyList()
                        }

                        // A missing shared coupon counts as nothing more to load, so every coupon
                        // after the first is then shown.
                        val hasMore = couponSharedDataNewState.value?.hasMore ?: false
                        // The first coupon is always shown; the rest only when there is nothing more to load or the list is expanded
                        CouponTotalBox(list = couponListNewState.value.take(1),
                            onClickCouponData = { couponViewModel.downloadCoupon(it) })

                        // Example: four shared coupons with hasMore true and not expanded show
                        // only the first; once expanded, the other three appear in this second
                        // box.
                        val couponList = if (hasMore && !isCouponExpandedNewState.value) {
                            emptyList()
                        } else {
                            couponListNewState.value.drop(1)
                        }
                        // Falls back to an empty label when the meta or its button text is absent.
                        val more = item.meta?.moreBtn ?: ""
                        // A toggle here is sent as an event and comes back through uiState, which
                        // the LaunchedEffect then copies into isCouponExpandedNewState.
                        CouponTotalBox(list = couponList,
                            showMore = hasMore,
                            moreText = more,
                            isExpanded = isCouponExpandedNewState.value,
                            modifier = Modifier.padding(top = dimensions.spacing.top),
                            onClickCouponData = { couponViewModel.downloadCoupon(it) },
                            onExpandChange = {
                                viewModel.emitEvent(WelteNorMainViewModel.MainEvent.ChangeCouponExpanded(it))
                            })
                    } else {
                        // Without a coupon the row keeps a fixed height from the dimensions
                        // instead of collapsing to nothing.
                        Box(modifier = Modifier.height(dimensions.stateLayerSpec.height))
                    }
                }
            }
        }
    }
}
