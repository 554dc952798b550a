/*
 * Always yields OnRefresh(false) from one shared object, matching a RefreshFlagProvider built with
 * false.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnRefresh as RefreshChanged

object RefreshOffState : () -> MainAction {

    override fun invoke(): MainAction = RefreshChanged(false)

}
