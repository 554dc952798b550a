/*
 * Wraps the banner height and banner content list given at construction into an OnShowBannerList
 * action; each call returns a new action carrying the same two values.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnShowBannerList as ListLoaded

class ListLoadedStateProvider(
    private val bannerHeight: Int,
    private val bannerDataList: List<WelteNorMainDataViewObject.WelteNorContentViewObject>
) : () -> MainAction {

    override fun invoke(): MainAction = ListLoaded(bannerHeight, bannerDataList)

}
