/*
 * Shows an ad banner inside a list holder by hosting Compose content in its own ComposeView.
 * bindData casts the item and sets the content: an optional header, then a bordered card with an
 * image and an optional ad-info row. Taps on the image and on the ad-info row both go through
 * onCpmClick. onCpmClick opens the banner's connect URL and asks the view model to load CPM
 * banners with the analytics string. That string is read at tap time, so it carries whatever
 * bindAnalytics stored last.
 */
package renrobex

import android.text.TextUtils
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.holder.CommonTitleContent
import app.point.loadGlideImage
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.RenroBexAdBannerVO
import net.sytador.common.domain.models.module.RenroBexCPMInfoVO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The itemView is a new ComposeView built from the parent's context; the click lambdas below
 * capture parent and viewModel.
 */
class RenroBexAdBannerImageHolder(
    parent: ViewGroup,
    viewModel: ModuleViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            viewModel: ModuleViewModel,
        ): RenroBexAdBannerImageHolder =
            RenroBexAdBannerImageHolder(parent, viewModel)
    }

    /**
     * Starts as an empty string rather than null, but bindAnalytics can set it to null.
     */
    private var analytics: String? = ""

    init {
        (itemView as? ComposeView)?.apply {
            // Disposes the composition when the view leaves the window or the recycled-view pool
            // releases it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }
    }

    /**
     * An empty target URL makes the tap do nothing at all. Otherwise the URL is opened first, and
     * CPM banners are then loaded with the current analytics value.
     */
    private val onCpmClick: (String, RenroBexCPMInfoVO?) -> Unit = { targetUrl, cpmInfoVO ->
        if (!TextUtils.isEmpty(targetUrl)) {
            viewModel.openUrl(parent.context, targetUrl)
            viewModel.loadCpmBanners(cpmInfoVO, analytics)
        }
    }

    /**
     * Used for the header's "more" link; unlike onCpmClick, it neither checks for an empty URL nor
     * loads CPM banners.
     */
    private var onUrlLink: (String) -> Unit = { targetUrl ->
        viewModel.openUrl(parent.context, targetUrl)
    }

    fun bindBanner(vo: RenroBexAdBannerVO) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The header is drawn only when it is non-null and its title is non-empty.
                    vo.header?.let { header ->
                        if (!header.title.isNullOrEmpty()) CommonTitleContent(
                            item = header, onClickMore = onUrlLink,
                            modifier = Modifier.padding(top = 15.dp)
                        )
                    }
                    ImageContent(vo, onCpmClick)
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // The data must be a RenroBexAdBannerVO; null or any other type throws on this cast.
        bindBanner(data as RenroBexAdBannerVO)
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        super.bindAnalytics(analyticsDTO)
        // A null DTO, or a null analytics field, stores null here.
        analytics = analyticsDTO?.analytics
    }
}

@Composable
private fun ImageContent(vo: RenroBexAdBannerVO, onCpmClick: (String, RenroBexCPMInfoVO?) -> Unit) = with(AppLocals.LocalExtendColors.current) {
    val edgePadding = 15.dp
    // Only the top inset depends on hideTopPadding; start, end and bottom are always 15dp. With
    // hideTopPadding true, the card is padded 15/0/15/15 (start/top/end/bottom).
    val sidePadding = if (vo.hideTopPadding) 0.dp else edgePadding
    val componentSpec = AppLocals.LocalExtendDimensions.current
    val bannerVO = vo.banner
    val adInfoVO = vo.adInfo
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The divider sits above the padded card and spans the full width.
        if (vo.hasTopLine) {
            Divider(color = colorResource(R.color.divider_line))
        }
        Column(
            modifier = Modifier
                .padding(start = edgePadding, top = sidePadding, end = edgePadding, bottom = edgePadding)
                .border(componentSpec.strokeWidth, colorResource(R.color.gray_D0D0D0), CornerShapes.shape12)
                .clip(CornerShapes.shape12),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            loadGlideImage(url = bannerVO.imageUrl, isAdultProduct = bannerVO.isAdult,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.13f)
                    .noRippleClickable{
                        onCpmClick(bannerVO.connectUrl, vo.cpmInfo)
                    })
            // The ad-info row appears only when adInfo is non-null, and its tap behaves like an
            // image tap.
            adInfoVO?.let { renroBexAdInfoVO ->
                RenroBexAdTitleContent(renroBexAdInfoVO) {
                    onCpmClick(bannerVO.connectUrl, vo.cpmInfo)
                }
            }
        }
    }
}
