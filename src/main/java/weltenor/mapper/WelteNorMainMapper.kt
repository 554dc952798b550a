/*
 * Turns raw content, meta, category, coupon, interest and module data into view objects. Callers
 * enter through toMainViewObjectsFromResponse, toMainDataViewObject and toModuleViewObject, which
 * fan out to the private helpers. Goods lists are handed to NewGoodsMapper and sort lists to
 * WelteNorSortMapper. A GA product type, either passed in or read from a content's meta, is
 * threaded down to the nested items. The object keeps no state, and toWelteNorApiData turns an
 * APICallStackApiData back into WelteNorAPIData field by field.
 */
package weltenor.mapper

import app.goods.mapper.NewGoodsMapper
import app.listutil.mergeDuplicateCoupons
import net.sytador.common.move.data.models.MoveCouponItem
import net.sytador.common.weltenor.data.models.InterestData
import net.sytador.common.weltenor.data.models.WelteNorAPIData
import net.sytador.common.weltenor.data.models.WelteNorCategory
import net.sytador.common.weltenor.data.models.WelteNorContentData
import net.sytador.common.weltenor.data.models.WelteNorMainData
import net.sytador.common.weltenor.data.models.WelteNorMetaData
import net.sytador.common.weltenor.data.models.WelteNorModuleContentData
import net.sytador.common.weltenor.domain.models.APICallStackApiData
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.weltenor.domain.models.WelteNorCouponListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorInterestDataListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorInterestDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMetaViewObject
import net.sytador.common.weltenor.domain.models.WelteNorModuleViewObject
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewObject
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewType
import net.sytador.common.weltenor.domain.models.WelteNorTemplateType

object WelteNorMainMapper {

    // Entries that fail to map (e.g. unknown template type) are skipped
    private fun toMainViewObjects(list: List<WelteNorContentData>): List<WelteNorMainViewObject> {
        // WelteNorTemplateType.valueOf throws when it.type names no constant exactly, and any
        // exception thrown inside the nested mappers is caught the same way. runCatching turns the
        // failure into null, so mapNotNull drops only that entry and the others still map.
        return list.mapNotNull {
            runCatching {
                WelteNorMainViewObject(
                    type = WelteNorTemplateType.valueOf(it.type),
                    meta = toMetaViewObject(it.meta),
                    data = toMainDataViewObject(it.data, it.meta?.GAProductType),
                    apiData = toApiCallStack(it.api),
                    startDt = it.startDt ?: "",
                    endDt = it.endDt ?: "",
                )
            }.getOrNull()
        }
    }

    private fun toInterestDataList(
        list: List<InterestData>,
        type: String?,
        currentPage: Int?,
        totalCnt: Int?,
        nextApi: WelteNorAPIData?
    ): WelteNorInterestDataListViewObject {
        return WelteNorInterestDataListViewObject(
            items = toInterestDataViewObjects(list, type),
            currentPage = currentPage ?: (if (totalCnt ?: 0 == 0) 0 else 1),
            totalCnt = totalCnt ?: 0,
            nextApi = nextApi?.let { toApiCallStack(it) },
            productType = type ?: ""
        )
    }

    /**
     * The recent-view item is mapped with the caller's gaProductType, but the item list uses the
     * interest entry's own GAProductType, so the two can differ.
     */
    private fun toInterestDataViewObject(interestData: InterestData, gaProductType: String?) = WelteNorInterestDataViewObject(
        recentViewItem = interestData.recentViewItem?.let { NewGoodsMapper.toViewObject(it, gaProductType) },
        recentViewItemType = interestData.recentViewItemType ?: "",
        recentViewItemTypeText = interestData.recentViewItemTypeText ?: "",
        items = interestData.items?.let { NewGoodsMapper.toViewObjects(it, interestData.GAProductType) },
    )

    private fun toContentViewObjects(
        list: List<WelteNorMainData.ContentData>?,
        type: String?
    ): List<WelteNorMainDataViewObject.WelteNorContentViewObject>? {
        // A null list gives null. Every content entry is stamped with the same type, and a null
        // type becomes an empty string.
        return list?.map {
            WelteNorMainDataViewObject.WelteNorContentViewObject(
                title = it.title ?: "",
                imageUrl = it.imageUrl ?: "",
                connectUrl = it.connectUrl ?: "",
                startDt = it.startDt ?: "",
                endDt = it.endDt ?: "",
                GAProductType = type ?: ""
            )
        }
    }

    private fun toApiCallStack(api: WelteNorAPIData?): APICallStackApiData? {
        // Copies path, param, type and method unchanged; a null descriptor gives null.
        return api?.let { APICallStackApiData(it.path, it.param, it.type, it.method) }
    }

    /**
     * The list goes through mergeDuplicateCoupons before it is wrapped. A null list gives null, not
     * an empty coupon list.
     */
    private fun toCouponList(list: List<MoveCouponItem>?): WelteNorCouponListViewObject? {
        val couponItems = list?.mergeDuplicateCoupons()
        return couponItems?.let { WelteNorCouponListViewObject(it) }
    }

    /**
     * Missing text fields become empty strings and slotNo becomes 0. loginCheck is read from
     * loginCheckYn.
     */
    private fun toMetaViewObject(welteNorMetaData: WelteNorMetaData?): WelteNorMetaViewObject? {
        return welteNorMetaData?.let {
            WelteNorMetaViewObject(
                title = it.title ?: "",
                moreBtn = it.moreBtn ?: "",
                description = it.description ?: "",
                GAProductType = it.GAProductType ?: "",
                connectUrl = it.connectUrl ?: "",
                slotNo = it.slotNo ?: 0,
                detailBtn = it.detailBtn ?: "",
                loginCheck = it.loginCheckYn ?: ""
            )
        }
    }

    internal fun toCategoryViewObjects(
        ctgList: List<WelteNorCategory>?,
        gaProductType: String?
    ): List<WelteNorCategoryViewObject>? {
        // A null category list gives null. Each category takes the caller's gaProductType, while
        // its nested goods are mapped without a product type.
        return ctgList?.let { list ->
            list.map {
                WelteNorCategoryViewObject(
                    title = it.title ?: "",
                    qmCtg = it.qmCtg ?: "",
                    imageUrl = it.imageUrl ?: "",
                    connectUrl = it.connectUrl ?: "",
                    items = it.items?.let { item ->
                        NewGoodsMapper.toViewObjects(item)
                    } ?: emptyList(),
                    api = it.api?.let { api ->
                        toApiCallStack(api)
                    },
                    GAProductType = gaProductType ?: ""
                )
            }
        }
    }

    internal fun toInterestDataViewObjects(
        list: List<InterestData>,
        type: String?
    ): List<WelteNorInterestDataViewObject> {
        // Each interest entry is mapped with the same type, and order and size are kept.
        return list.map {
            toInterestDataViewObject(it, type)
        }
    }

    fun toMainViewObjectsFromResponse(response: List<WelteNorContentData>): List<WelteNorMainViewObject> {
        // Public entry point that passes straight to toMainViewObjects, so entries that fail to
        // map are left out of the result.
        return toMainViewObjects(response)
    }

    fun toWelteNorApiData(apiCallStackApiData: APICallStackApiData?): WelteNorAPIData? {
        // The reverse of toApiCallStack; a null input gives null.
        return apiCallStackApiData?.let {
            WelteNorAPIData(apiCallStackApiData.path,
                apiCallStackApiData.param,
                apiCallStackApiData.type,
                apiCallStackApiData.method)
        }
    }

    internal fun toShortCutViewObjects(list: List<WelteNorMainDataViewObject.WelteNorContentViewObject>?): List<WelteNorShortCutViewObject> {
        // Every entry becomes an ITEM view type, and a null list gives an empty list.
        return list?.map {
            WelteNorShortCutViewObject(
                viewType = WelteNorShortCutViewType.ITEM,
                title = it.title,
                imageUrl = it.imageUrl,
                connectUrl = it.connectUrl
            )
        } ?: emptyList()
    }

    /**
     * Returns null for null input. The type, which toMainViewObjects supplies from the meta's
     * GAProductType, is handed to each nested mapper except the coupon mapper.
     */
    fun toMainDataViewObject(welteNorMainData: WelteNorMainData?, type: String? = null): WelteNorMainDataViewObject? {
        // For example, an empty bannerList with a two-entry shortCutList yields those two
        // shortcuts. A null bannerList and null shortCutList fall through to brandList. Interest
        // items also take currentPage, totalCnt and nextApi from this same data object.
        return welteNorMainData?.let {
            // Only banners and shortcuts are skipped when empty; brandList is used as is, so an
            // empty brand list stays empty and a missing one gives null. totalCnt is -1 when
            // totalCnt is absent, unlike the 0 in toModuleViewObject.
            WelteNorMainDataViewObject(
                // Banners first, then shortcuts, then brands: the first non-empty list wins
                contentList = it.bannerList?.let { list -> toContentViewObjects(list, type) }.takeIf { list -> !list.isNullOrEmpty() }
                    ?: (it.shortCutList?.let { list -> toContentViewObjects(list, type) }).takeIf { list -> !list.isNullOrEmpty() }
                    ?: it.brandList?.let { list -> toContentViewObjects(list, type) },
                items = it.items?.let { item ->
                    NewGoodsMapper.toViewObjects(item, type)
                },
                ctgList = it.ctgList?.let { ctgList ->
                    toCategoryViewObjects(ctgList, type)
                },
                coupon = it.couponList?.let { couponList ->
                    toCouponList(couponList)
                },
                interestItems = it.interestItems?.let { interestItems ->
                    toInterestDataList(
                        interestItems,
                        type,
                        it.currentPage,
                        it.totalCnt,
                        it.nextApi
                    )
                },
                totalCnt = it.totalCnt ?: -1
            )
        }
    }

    /**
     * Missing lists become empty lists, and totalCnt defaults to 0.
     */
    fun toModuleViewObject(data: WelteNorModuleContentData): WelteNorModuleViewObject {
        // Each nested list is mapped with data.GAProductType, and the same value, or an empty
        // string, is stored on the module itself.
        return WelteNorModuleViewObject(
            interestItems = data.interestItems?.let { list ->
                toInterestDataViewObjects(list, data.GAProductType) } ?: emptyList(),
            items = data.items?.let { list -> NewGoodsMapper.toViewObjects(list, data.GAProductType) } ?: emptyList(),
            GAProductType = data.GAProductType ?: "",
            api = data.api?.let { WelteNorMainMapper.toApiCallStack(it) },
            imageUrl = data.imageUrl ?: "",
            title = data.title ?: "",
            sort = data.sort?.let { list -> WelteNorSortMapper.toSortViewObjects(list) } ?: emptyList(),
            totalCnt = data.totalCnt ?: 0
        )
    }
}
