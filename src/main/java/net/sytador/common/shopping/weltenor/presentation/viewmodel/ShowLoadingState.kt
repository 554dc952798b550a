/*
 * Always yields OnLoading(true) from one shared object, matching a LoadingFlagProvider built with
 * true.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainAction.OnLoading as LoadingChanged

object ShowLoadingState : () -> MainAction {
    override fun invoke(): MainAction = LoadingChanged(true)
}
