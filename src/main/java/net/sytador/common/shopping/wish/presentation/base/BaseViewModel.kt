/*
 * Gives view models a shared subscription group that is disposed along with them, plus read-only
 * LiveData signals for loading, refresh and exit; any thread may set these, because each setter
 * uses postValue.
 */
package net.sytador.common.shopping.wish.presentation.base

import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    protected val disposables = DisposableGroup()
    private val loading = MutableLiveData(false)
    /**
     * Has no initial value, so observers see nothing until the first trigger, and the triggers
     * only ever post true.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    private val exitTrigger = MutableLiveData<Boolean>()

    fun isLoading(): LiveData<Boolean> = loading
    fun refreshTriggered(): LiveData<Boolean> = refreshTrigger
    fun exitTriggered(): LiveData<Boolean> = exitTrigger
    fun showLoading() = loading.postValue(true)
    fun hideLoading() = loading.postValue(false)
    fun triggerRefresh() = refreshTrigger.postValue(true)
    fun triggerExit() = exitTrigger.postValue(true)

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
