/*
 * Fetches shopping app information over the network and publishes each stage as an AppInfoState in
 * a LiveData. A request first emits a loading state that keeps the previous data. It then emits
 * either the response or a failure that again carries the previous data. Consumers mark states
 * handled, and a new request is refused until the latest state is handled and no longer loading.
 * Subscriptions go into the injected CompositeDisposable, whose owner disposes them.
 */
package app.appinfo

import androidx.lifecycle.MutableLiveData
import app.di.SchedulerHolder
import app.util2.EventHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.domain.models.Status

class AppInfoRepository(
    private val networkService: ApiService,
    private val schedulerProvider: SchedulerHolder,
    private val compositeDisposable: CompositeDisposable
) {

    val appInfoLiveData: MutableLiveData<AppInfoState> = MutableLiveData()

    /**
     * When false, requestAppInfo does nothing.
     */
    var enabled: Boolean = true

    fun buildIdfaParams(adId: String): Map<String, String> {
        return mapOf("idfa" to adId)
    }

    @Suppress("UNCHECKED_CAST")
    fun requestAppInfo(adId: String, prefLoginManager: LoginPreferences) {
        if ("Y" != AppInitializer.getPromotionFlag() && enabled) {
            // skip while the previous result is still unhandled or a request is loading
            with(appInfoLiveData.value) {
                if (this?.state?.isHandled == false || this?.state?.event?.status == Status.LOADING) return
            }
            val request = networkService.getShoppingAppInformation(buildIdfaParams(adId)) as Observable<ResponseData<SytadorShoppingAppInformation?>>
            // postValue is used for every emission, so the loading item, which startWith emits
            // synchronously on the subscribing thread, and later results all reach observers on
            // the main thread.
            request
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .startWith(ResponseData.Companion.loading(null, appInfoLiveData.value?.state?.event?.data, null))
                .subscribe({ data ->
                    appInfoLiveData.postValue(AppInfoState(EventHolder(data)))
                    // The stored gender is only overwritten, never first set: on a successful
                    // response both the stored and returned gender must be non-empty.
                    if (data.status == Status.SUCCESS && data.data?.gender.isNullOrEmpty().not() && prefLoginManager.lastLoginGender.isNullOrEmpty().not()) {
                        prefLoginManager.lastLoginGender = data.data?.gender
                    }
                }, { error ->
                    appInfoLiveData.postValue(AppInfoState(EventHolder(ResponseData.Companion.failure(null, appInfoLiveData.value?.state?.event?.data, error) as ResponseData<SytadorShoppingAppInformation?>)))
                    Logger.d(error)
                }).let { compositeDisposable.add(it) }
        }
    }
}
