/*
 * Downloads a coupon and turns the server's result code into UI effects such as toasts, a
 * completion notice, a login redirect or a follow-up dialog. downloadCoupon and
 * downloadCouponWithPassword ask recentHistoryViewModel for a LiveData result and pass each
 * emission to handleDownloadResult, which dispatches on the code. Dialog effects carry lambdas
 * that call back into this view model to retry with a password, confirm and validate an SMS code,
 * or apply a shop event first, and each of these paths ends in another download. pendingCallback
 * is shared across the flow: it is stored when a download starts, handed on by retries, and used
 * and cleared in showResult. setLoading turns the loading flag on before each request and off once
 * a download result arrives.
 */
package net.sytador.common.shopping.move.aldevex.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import app.util2.DispatcherProvider
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.option.WebCouponResultData
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.viewmodels.BaseViewModel
import net.sytador.qlibrary.utils.UriHelper

class MoveCouponViewModel(
    private val application: Application,
    private val recentHistoryViewModel: RecentHistoryViewModel,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<MoveCouponViewModel.Event, MoveCouponViewModel.State, MoveCouponViewModel.Effect>(
    dispatcherProvider.ioDispatcher
) {

    /**
     * modified is set to System.nanoTime() on every reduce, so each new state differs from the
     * last even when isLoading keeps its value.
     */
    data class State(val modified: Long, val isLoading: Boolean = false) : UiState

    sealed class Effect : UiEffect {
        data class CouponDownloadComplete(
            val data: MoveCouponData,
            val isDownloaded: Boolean,
            val isExpired: Boolean,
        ) : Effect()

        data class ShowToast(val message: String) : Effect()

        /**
         * onSMSConfirm takes a country code, three phone-number parts and a result listener;
         * onCallback takes the entered code first, then the same phone values and listener.
         */
        data class ShowRequestMobileConfirmDialog(
            val onSMSConfirm: ((String, String, String, String, (Boolean) -> Unit) -> Unit),
            val onCallback: ((String, String, String, String, String, (Boolean) -> Unit) -> Unit),
        ) : Effect()

        data class ShowRequestPasswordDialog(val onCallback: (password: String) -> Unit) : Effect()

        data class ShowRequestWishDialog(
            val sellCustNoEnc: String,
            val onCallback: (() -> Unit),
        ) : Effect()

        data class StartActivityWithUrl(val url: String) : Effect()

        data class ShowHelpWebView(val usageUrl: String) : Effect()
    }

    sealed class Event : UiEvent

    /**
     * Set by downloadCoupon and set back to null by showResult; retries pass the current value
     * back in, so the caller's callback survives password, SMS and wish detours.
     */
    private var pendingCallback: ((MoveCouponData, Boolean, Boolean) -> Unit)? = null

    override fun createInitialState(): State = State(modified = 0L)

    override fun handleEvent(event: Event) {}

    /**
     * Returns true when logged in; otherwise emits an effect that opens the member login URL and
     * returns false.
     */
    fun checkLogin(): Boolean {
        return if (LoginPreferences.getInstance(application).isLoggedIn()) {
            true
        } else {
            val uri = UriHelper(AppInitializer.resourceInfo.memberDomain + AppInitializer.resourceInfo.memberLoginPath).getUri()
            sendEffect {
                Effect.StartActivityWithUrl(uri.toString())
            }
            false
        }
    }

    fun downloadCoupon(
        data: MoveCouponData,
        onCallback: ((MoveCouponData, Boolean, Boolean) -> Unit)? = null,
        fallbackMessage: String? = null,
    ) {
        // Each call replaces any earlier callback, so a second download started before the first
        // result arrives takes over the callback.
        pendingCallback = onCallback
        setLoading(true)
        val resultLD = recentHistoryViewModel.setDownloadCoupon(
            data.eid,
            data.couponType.name,
            "Y",
            null
        )
        // observeForever runs the handler for every value the LiveData emits, not just the first
        // one.
        resultLD.observeForever { result ->
            handleDownloadResult(result!!, data, fallbackMessage)
        }
    }

    fun showUsageHelp(usageUrl: String) {
        if (usageUrl.isNotEmpty()) {
            sendEffect { Effect.ShowHelpWebView(usageUrl) }
        }
    }

    private fun handleDownloadResult(
        result: WebCouponResultData,
        moveCouponData: MoveCouponData,
        fallbackMessage: String?,
    ) {
        viewModelScope.launch {
            setLoading(false)
            val resultCode = result.resultCode
            val resultMsg = result.resultMsg
            when (resultCode) {
                // These codes report the coupon as downloaded
                -19, -6, 1 -> {
                    // An empty fallback counts as absent. For example, with fallbackMessage "" and
                    // resultMsg "Issued", the toast reads "Issued", while a non-empty fallback is
                    // shown instead of the server message.
                    val fallback = fallbackMessage?.let {
                        if (TextUtils.isEmpty(it)) null else it
                    } ?: resultMsg
                    showResult(fallback!!, moveCouponData, true, false)
                }
                -999 -> checkLogin()
                -15 -> showResult(resultMsg!!, moveCouponData, false, false)
                -2 -> showResult(resultMsg!!, moveCouponData, false, false)
                -1001 -> showResult(resultMsg!!, moveCouponData, false, false)
                -24 -> {
                    sendEffect {
                        Effect.ShowRequestWishDialog(moveCouponData.sellerCustNoEnc) {
                            applyFwShopEvent(moveCouponData)
                        }
                    }
                }
                -9999 -> {
                    // A resultMsg of "password" (any case) asks for a password; any other message
                    // under this code starts the mobile SMS check.
                    if (resultMsg.equals("password", ignoreCase = true)) {
                        sendEffect {
                            Effect.ShowRequestPasswordDialog { password ->
                                downloadCouponWithPassword(moveCouponData, password)
                            }
                        }
                    } else {
                        sendEffect {
                            Effect.ShowRequestMobileConfirmDialog(
                                onSMSConfirm = { countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                                    confirmSmsCode(countryCode, hpNo1, hpNo2, hpNo3, onResult)
                                },
                                onCallback = { validateCode, countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                                    validateSmsCode(
                                        validateCode, countryCode, hpNo1, hpNo2, hpNo3,
                                        moveCouponData, onResult
                                    )
                                }
                            )
                        }
                    }
                }
                else -> showResult(resultMsg!!, moveCouponData, false, false)
            }
        }
    }

    private fun showResult(
        message: String,
        moveCouponData: MoveCouponData,
        isDownloaded: Boolean,
        isExpired: Boolean,
    ) {
        // An empty message skips the toast, but the callback or completion logic below still runs.
        if (message.isNotEmpty()) {
            sendEffect { Effect.ShowToast(message) }
        }
        // A pending callback takes precedence. CouponDownloadComplete is sent only when there is
        // no callback and the coupon is downloaded or expired, so failures without a callback
        // produce at most a toast.
        pendingCallback?.let {
            it(moveCouponData, isDownloaded, isExpired)
        } ?: run {
            if (isDownloaded || isExpired) {
                sendEffect { Effect.CouponDownloadComplete(moveCouponData, isDownloaded, isExpired) }
            }
        }
        // Cleared after use so a later result cannot reach this caller's callback.
        pendingCallback = null
    }

    private fun setLoading(isLoading: Boolean) {
        // A null current state falls back to the initial state before copying.
        reduceState { (this ?: createInitialState()).copy(isLoading = isLoading, modified = System.nanoTime()) }
    }

    private fun applyFwShopEvent(moveCouponData: MoveCouponData) {
        setLoading(true)
        val resultLD = recentHistoryViewModel.setAppFWShopNApplyEvent(moveCouponData.eid)
        // The event result is not inspected; any emission retries the download with the current
        // callback and no fallback message.
        resultLD.observeForever { eventResultData ->
            downloadCoupon(moveCouponData, pendingCallback, null)
        }
    }

    private fun confirmSmsCode(
        countryCode: String,
        hpNo1: String,
        hpNo2: String,
        hpNo3: String,
        onResult: (Boolean) -> Unit,
    ) {
        val resultLD = recentHistoryViewModel.confirmCodeSMS(countryCode, hpNo1, hpNo2, hpNo3)
        resultLD.observeForever { data ->
            val isSuccess = isSuccess(data.resultCode)
            onResult(isSuccess)
            if (!isSuccess) {
                data.resultMsg?.let { msg ->
                    sendEffect { Effect.ShowToast(msg) }
                }
            }
        }
    }

    private fun validateSmsCode(
        validateCode: String,
        countryCode: String,
        hpNo1: String,
        hpNo2: String,
        hpNo3: String,
        moveCouponData: MoveCouponData,
        onResult: (Boolean) -> Unit,
    ) {
        val resultLD = recentHistoryViewModel.validateSMSCode(validateCode, countryCode, hpNo1, hpNo2, hpNo3)
        resultLD.observeForever { data ->
            val isSuccess = isSuccess(data.resultCode)
            onResult(isSuccess)
            if (isSuccess) {
                // After validation succeeds, the retry passes a string resource as the fallback,
                // so a success code shows that text instead of the server message.
                downloadCoupon(moveCouponData, pendingCallback, application.getString(R.string.check_mobile_number_msg))
            } else {
                data.resultMsg?.let { msg ->
                    sendEffect { Effect.ShowToast(msg) }
                }
            }
        }
    }

    private fun downloadCouponWithPassword(
        moveCouponData: MoveCouponData,
        password: String?,
    ) {
        setLoading(true)
        val resultLD = recentHistoryViewModel.setDownloadCoupon(
            moveCouponData.eid,
            moveCouponData.couponType.name,
            "Y",
            password
        )
        resultLD.observeForever { result ->
            handleDownloadResult(result!!, moveCouponData, null)
            // When the password retry still returns -9999, an extra password-related toast is sent
            // alongside whatever handleDownloadResult emits.
            if (result.resultCode == -9999) {
                sendEffect { Effect.ShowToast(application.getString(R.string.setting_password_7)) }
            }
        }
    }

    /**
     * A null code is treated as failure.
     */
    private fun isSuccess(code: Int?): Boolean = code != null && code == 200

    override fun onCleared() {
        super.onCleared()
    }
}
