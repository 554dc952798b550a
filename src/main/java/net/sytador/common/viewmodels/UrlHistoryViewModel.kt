/*
 * Bridges a key-value store of server URL histories to UI observers through three shared flows:
 * API, member and web. The save, delete and update methods call the store directly and emit
 * nothing. The load, remove and refresh methods launch in viewModelScope, run one store call in
 * runCatching, emit the returned set to the matching flow, and log any failure. The flows keep no
 * replay, so only collectors already subscribed receive a set.
 */
package net.sytador.common.viewmodels

import logging.Logger
import storage.KeyValueStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class UrlHistoryViewModel(private val repository: KeyValueStore) : ViewModel() {

    /**
     * Default MutableSharedFlow has no replay or buffer: emit waits for current collectors and
     * drops the set when none collect.
     */
    private val historyFlow by lazy { MutableSharedFlow<HashSet<String>>() }
    val historyState = historyFlow.asSharedFlow()

    private val serverHistoryFlow by lazy { MutableSharedFlow<HashSet<String>>() }
    val serverHistoryState = serverHistoryFlow.asSharedFlow()

    private val localHistoryFlow by lazy { MutableSharedFlow<HashSet<String>>() }
    val localHistoryState = localHistoryFlow.asSharedFlow()


    /**
     * Runs on the caller's thread without runCatching, so store exceptions reach the caller; call
     * a refresh method to publish the change.
     */
    fun saveServerUrlHistory(serverUrlHistory: String) {
        repository.addApiServerUrlHistory(serverUrlHistory)
    }

    /**
     * Passes the URL to addMemberServerUrlHistory, adding it to member history.
     */
    fun deleteServerUrlHistory(serverUrlHistory: String) {
        repository.addMemberServerUrlHistory(serverUrlHistory)
    }

    fun updateServerUrlHistory(serverUrlHistory: String) {
        repository.addWebServerUrlHistory(serverUrlHistory)
    }

    /**
     * Emits the set returned by removeApiServerUrls to serverHistoryState.
     */
    fun loadServerUrlHistory(serverUrlHistory: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.removeApiServerUrls(serverUrlHistory)
            }.onSuccess {
                serverHistoryFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    /**
     * Emits the set returned by removeMemberServerUrls to localHistoryState.
     */
    fun loadLocalUrlHistory(serverUrlHistory: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.removeMemberServerUrls(serverUrlHistory)
            }.onSuccess {
                localHistoryFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    /**
     * Emits the set returned by removeWebServerUrls to historyState.
     */
    fun removeServerUrlHistory(serverUrlHistory: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.removeWebServerUrls(serverUrlHistory)
            }.onSuccess {
                historyFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    fun refreshServerHistory() {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.getApiServerUrls()
            }.onSuccess {
                serverHistoryFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    fun refreshLocalHistory() {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.getMemberServerUrls()
            }.onSuccess {
                localHistoryFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    /**
     * Reloads only the web-server set; the API and member flows are untouched.
     */
    fun refreshAllHistory() {
        viewModelScope.launch(EmptyCoroutineContext) {
            runCatching {
                repository.getWebServerUrls()
            }.onSuccess {
                historyFlow.emit(it)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }
}
