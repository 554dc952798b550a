/*
 * Holds a loading flag that starts as false, and one MapStateStore instance that is returned as
 * the paging cache on every read.
 */
package net.sytador.common.main.home

import video.content.LoadingHolder as ContentsHost
import video.content.MapStateStore
import video.content.ValueStore
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModelState : ContentsHost {

    private val disposables: ValueStore = MapStateStore()
    override val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val pagingCache: ValueStore get() = disposables
}
