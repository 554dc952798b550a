package net.sytador.common.shopping.move.bestseller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.bestseller.MoveBestBottomItems
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerBannerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory
import net.sytador.common.move.domain.models.goods.LorveTorData

class MoveBestSellerViewModel {

    private val _items: MutableLiveData<List<RecyclerItems<*>>> by lazy { MutableLiveData<List<RecyclerItems<*>>>() }
    val items: LiveData<List<RecyclerItems<*>>>
        get() = _items

    private val _categoryData: MutableLiveData<MoveCategoryData> by lazy { MutableLiveData<MoveCategoryData>() }
    val categoryData: LiveData<MoveCategoryData>
        get() = _categoryData

    private var lastPage = 0

    var selectedCategory: MoveBestSellerCategoryViewObject? = null
        private set

    /**
     * Selecting a category resets paging and posts an empty list, so observers clear the old
     * category's rows before its pages load.
     */
    fun selectCategoryItem(category: MoveBestSellerCategoryViewObject) {
        selectedCategory = category
        lastPage = 0
        _items.value = emptyList()
    }

    // Adds the optional header item and the items built from a loaded best seller page.
    private inner class ItemsAppender(private val resetPage: Boolean, private val viewModel: MoveBestSellerViewModel, private val item: RecyclerItems<*>?, private val items: MutableList<RecyclerItems<*>>) : (MoveBestSellerViewObject) -> Unit {


        /**
         * On a reset page only, totalPage becomes the last page and the category data is
         * re-emitted; the optional header is added before the page items so it stays above them.
         */
        override fun invoke(viewObject: MoveBestSellerViewObject) {
            if (resetPage) {
                viewModel.setLastPage(viewObject.totalPage)
                viewModel.refreshCategory()
            }
            item?.let {
                items.add(item)
            }
            // The whole view object becomes one item of view type 139, which the adapter lays out
            // at 4 spans.
            items.addAll(viewModel.buildItems(Pair(139, viewObject)))
        }

    }

    // Re-emits the current category data so observers refresh the selection.
    private fun refreshCategory() {
        // Assigning the same value still notifies observers. Nothing is emitted while no category
        // data is set, so observers never receive null.
        val category = _categoryData.value
        if (category != null) {
            _categoryData.value = category
        }
    }

    private fun buildItems(pair: Pair<Int, MoveBestSellerViewObject>): List<RecyclerItems<*>> {
        return listOf(RecyclerItems(pair.first, pair.second))
    }

    fun setLastPage(totalPage: Int) {
        this.lastPage = totalPage
    }

    /**
     * Errors passed here are dropped without effect.
     */
    private object IgnoredErrorHandler : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) {
        }
    }

    fun setItems(items: List<RecyclerItems<*>>) {
        _items.value = items
    }

    object EmptyAction : () -> Unit {

        override fun invoke() {
        }

    }

    private object PairFactory : (Int, MoveBestSellerViewObject) -> Pair<Int, MoveBestSellerViewObject> {

        override fun invoke(viewType: Int, t2: MoveBestSellerViewObject): Pair<Int, MoveBestSellerViewObject> {
            return viewType to t2
        }

    }

    private class PairConsumer(private val resetPage: Boolean, private val viewModel: MoveBestSellerViewModel, private val items: MutableList<RecyclerItems<*>>) : (Pair<Int, MoveBestSellerViewObject>) -> Unit {

        override fun invoke(pair: Pair<Int, MoveBestSellerViewObject>) {
            // Only type 139 pairs set the last page and refresh the category, and only when
            // resetting; every pair is still appended.
            if (resetPage && pair.first == 139) {
                viewModel.setLastPage(pair.second.totalPage)
                viewModel.refreshCategory()
            }
            items.addAll(viewModel.buildItems(pair))
        }

    }

    private object ItemsParser : (String) -> List<MoveBestBottomItems>? {
        override fun invoke(json: String): List<MoveBestBottomItems>? {
            // Gson can return null here, for example on empty input, hence the nullable result.
            return Gson().fromJson<List<MoveBestBottomItems>>(json, BottomItemsTypeToken().type)
        }

        /**
         * The subclass keeps the List element type at runtime, which a plain List class would lose
         * to erasure.
         */
        class BottomItemsTypeToken : TypeToken<List<MoveBestBottomItems>>()
    }

    class RecyclerItemsListTypeToken : TypeToken<List<RecyclerItems<*>>>()
    class CategoryDataTypeToken : TypeToken<MoveCategoryData>()
    class GoodsDataTypeToken : TypeToken<LorveTorData>()
    class BannerViewObjectTypeToken : TypeToken<MoveSectionBestSellerBannerViewObject>()
    class SectionCategoryTypeToken : TypeToken<MoveSectionBestSellerCategory>()
    class BestSellerViewObjectTypeToken : TypeToken<MoveBestSellerViewObject>()

}
