package weltenor.holder

import net.sytador.common.data.models.module.SectionInfoItem
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * itemView is always the ComposeView created here, so the casts below succeed.
 */
class WelteNorTitleHolder(
    parent: ViewGroup,
    private val searchModel: SearchViewModel?
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        val composeView = itemView as? ComposeView
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so recycling keeps it.
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun bindDeco(deco: DecoData?) {
        val composeView = itemView as? ComposeView

        // Each bind replaces the previous content.
        composeView?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                val count = (searchModel?.fieldInfo?.get() as SectionInfoItem?)?.getCount() ?: 0
                // Hidden only when count is below 11, itemList is non-null and empty, promotion_yn
                // is empty and hasWelteNorFilter is false. A null itemList shows the info.
                val infoVisible = if (count < 11) {
                    if (searchModel?.itemList?.size == 0) {
                        searchModel.searchInfo?.promotion_yn != "" || hasWelteNorFilter()
                    } else {
                        true
                    }
                } else {
                    true
                }

                // Posts the first WELTENOR filter with its index. Nothing is posted when there is
                // none.
                WelteNorTitleHolderItem(deco, infoVisible) {
                    searchModel?.filterList?.withIndex()
                        ?.firstOrNull { FilterId.WELTENOR.equalsId(it.value.id) }
                        ?.let {
                            searchModel?.postIndexedValue(it)
                        }
                }
            }
        }
    }

    private fun hasWelteNorFilter(): Boolean {
        val apiName = searchModel?.apiName.orEmpty()
        val weltenorYn = searchModel?.searchInfo?.weltenor_yn

        // A null weltenor_yn passes this check, because only an empty value fails it.
        val isVisible = !"GetWelteNorSearchItems".equals(apiName, true)
                && !"GetWelteNorBestSeller".equals(apiName, true)
                && !"".equals(weltenorYn, true)
        // For GetWelteNorSearchItems this is true only when the filter is enabled by default.
        val isEnabled = "GetWelteNorSearchItems".equals(apiName, true) && searchModel?.isFilterEnabledByDefault() == true

        return isVisible || isEnabled
    }

    override fun bindData(data: Any?) {
        bindDeco(data as DecoData?)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            searchModel: SearchViewModel?
        ): WelteNorTitleHolder = WelteNorTitleHolder(
            parent,
            searchModel
        )
    }
}
