/*
 * Reads and writes two remote notification flags, push receive and Q.Post mobile push use, and
 * exposes them through LiveData while caching them in AppPreferences. Each request builds a
 * parameter map around the stored login key, runs on an IO scheduler and delivers on the main
 * scheduler. Every subscription joins one CompositeDisposable that onCleared disposes. Load
 * methods turn the first character of a response into a boolean, and loadSettings combines both
 * flags, preferring cached preferences over the network. Update methods publish the raw response
 * as an EventHolder inside SettingState, and runCompletables clears keywords in two repositories.
 */
package net.sytador.common.shopping.setting

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.SchedulerHolder as SchedulerProvider
import app.util2.EventHolder
import app.keyword.KeywordRepository
import logging.Logger
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainSchedulers
import app.setting.SettingState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService

/**
 * The load methods use Schedulers.io and MainSchedulers directly, while runCompletables and the
 * update methods use the injected schedulerProvider.
 */
class SettingViewModel (
    val application : Application,
    private val networkService: ApiService,
    private val schedulerProvider: SchedulerProvider,
    private val repository: KeywordRepository,
    private val moveRepository: app.move.repository.KeywordRepository
) : ViewModel(){

    //source of the auth key for requests
    private val authPreference: LoginPreferences =
        LoginPreferences.getInstance(application)

    //holds request subscriptions
    private val disposables = CompositeDisposable()

    //setting, push & qpost value
    val stateLiveData : MutableLiveData<SettingState> = MutableLiveData(SettingState())

    //setting push value
    private val pushLiveDataLazy = lazy(FirstLiveDataSupplier)
    /**
     * Reading this getter forces the lazy, so the supplier creates the MutableLiveData on first
     * access and later reads return the same instance.
     */
    private val pushLiveDataValue: MutableLiveData<Boolean>
        get() = pushLiveDataLazy.value
    /**
     * Runs during construction, so pushLiveDataLazy must be declared above this line; the public
     * read-only view and the private mutable value are one object.
     */
    val pushLiveData : LiveData<Boolean> = pushLiveDataValue

    //setting Q.Post value
    private val qPostLiveDataLazy = lazy(ThirdLiveDataSupplier)
    private val qPostLiveDataValue: MutableLiveData<Boolean>
        get() = qPostLiveDataLazy.value
    val qPostLiveData : LiveData<Boolean> = qPostLiveDataValue

    //setting combined push and Q.Post value
    private val moveLiveDataLazy = lazy(SecondLiveDataSupplier)
    private val moveLiveDataValue: MutableLiveData<Boolean>
        get() = moveLiveDataLazy.value
    val moveLiveData : LiveData<Boolean> = moveLiveDataValue

    /**
     * Holds only auth_key; if the put throws, the error is logged and the map is returned without
     * it.
     */
    private fun buildAuthParams(): MutableMap<String, String> {
        val loginKey = authPreference.loginKeyValue
        val mapParams: ArrayMap<String, String> = ArrayMap<String, String>()
        try {
            mapParams["auth_key"] = loginKey
        } catch (e: Exception) {
            Logger.e(e)
        }
        return mapParams
    }

    /**
     * Same as buildAuthParams plus recv_flag carrying the caller's value unchanged, used by
     * updateRecvFlag.
     */
    private fun buildRecvFlagParams(recvFlag : String): MutableMap<String, String> {
        val loginKey = authPreference.loginKeyValue
        val mapParams: ArrayMap<String, String> = ArrayMap<String, String>()
        try {
            mapParams["auth_key"] = loginKey
            mapParams["recv_flag"] = recvFlag
        } catch (e: Exception) {
            Logger.e(e)
        }
        return mapParams
    }

    /**
     * Builds the same single auth_key map as buildAuthParams; loadQPostSetting uses it.
     */
    private fun buildAuthParamsForUpdate(): MutableMap<String, String> {
        val loginKey = authPreference.loginKeyValue
        val mapParams: ArrayMap<String, String> = ArrayMap<String, String>()
        try {
            mapParams["auth_key"] = loginKey
        } catch (e: Exception) {
            Logger.e(e)
        }
        return mapParams
    }

    /**
     * The caller's value is sent under the push_af key, not under a Q.Post-named key.
     */
    private fun buildPushAfParams(qPostAf : String): MutableMap<String, String> {
        val loginKey = authPreference.loginKeyValue
        val mapParams: ArrayMap<String, String> = ArrayMap<String, String>()
        try {
            mapParams["auth_key"] = loginKey
            mapParams["push_af"] = qPostAf
        } catch (e: Exception) {
            Logger.e(e)
        }
        return mapParams
    }

    //set push preference in viewModel
    fun loadPushSetting(){
        // Only the first character decides: "y" or "Yes" gives true and stores "Y" in appPushYn,
        // while "N" gives false and stores "N".
        val pushFlag = (networkService.getPushRecvFlag(buildAuthParams()) as Observable<String>).subscribeOn(Schedulers.io()).observeOn(MainSchedulers.getScheduler())

        val disposable = pushFlag.subscribe(
            { pushFlag : String? ->
                if (pushFlag!=null && pushFlag.isNotEmpty()){
                    pushLiveDataValue.value = pushFlag.get(0).equals('Y', true)
                    AppPreferences.getInstance(application).appPushYn = if (pushFlag.get(0).equals('Y', true)) "Y" else "N"
                }else{
                    // A null or empty response sets false but leaves appPushYn as it was.
                    pushLiveDataValue.value=false
                }
            },
            { error ->
                pushLiveDataValue.value=false
                // A failed request also shows false, so observers cannot tell an error from a
                // disabled flag.
                Logger.e(error)
            }
        )
        disposable.addTo(disposables)
    }

    //set qPost preference in viewModel
    fun loadQPostSetting(){
        // For Q.Post the enabling character is 'A', not 'Y': "A" or "a" gives true and stores "Y"
        // through setPushSettingValueRow, and any other first character gives false and "N".
        val qpostFlag = networkService.getMobilePushUse(buildAuthParamsForUpdate()) as Observable<String>

        val qpostDisposable = qpostFlag.subscribeOn(Schedulers.io()).observeOn(MainSchedulers.getScheduler()).subscribe(
            { qpostFlag : String? ->
                if (qpostFlag!=null && qpostFlag.isNotEmpty()){
                    qPostLiveDataValue.value = qpostFlag.get(0).equals('A', true)
                    AppPreferences.getInstance(application).setPushSettingValueRow(if (qpostFlag.get(0).equals('A', true)) "Y" else "N")
                }else{
                    // An empty response sets false and writes no preference.
                    qPostLiveDataValue.value=false
                }
            },
            { error ->
                qPostLiveDataValue.value=false
                Logger.e(error)
            }
        )
        qpostDisposable.addTo(disposables)
    }

    /**
     * Disposing here stops pending callbacks from setting LiveData after the ViewModel ends; a
     * failure is logged and super.onCleared still runs.
     */
    override fun onCleared() {
        try {
            disposables.dispose()
        }catch (e: Exception) {
            Logger.e(e)
        }
        super.onCleared()
    }

    //set both push and Q.Post preference in viewModel
    fun loadSettings() {
        // When both cached flags are non-empty, no request is made and the result is true only if
        // both equal "Y" exactly, with case counted.
        if (!AppPreferences.getInstance(application).appPushYn.isNullOrEmpty() && !AppPreferences.getInstance(application).qpostPushYn.isNullOrEmpty()){
            moveLiveDataValue.value = "Y" == AppPreferences.getInstance(application).appPushYn && "Y" == AppPreferences.getInstance(application).qpostPushYn
        }else{
            // One parameter map is shared by both requests.
            val params = buildAuthParams()
            val push = networkService.getPushRecvFlag(params) as Observable<String>
            val qpost = networkService.getMobilePushUse(params) as Observable<String>

            // zip emits only after both requests have emitted and pairs their first values, e.g.
            // ("Y", "a") gives true and ("Y", "N") gives false.
            val combinedDisposable = Observable.zip(push,qpost,
                BiFunction<String,String, Pair<String,String>>{ t1, t2 -> Pair(t1,t2) }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulers.getScheduler())
                .subscribe(
                    { pair ->
                    if (!pair.first.isNullOrEmpty() && !pair.second.isNullOrEmpty()){
                        moveLiveDataValue.value=(pair.first.get(0).equals('Y', true))&&(pair.second.get(0).equals('A', true))
                        // The two preferences are stored even when the combined result is false,
                        // so ("Y", "N") saves appPushYn "Y" and the row "N".
                        AppPreferences.getInstance(application).appPushYn = if (pair.first.get(0).equals('Y', true)) "Y" else "N"
                        AppPreferences.getInstance(application).setPushSettingValueRow(if (pair.second.get(0).equals('A', true)) "Y" else "N")
                    }else{
                        // If either response is empty, the result is false and neither preference
                        // is written.
                        moveLiveDataValue.value=false
                    }
                },
                { error ->
                    moveLiveDataValue.value=false
                })
            combinedDisposable.addTo(disposables)
        }
    }

    /**
     * Subscribes on the provider's IO scheduler, calls successAction or errorConsumer on its main
     * scheduler, and adds the subscription to disposables.
     */
    private fun subscribeCompletable(
        completable: Completable,
        successAction: Action,
        errorConsumer: Consumer<Throwable>
    ) {
        completable
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe(successAction, errorConsumer)
            .addTo(disposables)
    }

    // run the completables of both repositories
    fun runCompletables() {
        // The two deletions are subscribed independently, so they may finish in either order and
        // one failing does not stop the other.
        subscribeCompletable(
            moveRepository.deleteAllKeywords(), Action { runMoveCompletion() }, Logger::e
        )
        subscribeCompletable(
            repository.deleteAllKeywords(), Action { runRepositoryCompletion() }, Logger::e
        )
    }

    /**
     * Runs on the main scheduler after the move repository's deleteAllKeywords completes.
     */
    private fun runMoveCompletion() {

    }

    /**
     * Runs on the main scheduler after the keyword repository's deleteAllKeywords completes.
     */
    private fun runRepositoryCompletion() {

    }

    //Setting Push
    fun updateRecvFlag(recvFlag : String) {
        // The response is wrapped in an EventHolder and copied into the current state, keeping
        // qPostEvent as it was. The value is set directly because the result is observed on the
        // main scheduler.
        val networkObservable = (networkService.setPushRecvFlag(buildRecvFlagParams(recvFlag)) as Observable<Any>)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        // Subscription
        disposables.add(
            networkObservable
                .subscribe(
                    { pair ->
                        stateLiveData.value = stateLiveData.value?.copy(pushEvent = EventHolder(pair))
                    },
                    { error: Throwable ->
                        Logger.e(error)
                    }
                )
        )
    }

    //Setting Q.Post
    fun updateQPostAf(qPostAf : String) {
        // Mirrors updateRecvFlag but fills qPostEvent and keeps pushEvent; a fresh EventHolder
        // each time lets observers take every response once.
        val networkObservable = (networkService.setMobilePushUse(buildPushAfParams(qPostAf)) as Observable<Any>)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        // Subscription
        disposables.add(
            networkObservable
                .subscribe(
                    { pair ->
                        stateLiveData.value = stateLiveData.value?.copy(qPostEvent = EventHolder(pair))
                    },
                    { error: Throwable ->
                        Logger.e(error)
                    }
                )
        )
    }

}

/**
 * Used as the lazy initializer for pushLiveDataLazy; the LiveData it returns starts with no value
 * until a load method sets one.
 */
private object FirstLiveDataSupplier : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}

/**
 * Backs moveLiveDataLazy, the combined push and Q.Post value, despite the ordinal name.
 */
private object SecondLiveDataSupplier : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}

/**
 * Backs qPostLiveDataLazy; each supplier returns a new instance, so the three LiveData never share
 * state.
 */
private object ThirdLiveDataSupplier : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
