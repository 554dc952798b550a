/*
 * On every emission, whatever its value, refreshes the fragment's rolling banner if one exists and
 * marks both home view model stores as loading.
 */
package net.sytador.common.main.home

import kotlinx.coroutines.flow.FlowCollector

class ModelRefreshCollector(private val fragment: HomeFragment) : FlowCollector<Unit?>{

    override suspend fun emit(value: Unit?) {
        setLoadingState()
    }

    private fun setLoadingState() {
        fragment.getRollingBannerHelper()?.refresh()
        fragment.getHomeModel().getPrimaryStore().loadingState.value = true
        fragment.getHomeModel().getSecondaryStore().loadingState.value = true
    }

}
