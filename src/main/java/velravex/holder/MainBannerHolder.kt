/*
 * A view holder whose item view is a ComposeView: bindData casts the bound item and passes it to
 * renderBanner, which replaces the composition on each bind. The composition tracks window
 * attachment with a listener and shows a header plus a looping banner pager when the list is
 * non-empty, or a skeleton otherwise. Auto-advance depends on attachment, a press-driven pause
 * flag and the modified value, and a change in any of them restarts the timer. Header and banner
 * clicks both go through clickUrlDefault on the view model.
 */
package velravex.holder

import net.sytador.common.searchresult.clickUrlDefault
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals
import kotlinx.coroutines.delay
import net.sytador.common.domain.models.module.MainBannerListVO
import net.sytador.common.searchresult.ModuleViewModelKt
import net.sytador.common.shopping.search.BaseViewHolder

class MainBannerHolder(
    parent: ViewGroup,
    private val viewModel: ModuleViewModelKt
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    private val pageUrlHandler: (String) -> Unit = {
        viewModel.clickUrlDefault(parent.context, it)
    }
    private val itemUrlHandler: (String) -> Unit = {
        viewModel.clickUrlDefault(parent.context, it)
    }

    /**
     * The composition and its effects end when the view detaches or the holder is released from
     * the pool, so they do not outlive a recycled holder.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun renderBanner(vo: MainBannerListVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            val view = LocalView.current
            // The value is seeded from the current state because the listener only reports later
            // changes.
            var isAttached by remember { mutableStateOf(view.isAttachedToWindow) }
            var isPaused by remember { mutableStateOf(false) }

            // Keyed on view so the listener is re-registered if LocalView changes. onDispose
            // removes it so the view holds no reference to a disposed composition.
            DisposableEffect(view) {
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) { isAttached = true }
                    override fun onViewDetachedFromWindow(v: View) { isAttached = false }
                }
                view.addOnAttachStateChangeListener(listener)
                onDispose {
                    view.removeOnAttachStateChangeListener(listener)
                }
            }

            AppLocals.provideAppLocals(context) {
                if(vo?.list?.isNotEmpty() == true) {
                    // With more than one item the pager reports Int.MAX_VALUE pages, so
                    // currentPage + 1 never reaches an end. For example, 3 items give
                    // Int.MAX_VALUE pages, while 1 item gives 1 page.
                    val pagerState = rememberPagerState(initialPage = vo?.initialPage ?: 0) { if ((vo?.list?.size ?: 0) > 1) Int.MAX_VALUE else 1 }
                    // When modified changes, the pager jumps back to initialPage without
                    // animation.
                    LaunchedEffect(vo?.modified) {
                        pagerState.scrollToPage(vo?.initialPage ?: 0)
                    }
                    // Auto-advance the pager every 3 seconds while attached and not paused
                    LaunchedEffect(isAttached, vo?.modified, isPaused) {
                        if ((vo?.list?.size ?: 0) <= 1) return@LaunchedEffect

                        // isAttached is an effect key, so a later attach relaunches this block and
                        // starts the loop.
                        if (isAttached != true) return@LaunchedEffect

                        delay(3000)

                        while (true) {
                            // isPaused is also a key, so a press cancels the loop and a release
                            // restarts it with a fresh 3-second delay.
                            if (isAttached == true && !isPaused) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                            delay(3000)
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        vo?.header?.let {
                            CommonTitleContent(it, pageUrlHandler)
                        }
                        MainBannerContent(
                            items = vo?.list ?: emptyList(),
                            onClickBanner = itemUrlHandler,
                            pagerState = pagerState,
                            onPress = { isPaused = it }
                        )
                    }
                } else {
                    // Reached when vo is null or its list is null or empty.
                    SkeletonContent(3)
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // Null data renders the skeleton. Any other non-null type makes the cast throw.
        renderBanner(data as MainBannerListVO?)
    }
}
