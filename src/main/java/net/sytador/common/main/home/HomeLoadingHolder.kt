/*
 * LoadingHolder with a map-backed paging cache and a loading flag starting false, both per
 * instance.
 */
package net.sytador.common.main.home

import kotlinx.coroutines.flow.MutableStateFlow
import video.content.LoadingHolder
import video.content.MapStateStore
import video.content.ValueStore

class HomeLoadingHolder : LoadingHolder {
    override val pagingCache: ValueStore = MapStateStore()
    override val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
