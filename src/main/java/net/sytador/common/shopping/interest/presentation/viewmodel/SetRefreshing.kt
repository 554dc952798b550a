/*
 * Yields an OnRefresh effect with the given flag; refreshIfNotLoading sends it only when nothing
 * is loading.
 */
package net.sytador.common.shopping.interest.presentation.viewmodel

internal class SetRefreshing(private val isRefresh: Boolean) : () -> InterestViewModel.InterestEffect {
    override operator fun invoke(): InterestViewModel.InterestEffect {
        return InterestViewModel.InterestEffect.OnRefresh(isRefresh)
    }
}
