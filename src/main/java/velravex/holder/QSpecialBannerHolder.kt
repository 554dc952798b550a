/*
 * Hosts the special banner module in a list view holder whose item view is a ComposeView. bindData
 * casts the incoming data and calls renderContent, which replaces the whole composition on every
 * bind. While the list is null or empty it shows skeleton placeholders; otherwise it shows an
 * optional header title above the banner stack. Header and banner clicks both send the URL to the
 * module view model's clickUrlDefault, using the parent's context.
 */
package velravex.holder

import net.sytador.common.searchresult.clickUrlDefault
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.QSpecialBannerListVO
import net.sytador.common.searchresult.ModuleViewModelKt
import net.sytador.common.shopping.search.BaseViewHolder

class QSpecialBannerHolder(parent: ViewGroup, private val mModuleViewModel: ModuleViewModelKt) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    /**
     * Both listeners capture the parent ViewGroup's context from construction time, so every
     * navigation runs with that context.
     */
    private var headerClickListener =  { url: String ->
        mModuleViewModel.clickUrlDefault(parent.context, url)
    }
    private var bannerClickListener =  { url: String ->
        mModuleViewModel.clickUrlDefault(parent.context, url)
    }

    fun renderContent(vo: QSpecialBannerListVO?) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                // Covers both a null vo and a null or empty list, showing three skeleton rows in
                // each case.
                if (vo?.list.isNullOrEmpty()) {
                    SkeletonContent(3)
                }
                else{
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        vo?.header?.let {
                            CommonTitleContent(it, headerClickListener)
                        }
                        // The list is non-empty here, but the safe-call chain cannot be
                        // smart-cast, so a fallback is still required for the non-null parameter.
                        QSpecialBannerContent(vo?.list ?: emptyList(), bannerClickListener)
                    }
                }
            }
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
    }

    override fun bindData(data: Any?) {
        // This cast throws ClassCastException for any non-null value of another type. Null passes
        // through and renders the skeleton.
        renderContent(data as QSpecialBannerListVO?)
    }
}
