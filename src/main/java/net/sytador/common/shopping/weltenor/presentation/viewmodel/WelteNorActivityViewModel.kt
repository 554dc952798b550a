/*
 * Holds the screen's banner height and relays one-off signals to the view. Refresh and show pings
 * go out through two shared flows, while loading, banner-list and scroll-to-top requests go out as
 * UiEffect values through sendEffect.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import android.app.Application
import analytics2.AnalyticsLogger
import app.util2.DispatcherProvider
import androidx.lifecycle.viewModelScope
import app.mymaindomain.DataMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mvi.UiEvent
import mvi.UiEffect as ViewEffect
import mvi.UiState as ViewState
import net.sytador.common.viewmodels.BaseViewModel

class WelteNorActivityViewModel(
    private val repository: DataMapper,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcherProvider: DispatcherProvider,
) :
    BaseViewModel<WelteNorActivityViewModel.UiIntent, WelteNorActivityViewModel.UiState, WelteNorActivityViewModel.UiEffect>(dispatcherProvider.ioDispatcher) {

    /**
     * With no replay or buffer, an emit waits for the current collectors and is lost if none are
     * collecting.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val showEvents = MutableSharedFlow<Unit>()
    /**
     * Kept outside UiState, so changing it emits nothing; callers read it back with
     * getBannerHeight.
     */
    private var bannerHeight = 0;

    override fun createInitialState(): UiState {
        return UiState(modified = 0L)
    }

    /**
     * UiIntent has no subclasses, so there are no intents to handle.
     */
    override fun handleEvent(event: UiIntent) {
    }

    /**
     * Launched in viewModelScope so callers need not suspend; a pending emit is cancelled when the
     * ViewModel is cleared.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshEvents.emit(Unit)
        }
    }

    fun emitShowEvent() {
        viewModelScope.launch {
            showEvents.emit(Unit)
        }
    }

    fun getBannerHeight(): Int {
        return bannerHeight
    }

    fun setBannerHeight(height: Int) {
        bannerHeight = height
    }

    fun setLoading(show: Boolean) {
        sendEffect { UiEffect.OnLoading(isLoading = show) }
    }

    /**
     * The height given here travels only in the effect and does not update the stored
     * bannerHeight.
     */
    fun showBannerList(bannerHeight: Int, bannerDataList: List<*>) {
        sendEffect { UiEffect.ShowBannerList(bannerHeight = bannerHeight, bannerDataList = bannerDataList) }
    }

    fun showTopScrollButton(show: Boolean) {
        sendEffect { UiEffect.ShowTopScrollButton(isShow = show) }
    }

    override fun onCleared() {
        super.onCleared()
    }

    sealed class UiIntent : UiEvent {

    }

    data class UiState(
        val modified: Long,
        val isErrorPage: Boolean = false
    ) : ViewState {

    }

    sealed class UiEffect : ViewEffect {
        data class OnLoading(val isLoading: Boolean) : UiEffect()
        data class ShowBannerList(val bannerHeight: Int, val bannerDataList: List<*>) : UiEffect()
        data class ShowTopScrollButton(val isShow: Boolean) : UiEffect()
    }
}
