/*
 * Loads a group's wish goods for the move screen, page by page. Each request is made for a fixed
 * 1000 items. Work runs on the IO scheduler, and results are delivered on the main scheduler, so
 * LiveData values are set on the main thread. loadFirstPage resets the page and replaces the goods
 * list, while loadPage appends to it. Any load error calls triggerExit, and each subscription is
 * added to disposables.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import app.wish.data.WishRepository
import app.scheduler.MainSchedulers
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.domain.models.wish.WishItemModel
import net.sytador.common.domain.models.wish.WishSelectOption
import net.sytador.common.shopping.wish.presentation.base.BaseViewModel
import io.reactivex.rxkotlin.addTo

class WishGoodsMoveViewModel(
    private val repository: WishRepository,
    private val application: Application,
) : BaseViewModel() {

    companion object

    /**
     * Set only by loadFirstPage; loadPage never changes it.
     */
    var hideSelectAllButton = false

    private val _goodsLiveData = MutableLiveData<List<WishGoods>>()
    val goodsLiveData: LiveData<List<WishGoods>> get() = _goodsLiveData

    private val _countLiveData = MutableLiveData<Int>()
    val countLiveData: LiveData<Int> get() = _countLiveData

    /**
     * Both loaders overwrite this before each request, so it just records the last page asked for.
     */
    private var page: Int = 1
    /**
     * Updated only by loadFirstPage, so later pages never change the known page count.
     */
    var totalPage: Int = 1

    fun loadFirstPage(groupId: Int) {
        page = 1

        val option = WishSelectOption(groupId, "", "", 0, "N")
        // requests up to 1000 goods per page
        repository.getItemDataModel(option, "N", page, 1000, true)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(MainSchedulers.getScheduler())
            .subscribe({
                it?.let {
                    totalPage = it.totalPage
                    // The comparison is null-safe: any value other than "Y", including null,
                    // leaves the button shown.
                    hideSelectAllButton = "Y" == it.hideSelectAllButton
                    // A null item list publishes an empty list instead of null.
                    _goodsLiveData.value = it.items ?: listOf()
                }
            }, {
                triggerExit()
            })
            .addTo(disposables)

    }

    fun loadPage(groupId: Int, requestPage: Int) {
        page = requestPage

        val option = WishSelectOption(groupId, "", "", 0, "N")
        repository.getItemDataModel(option, "N", page, 1000, true)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(MainSchedulers.getScheduler())
            .subscribe({
                it?.let {
                    appendGoods(it)
                }
            }, {
                triggerExit()
            })
            .addTo(disposables)

    }

    fun setCount(count: Int) {
        _countLiveData.value = count
    }


    private fun appendGoods(itemModel: WishItemModel) {
        // A new list is built from the current goods plus the new page, so observers receive a
        // fresh instance; 1000 existing plus 1000 new gives 2000. With no prior value, it starts
        // from an empty list.
        val goodsList = _goodsLiveData.value?.toMutableList() ?: mutableListOf()
        goodsList.addAll(itemModel.items ?: listOf())
        _goodsLiveData.value = goodsList
    }

}
