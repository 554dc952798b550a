package net.sytador.common.module.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.module.api.RequestCacheInterface
import net.sytador.common.module.view.FilterRelationInterface

/**
 * Activity-scoped state of the color-lens filter sheet: the host names the filter to open
 * (setFilterId), the sheet hands in its relation interface and request cache, and the container
 * pages through the filters of the search's filter order.
 */
class FilterPopupViewModel : ViewModel() {

    private var relationInterface: FilterRelationInterface? = null
    private var requestCache: RequestCacheInterface<*>? = null
    private var selectedTabPosition = 0

    private val selectFilterEvent = MutableLiveData<String?>()
    private val resultCount = MutableLiveData<String?>()

    /** The filter to open: the container pages to it once it observes the event. */
    fun setFilterId(filterId: String) {
        selectFilterEvent.value = filterId
    }

    fun getSelectFilterEvent(): LiveData<String?> = selectFilterEvent

    fun clearSelectFilterEvent() {
        selectFilterEvent.value = null
    }

    fun setSelectedTabPosition(position: Int) {
        selectedTabPosition = position
    }

    fun getSelectedTabPosition(): Int = selectedTabPosition

    fun setRelationInterface(fri: FilterRelationInterface?) {
        relationInterface = fri
    }

    fun setRequestCache(cache: RequestCacheInterface<*>?) {
        requestCache = cache
    }

    fun getResultCount(): LiveData<String?>? = resultCount

    /** The filter order the search last received (the search view model's filter order field). */
    fun getFilterPopupData(): FilterOrderData =
        relationInterface?.searchViewModel?.filterOrderField?.get() as? FilterOrderData ?: FilterOrderData()

    /** Runs the search again with the filters picked in the sheet. */
    fun applyFilter() {
        val fri = relationInterface ?: return
        val searchInfo = fri.searchInfoData ?: return
        fri.searchViewModel?.changeSearchInfoAndRefresh(searchInfo, false)
    }

    fun resetFilter() {
        relationInterface?.resetFilter()
    }

    /** A dismissed sheet leaves no pending filter to page to. */
    fun onPopupDismissed() {
        selectFilterEvent.value = null
    }
}
