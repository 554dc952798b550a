/*
 * Backs a shopping web screen: it parses delivery-address JSON using the login state, fetches a
 * login key and a notice count, stores the customer number for analytics and preferences, and
 * clears the network cache. Each network call runs in viewModelScope on Dispatchers.IO and catches
 * any Throwable, which is only logged. Login-key results go through loginKeyResult as one-shot
 * EventHolder wrappers: loading is set on the calling thread, then success or failure is posted.
 */
package net.sytador.common.newweb

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import analytics2.AnalyticsLogger
import app.util2.EventHolder
import usecase.BannerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sytador.common.data.mapper.web.WebDataMapper
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.domain.models.web.DeliveryAddressVO

class ShoppingWebViewModel(
    private val webRepository: BannerUseCase,
    val application: Application,
    val analyticsManager: AnalyticsLogger,
    private val gson: Gson
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Each update copies the previous state, so its other fields survive; a fresh state is built
     * only when none was set yet.
     */
    val loginKeyResult = MutableLiveData<ShoppingWebViewState>()
    /**
     * Only ever posted true, as a signal that the stored message count changed; the count itself
     * is read from AppPreferences.
     */
    private val _messageCount = MutableLiveData<Boolean>()
    val messageCount: LiveData<Boolean>
        get() = _messageCount

    /**
     * The current login flag goes to the mapper with the raw JSON, so a null or empty string is
     * handled there, not here.
     */
    fun parseDeliveryAddress(addressInfo: String?): DeliveryAddressVO? {
        val loginPreferences = LoginPreferences.getInstance(application)
        val isLoggedIn = loginPreferences.isLoggedIn
        return WebDataMapper.parseDeliveryAddress(gson, isLoggedIn, addressInfo)
    }

    fun requestLoginKey() {
        // model is the last key result, if any; it is kept in the loading and failure events so
        // the UI can keep showing it.
        val currentData = loginKeyResult.value
        val model = currentData?.loginKeyByValueResult?.event?.data

        val event = EventHolder(ResponseData.loading(null, model, null))
        val newState = loginKeyResult.value?.copy(loginKeyByValueResult = event)
            ?: ShoppingWebViewState(loginKeyByValueResult = event)
        // setValue, not postValue, so this method must be called on the main thread.
        loginKeyResult.value = newState

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val loginKey = LoginPreferences.getInstance(application).loginKeyValue
                // A missing stored key makes !! throw here, and the catch below turns that into a
                // failure event.
                val data = webRepository.getLoginKey(loginKey!!)
                val successEvent = EventHolder(data)
                val updatedState =
                    loginKeyResult.value?.copy(loginKeyByValueResult = successEvent)
                        ?: ShoppingWebViewState(loginKeyByValueResult = successEvent)
                loginKeyResult.postValue(updatedState)
            } catch (e: Throwable) {
                Logger.d(e)
                val errorEvent = EventHolder(ResponseData.failure(null, model, e))
                val updatedState = loginKeyResult.value?.copy(loginKeyByValueResult = errorEvent)
                    ?: ShoppingWebViewState(
                        loginKeyByValueResult = EventHolder(ResponseData.failure(null, null, e))
                    )
                loginKeyResult.postValue(updatedState)
            }
        }
    }

    /**
     * Only a non-null count is stored, both as the state string and as the number, before the
     * signal is posted; a null notice or count changes nothing.
     */
    fun refreshMessageCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val model = webRepository.fetchNotice()
                val messageCount = model?.messageCount()
                messageCount?.let {
                    AppPreferences.getInstance(application).setQpostState(it.toString())
                    AppPreferences.getInstance(application).qpostMessageCount = it
                    _messageCount.postValue(true)
                }
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
    }

    /**
     * Without a key or login info the stored number is cleared to empty. Otherwise a non-empty
     * encCustNo is stored at once, and the key is exchanged through getAuthKey in the background
     * only when encCustNo is empty. An empty key with login info but no encCustNo does nothing.
     */
    fun syncCustNo(context: Context, keyValue: String, loginInfoJson: LoginInfoData?) {
        val encCustNo: String? = loginInfoJson?.encCustNo

        if (TextUtils.isEmpty(keyValue) && loginInfoJson == null) {
            AppPreferences.getInstance(application).putStringPref("user_cust_no", "")
        } else {
            if (!TextUtils.isEmpty(encCustNo)) {
                analyticsManager.setAiquaUserId(context, encCustNo)
                AppPreferences.getInstance(application).putStringPref("user_cust_no", encCustNo)
            } else if (!TextUtils.isEmpty(keyValue)) {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val custNo = webRepository.getAuthKey(keyValue)
                        analyticsManager.setAiquaUserId(context, custNo)
                        AppPreferences.getInstance(application).putStringPref("user_cust_no", custNo)
                    } catch (e: Throwable) {
                        Logger.d(e)
                    }
                }
            }
        }
    }

    fun deleteNetworkCache() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                webRepository.clearCache()
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
    }

    /**
     * Exceptions from dispose are logged so that clearing still finishes.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            disposables.dispose()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
