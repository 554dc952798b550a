package net.sytador.common.main.home

import content.ContentsHost
import video.content.MapStateStore
import video.content.ValueStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a loading flag that starts false and the value store handed out through ContentsHost.
 */
class HomeViewModelState : ContentsHost {

    private val disposables: ValueStore = MapStateStore()
    private var loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun loadingState(): MutableStateFlow<Boolean> = loadingState

    override fun store(): ValueStore = disposables
}
