/*
 * Yields an OnRefresh action carrying the refresh flag fixed at construction; RefreshOffState is
 * the single shared object for the constant false case.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnRefresh as RefreshChanged

class RefreshFlagProvider(
    private val isRefreshing: Boolean
) : () -> MainAction {

    override fun invoke(): MainAction = RefreshChanged(isRefreshing)

}
