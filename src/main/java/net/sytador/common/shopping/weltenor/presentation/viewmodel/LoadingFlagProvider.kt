/*
 * Yields an OnLoading action carrying the flag fixed at construction; ShowLoadingState and
 * HideLoadingState cover the constant true and false cases.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnLoading as LoadingChanged

class LoadingFlagProvider(
    private val isLoading: Boolean
) : () -> MainAction {

    override fun invoke(): MainAction = LoadingChanged(isLoading)

}
