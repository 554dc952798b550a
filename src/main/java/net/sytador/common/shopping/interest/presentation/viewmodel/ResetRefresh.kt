/*
 * Yields an OnRefresh(false) effect, which loadPage sends to stop the refresh indicator.
 */
package net.sytador.common.shopping.interest.presentation.viewmodel

internal object ResetRefresh : () -> InterestViewModel.InterestEffect {
    override operator fun invoke(): InterestViewModel.InterestEffect {
        return InterestViewModel.InterestEffect.OnRefresh(false)
    }
}
