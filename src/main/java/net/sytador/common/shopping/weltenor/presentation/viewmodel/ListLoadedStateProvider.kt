package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnShowBannerList as ListLoaded

/**
 * Holds banner height and data until invoked, then wraps them unchanged.
 */
class ListLoadedStateProvider(
    private val bannerHeight: Int,
    private val bannerDataList: List<Any>
) : () -> MainAction {

    override fun invoke(): MainAction = ListLoaded(bannerHeight, bannerDataList)

}
