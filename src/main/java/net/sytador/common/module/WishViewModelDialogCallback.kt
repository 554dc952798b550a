/*
 * Shows loading through WishViewModel when called; the given Disposable is not used.
 */
package net.sytador.common.module

import io.reactivex.disposables.Disposable

class WishViewModelDialogCallback(
    private val model: WishViewModel,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        model.showLoading()
    }
}
