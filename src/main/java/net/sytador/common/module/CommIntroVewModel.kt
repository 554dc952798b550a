/*
 * A ViewModel built around a ContentsManager2 that keeps private load, error and result LiveData
 * and a CompositeDisposable for its subscriptions.
 */
package net.sytador.common.module

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.sytador.qlibrary.contents.ContentsManager2

class CommIntroVewModel(private val contentsManager2: ContentsManager2) : ViewModel() {

    private val loadState = MutableLiveData<Any?>()
    private val errorState = MutableLiveData<String>()
    private val resultState = MutableLiveData<String?>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels every subscription added to disposables once the ViewModel is
        // cleared.
        disposables.dispose()
    }

    companion object
}
