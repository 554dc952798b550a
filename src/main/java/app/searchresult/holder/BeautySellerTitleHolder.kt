/*
 * A RecyclerView holder whose item view is a ComposeView. bindData casts the generic item to
 * BeautySellerTitleVO, and bindTitle sets new composition content that derives the title and
 * subtitle strings and passes them to BeautySellerTitleContent. The selected constructor flag is
 * forwarded as isTablet.
 */
package app.searchresult.holder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.BeautySellerTitleVO
import net.sytador.common.shopping.search.BaseViewHolder

class BeautySellerTitleHolder(parent: ViewGroup, private val selected: Boolean) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {
    /**
     * The composition is disposed when the view is detached or released from the recycled pool,
     * and the next bindTitle call's setContent builds it again.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        super.bindAnalytics(analyticsDTO)
    }

    override fun bindData(data: Any?) {
        // A non-null item of another type throws ClassCastException here, while null passes
        // through and yields empty strings.
        bindTitle(data as BeautySellerTitleVO?)
    }

    fun bindTitle(vo: BeautySellerTitleVO?) {
        (itemView as? ComposeView)?.setContent {
            // Supplies the locals that BeautySellerTitleContent reads for colors and typography.
            AppLocals.provideAppLocals(LocalContext.current) {
                val title = vo?.value ?: ""
                // Subtitle choice: with brandName "A" and brandDescription "B" it is "A B". With
                // only brandName it is "A". Otherwise it falls back to vo.subTitle or "". A null
                // vo gives "", which hides the header.
                val subTitle = vo?.let {
                    if (!vo.brandName.isNullOrEmpty() && !vo.brandDescription.isNullOrEmpty()) {
                        "${vo.brandName} ${vo.brandDescription}"
                    } else if (!vo.brandName.isNullOrEmpty()) {
                        "${vo.brandName}"
                    } else {
                        vo.subTitle ?: ""
                    }
                } ?: ""
                BeautySellerTitleContent(
                    title = title,
                    subTitle = subTitle,
                    isTablet = selected,
                )
            }
        }
    }
}
