/*
 * Loads one shop group list for a given type, "brand" or "shop", and exposes it through LiveData.
 * loadFirstPage replaces the list and loadPage appends to it. Both read the matching dirty flag
 * from WishListCache. When that flag is set, loadFirstPage first clears the local cache for the
 * type. Each request shows loading when subscribed and hides it when finished. An empty or null
 * first page triggers a refresh, and any error triggers an exit.
 */
package net.sytador.common.shopping.wish.presentation.brandshop

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsLogger
import app.scheduler.MainSchedulers
import net.sytador.common.domain.models.wish.WishShop
import net.sytador.common.shopping.wish.presentation.base.BaseViewModel
import app.wish.data.WishRepository
import io.reactivex.schedulers.Schedulers
import app.session.WishListCache

class WishBrandShopViewModel(
    private val repository: WishRepository,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger
) : BaseViewModel() {
    /**
     * Holds the accumulated list: loadFirstPage replaces it and loadPage appends to it.
     */
    private val shops = MutableLiveData<List<WishShop>>()

    /**
     * Records the page last requested; it is reset to 1 by loadFirstPage and overwritten by
     * loadPage.
     */
    private var currentPage = 1
    private var totalPage = 1

    /**
     * Runs on its own subscription with no callback, and it is not added to disposables.
     */
    private fun requestData(api: String) {
        repository.deleteLocalCache(api)
            .subscribeOn(Schedulers.io())
            .observeOn(MainSchedulers.getScheduler())
            .subscribe()
    }

    fun loadFirstPage(type: String) {
        // Any type other than "brand" or "shop" skips cache clearing. Either flag is read only for
        // its own type.
        if ("brand" == type && WishListCache.getInstance(application).brandDirty) {
            requestData(GET_WISH_BRAND_DATA_MODEL)
        } else if ("shop" == type && WishListCache.getInstance(application).shopDirty) {
            requestData(GET_WISH_SHOP_DATA_MODEL)
        }

        currentPage = 1
        val countPerPage = 10
        // The same dirty flag that may have cleared the cache is passed to the repository along
        // with page 1 and 10 items per page.
        val observable = repository.getShopGroups(currentPage,
            4,
            type,
            countPerPage,
            if ("brand" == type) WishListCache.getInstance(application).brandDirty else WishListCache.getInstance(application).shopDirty)
            .subscribeOn(Schedulers.io())

        disposables.add(observable.doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(MainSchedulers.getScheduler())
            .subscribe({ result ->
                if (result != null) {
                    // Updated before the items are checked, so an empty page still sets the page
                    // count.
                    totalPage = result.totalPage
                    result.items?.let {
                        shops.value = it
                    }

                    // A null items list leaves the previous value in shops. An empty list replaces
                    // it with an empty one. Both cases then trigger a refresh.
                    if (result.items.isNullOrEmpty()) {
                        triggerRefresh()
                    }
                } else {
                    triggerRefresh()
                }
            }, {
                triggerExit()
            }))
    }

    fun loadPage(type: String, page: Int) {
        currentPage = page
        val countPerPage = 10
        val observable = repository.getShopGroups(currentPage,
            4,
            type,
            countPerPage,
            if ("brand" == type) WishListCache.getInstance(application).brandDirty else WishListCache.getInstance(application).shopDirty)
            .subscribeOn(Schedulers.io())

        disposables.add(observable.doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(MainSchedulers.getScheduler())
            .subscribe({ result ->
                totalPage = result?.totalPage ?: 1
                result?.items?.let {
                    // Appends rather than replaces. For example, 10 shops already shown plus 10
                    // returned for page 2 gives 20, published as a new list.
                    val data = shops.value?.toMutableList() ?: mutableListOf()
                    data.addAll(it)
                    shops.value = data
                }
            }, {
                triggerExit()
            }))
    }

    /**
     * Overrides the value set by the last response until the next response arrives.
     */
    fun setTotalPage(totalPage: Int) {
        this.totalPage = totalPage
    }

    fun getShops(): LiveData<List<WishShop>> {
        return shops
    }

    fun getTotalPage(): Int {
        return totalPage
    }

    companion object {
        private const val GET_WISH_BRAND_DATA_MODEL = "GetWishBrandDataModel"
        private const val GET_WISH_SHOP_DATA_MODEL = "GetWishShopDataModel"
    }
}
