/*
 * Turns response models for the NorviRel sections into view objects and section value objects for
 * display. Data usually enters at toResponseDataVO, which passes each section to
 * toResponseSectionVO; that method sends every present sub-response to its own to* builder. The
 * builders with default parameters turn null response fields into empty strings or lists and then
 * hand the resolved values to a matching create* method, which assembles the NorviRelViewObject.
 * Callers can override any default argument and keep the rest. The mapper has no fields, so calls
 * share no state and may run in any order.
 */
package app.move.mapper

import app.listutil.chunkByIndexDivision
import net.sytador.common.move.data.models.MoveSection
import net.sytador.common.move.data.models.pick.NorviRelAttributeCodeDetailResponse
import net.sytador.common.move.data.models.pick.NorviRelAttributeCodeResponse
import net.sytador.common.move.data.models.pick.NorviRelAttributeResponse
import net.sytador.common.move.data.models.pick.NorviRelBannerResponse
import net.sytador.common.move.data.models.pick.NorviRelCategoryBestResponse
import net.sytador.common.move.data.models.pick.NorviRelCategoryCodeResponse
import net.sytador.common.move.data.models.pick.NorviRelKeywordItemResponse
import net.sytador.common.move.data.models.pick.NorviRelMyKeywordResponse
import net.sytador.common.move.data.models.pick.NorviRelMyPickResponse
import net.sytador.common.move.data.models.pick.NorviRelMyRelatedGoodsResponse
import net.sytador.common.move.data.models.pick.NorviRelMyShopResponse
import net.sytador.common.move.data.models.pick.NorviRelMyVideoResponse
import net.sytador.common.move.data.models.pick.NorviRelResponseData
import net.sytador.common.move.data.models.pick.NorviRelResponseSection
import net.sytador.common.move.data.models.pick.NorviRelShopBestResponse
import net.sytador.common.move.data.models.pick.NorviRelStyleBestResponse
import net.sytador.common.move.data.models.pick.NorviRelTpoBestResponse
import net.sytador.common.move.data.models.srp.MoveSearchData
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeDetailVO
import net.sytador.common.move.domain.models.pick.NorviRelAttributeCodeVO
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode
import net.sytador.common.move.domain.models.pick.NorviRelKeywordItem
import net.sytador.common.move.domain.models.pick.NorviRelResponseDataVO
import net.sytador.common.move.domain.models.pick.NorviRelResponseSectionVO
import net.sytador.common.move.domain.models.pick.NorviRelSectionViewObject
import net.sytador.common.move.domain.models.pick.NorviRelStyleVO
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.move.domain.models.video.MoveVideoData

/**
 * Construction is private, so the companion's instance is the only NorviRelMapper.
 */
class NorviRelMapper private constructor() {
    /**
     * Assembles the TPO best view object from values that toTpoBestViewObject has already
     * resolved. Fields not passed here keep whatever defaults NorviRelViewObject declares.
     */
    fun createTpoBestViewObject(response: NorviRelTpoBestResponse, selectedIndex: Int, codeMoves: List<NorviRelCategoryCode>, description: String, gaProductType: String, bestGoods: List<NorviRelBestGoods>, title: String, ): NorviRelViewObject {
        // Only title, description, gaProductType, codeMoves and bestGoods are set, so the chosen
        // index reaches the view object only as the selected flag inside codeMoves.
        return NorviRelViewObject(
                title = title,
                description = description,
                gaProductType = gaProductType,
                codeMoves = codeMoves,
                bestGoods = bestGoods,
        )
    }

    /**
     * pageIndex and pageCount are stored in currentStyleIndex and totalStyleIndex. The shop and
     * attribute builders use the same two slots for their own paging or ordering values.
     */
    fun createMyVideoViewObject(response: NorviRelMyVideoResponse, title : String, description: String, gaProductType: String, videos : List<MoveVideoData>, pageIndex : Int, pageCount : Int ): NorviRelViewObject {
        return NorviRelViewObject(
                title = title,
                description = description,
                // the video section carries its GA product type for tracking
                gaProductType = gaProductType,
                videos = videos,
                currentStyleIndex = pageIndex,
                totalStyleIndex = pageCount,
        )
    }

    /**
     * Copies the resolved fields into a NorviRelCategoryCode. toCategoryCode calls it once for
     * each code in the best sections.
     */
    fun createCategoryCode(response: NorviRelCategoryCodeResponse, code: String, codeType: String, imageUrl: String, name: String, isSelected: Boolean,  ): NorviRelCategoryCode {
        // isSelected becomes the selected property. For each list, the best builders pass true
        // only at the position equal to their selectedIndex.
        return NorviRelCategoryCode(
                code = code,
                codeType = codeType,
                imageUrl = imageUrl,
                name = name,
                selected = isSelected,
        )
    }

    /**
     * sortOrder goes to currentStyleIndex and displayOrder to totalStyleIndex, and no description
     * is set. toAttributeViewObject leaves both numbers at their default 0.
     */
    fun createAttributeViewObject(response: NorviRelAttributeResponse, title: String, gaProductType: String, items: List<LorveTorData>, attributeList : List<NorviRelAttributeCodeResponse>,sortOrder : Int, displayOrder : Int): NorviRelViewObject {
        // The attribute list arrives as raw responses and is converted here, so every entry
        // becomes a NorviRelAttributeCodeVO with its details nested inside.
        return NorviRelViewObject(
                title = title,
                gaProductType = gaProductType,
                items = items,
                attributeList = attributeList.map { item -> toAttributeCodeVO(item) },
                currentStyleIndex = sortOrder,
                totalStyleIndex = displayOrder,
        )
    }

    /**
     * Holds a single shop. toMyShopStyleVO passes the first mapped shop, pageIndex 1 and the shop
     * count, which end up in currentStyleIndex and totalStyleIndex.
     */
    fun createMyShopViewObject(response: NorviRelMyShopResponse, title: String, description: String, gaProductType: String, shop :PelraDorData, pageIndex: Int, pageCount: Int, ): NorviRelViewObject {
        return NorviRelViewObject(
                title = title,
                description = description,
                gaProductType = gaProductType,
                shop = shop,
                currentStyleIndex = pageIndex, totalStyleIndex = pageCount,
        )
    }

    /**
     * Sets the same fields as the TPO and style best builders. The three differ only in the
     * response type they accept.
     */
    fun createCategoryBestViewObject(response: NorviRelCategoryBestResponse, selectedIndex: Int, codeMoves: List<NorviRelCategoryCode>, description: String, gaProductType: String, bestGoods: List<NorviRelBestGoods>, title: String, ): NorviRelViewObject {
        return NorviRelViewObject(
                title = title,
                description = description,
                gaProductType = gaProductType,
                codeMoves = codeMoves,
                bestGoods = bestGoods,
        )
    }

    /**
     * Same field set as the TPO and category best builders, used through toStyleBestViewObject.
     */
    fun createStyleBestViewObject(response: NorviRelStyleBestResponse, selectedIndex: Int, codeMoves: List<NorviRelCategoryCode>, description: String, gaProductType: String, bestGoods: List<NorviRelBestGoods>, title: String, ): NorviRelViewObject {
        return NorviRelViewObject(
                title = title,
                description = description,
                gaProductType = gaProductType,
                codeMoves = codeMoves,
                bestGoods = bestGoods,
        )
    }



    /**
     * Defaults are evaluated left to right, so codeMoves can read selectedIndex. Only the code at
     * selectedIndex is selected, and an index outside the list selects none. bestGoods always tags
     * goods with response.gAProductType, so passing a different gaProductType does not change the
     * goods. Null items or codes give empty lists.
     */
    fun toTpoBestViewObject(
            response: NorviRelTpoBestResponse,
            selectedIndex: Int,
            codeMoves: List<NorviRelCategoryCode> = response.codeResponses?.mapIndexed{index: Int, norviRelCategoryCodeResponse: NorviRelCategoryCodeResponse ->  toCategoryCode(norviRelCategoryCodeResponse, isSelected = selectedIndex == index) } ?: listOf(),
            description: String = response.description ?: "",
            gaProductType: String = response.gAProductType ?: "",
            bestGoods: List<NorviRelBestGoods> = response.items?.map { it -> with(LorveTorMapper) { it.createLorveTorData(gaProductList = response.gAProductType ?: "") } }?.chunkByIndexDivision(3)?.map { (first,second) -> NorviRelBestGoods(first, second)} ?: listOf(),
            title: String = response.title ?: "",
    ): NorviRelViewObject {
        // All default expressions have run by this point, so an explicit argument replaces the
        // response-derived value entirely. For example, passing codeMoves = emptyList() drops
        // every code even if codeResponses holds five.
        return createTpoBestViewObject(response, selectedIndex, codeMoves, description, gaProductType, bestGoods, title)
    }

    /**
     * The default videos come from toVideoData without an index. toResponseSectionVO passes its
     * own list built with buildVideoData and each item's position. pageIndex and pageCount
     * default to 0.
     */
    fun toMyVideoViewObject(
            response: NorviRelMyVideoResponse,
            title: String = response.title ?: "",
            description: String = response.description ?: "",
            gaProductType: String = response.gAProductType ?: "",
            videos: List<MoveVideoData> = response.items?.map { item -> MoveVideoMapper.toVideoData(item) } ?: listOf(),
            pageIndex: Int = 0, pageCount: Int = 0,
    ): NorviRelViewObject = createMyVideoViewObject(response, title, description, gaProductType, videos, pageIndex, pageCount)

    /**
     * Each string falls back to "" when its response field is null. isSelected defaults to false;
     * the best builders set it true only where the list index equals selectedIndex. For example,
     * selectedIndex 2 over four codes gives false, false, true, false.
     */
    fun toCategoryCode(
            response: NorviRelCategoryCodeResponse,
            code: String = response.code ?: "",
            codeType: String = response.codeType ?: "",
            imageUrl: String = response.imageUrl ?: "",
            name: String = response.name ?: "",
            isSelected: Boolean = false,
    ): NorviRelCategoryCode = createCategoryCode(response, code, codeType, imageUrl, name, isSelected)

    /**
     * The title comes from response.name. Items are mapped with toLorveTorData, which here gets no
     * GA product argument, unlike the best and pick builders that call createLorveTorData.
     * sortOrder and displayOrder default to 0, and toResponseSectionVO relies on those defaults.
     */
    fun toAttributeViewObject(
            response: NorviRelAttributeResponse,
            title: String = response.name ?: "",
            gaProductType: String = response.gAProductType ?: "",
            items: List<LorveTorData> = response.items?.map { item -> with(LorveTorMapper) { item.toLorveTorData() } } ?: listOf(), attributeList : List<NorviRelAttributeCodeResponse> =  response.norviRelAttributes ?: listOf(),
            sortOrder : Int = 0, displayOrder : Int = 0,
    ): NorviRelViewObject = createAttributeViewObject(response, title, gaProductType, items, attributeList, sortOrder, displayOrder)

    /**
     * Only the first shop response is mapped. A null or empty list gives an empty PelraDorData
     * rather than null.
     */
    fun toMyShopViewObject(response: NorviRelMyShopResponse, title: String = response.title ?: "", description: String = response.description ?: "", gaProductType: String = response.gAProductType ?: "",
                           shop :PelraDorData = response.norviRelShopResponses?.let { if (it.size > 0) with(ShopDataMapper) { it.first().toShopData() } else PelraDorData() } ?: PelraDorData(), pageIndex: Int = 0, pageCount: Int = 0,
    ): NorviRelViewObject = createMyShopViewObject(response, title, description, gaProductType, shop, pageIndex, pageCount)


    /**
     * Codes come from norviRelCategoryCodeResponses, while TPO and style best read codeResponses.
     * Selection and goods work as in toTpoBestViewObject.
     */
    fun toCategoryBestViewObject(
            response: NorviRelCategoryBestResponse,
            selectedIndex: Int,
            codeMoves: List<NorviRelCategoryCode> = response.norviRelCategoryCodeResponses?.mapIndexed { index: Int, norviRelCategoryCodeResponse: NorviRelCategoryCodeResponse ->  toCategoryCode(norviRelCategoryCodeResponse, isSelected = selectedIndex == index) } ?: listOf(),
            description: String = response.description ?: "",
            gaProductType: String = response.gAProductType ?: "",
            bestGoods: List<NorviRelBestGoods> = response.items?.map { it -> with(LorveTorMapper) { it.createLorveTorData(gaProductList = response.gAProductType ?: "") } }?.chunkByIndexDivision(3)?.map { (first,second) -> NorviRelBestGoods(first, second)} ?: listOf(),
            title: String = response.title ?: "",
    ): NorviRelViewObject {
        // Passes the resolved values straight through. toResponseSectionVO calls this with
        // selectedIndex 0, so the first category code is marked selected and an empty code list
        // marks none.
        return createCategoryBestViewObject(response, selectedIndex, codeMoves, description, gaProductType, bestGoods, title)
    }

    /**
     * Same as toTpoBestViewObject; bestGoods uses response.gAProductType even when gaProductType
     * is overridden.
     */
    fun toStyleBestViewObject(
            response: NorviRelStyleBestResponse,
            selectedIndex: Int,
            codeMoves: List<NorviRelCategoryCode> = response.codeResponses?.mapIndexed { index: Int, norviRelCategoryCodeResponse: NorviRelCategoryCodeResponse ->  toCategoryCode(norviRelCategoryCodeResponse, isSelected = selectedIndex == index) } ?: listOf(),
            description: String = response.description ?: "",
            gaProductType: String = response.gAProductType ?: "",
            bestGoods: List<NorviRelBestGoods> = response.items?.map { it -> with(LorveTorMapper) { it.createLorveTorData(gaProductList = response.gAProductType ?: "") } }?.chunkByIndexDivision(3)?.map { (first,second) -> NorviRelBestGoods(first, second)} ?: listOf(),
            title: String = response.title ?: "",
    ): NorviRelViewObject {
        // Same delegation as the TPO and category paths. An explicitly passed bestGoods list
        // replaces the chunked goods built from response.items.
        return createStyleBestViewObject(response, selectedIndex, codeMoves, description, gaProductType, bestGoods, title)
    }

    /**
     * color, keyword and rank are copied without the "" fallback used by the view object builders,
     * so the item holds exactly what the response holds.
     */
    fun toKeywordItem(response: NorviRelKeywordItemResponse): NorviRelKeywordItem {
        // Built by toMyKeywordViewObject once for each keyword item in the response.
        return NorviRelKeywordItem(
            color = response.color,
            keyword = response.keyword,
            rank = response.rank
        )
    }

    /**
     * A null details list stays null here rather than becoming an empty list. Name and value
     * follow it positionally, so their order must match the constructor.
     */
    fun toAttributeCodeVO(response: NorviRelAttributeCodeResponse): NorviRelAttributeCodeVO {
        return NorviRelAttributeCodeVO(
            response.details?.map { toAttributeCodeDetailVO(it) },
            response.name,
            response.value)
    }

    /**
     * Name and value are passed positionally with no fallback.
     */
    fun toAttributeCodeDetailVO(response: NorviRelAttributeCodeDetailResponse): NorviRelAttributeCodeDetailVO {
        return NorviRelAttributeCodeDetailVO(
            response.name,
            response.value)
    }

    /**
     * Arguments are positional, so their order must match the NorviRelResponseDataVO constructor.
     * Null sections stay null.
     */
    fun toResponseDataVO(data: NorviRelResponseData): NorviRelResponseDataVO {
        // Each section goes through toResponseSectionVO in list order. The paging and summary
        // fields are copied unchanged.
        return NorviRelResponseDataVO(
            data.lastSection,
            data.norviRelResponseSections?.map{ toResponseSectionVO(it) },
            data.totalPage,
            data.style,
            data.tpo,
            data.att,
            data.gdsc,
            data.lastPickDate
        )
    }


    /**
     * Arguments are positional and must follow the NorviRelResponseSectionVO constructor order. A
     * section type that is absent from the response maps to null. Category, style and TPO best are
     * built with selectedIndex 0, so their first code starts selected. Attribute best yields a
     * list with one view object per attribute response.
     */
    fun toResponseSectionVO(section: NorviRelResponseSection): NorviRelResponseSectionVO {

        // The attribute slot receives a list and the shop slot receives a NorviRelStyleVO from
        // toMyShopStyleVO. Every other slot holds a single NorviRelViewObject or null. The video
        // slot overrides the builder's default video list so each video is built with its index:
        // 0, 1, 2 and so on.
        return NorviRelResponseSectionVO(
                section.norviRelAttributeBestResponse?.norviRelAttributeResponses?.map { toAttributeViewObject(it) },
                section.norviRelCategoryBestResponse?.let { toCategoryBestViewObject(it, 0)},
                section.norviRelMyKeywordResponse?.let { toMyKeywordViewObject(it) },
                section.norviRelMyPickResponse?.let { toMyPickViewObject(it) },
                section.norviRelMyRelatedGoodsResponse?.let { toMyRelatedGoodsViewObject(it) },
                section.norviRelMyShopResponse?.let { toMyShopStyleVO(it) },
                section.norviRelMyVideoResponse?.let { toMyVideoViewObject(it, videos = it.items?.mapIndexed { index, item -> MoveVideoMapper.buildVideoData(item, index = index) } ?: listOf()) },
                section.norviRelShopBestResponse?.let { toShopBestViewObject(it) },
                section.norviRelStyleBestResponse?.let { toStyleBestViewObject(it, 0) },
                section.norviRelTpoBestResponse?.let { toTpoBestViewObject(it, 0) },
                section.norviRelBannerResponse?.let { toBannerViewObject(it) },
                section.type)
    }

    /**
     * Each keyword item goes through toKeywordItem, and a null item list gives an empty list. The
     * description and title fall back to "".
     */
    fun toMyKeywordViewObject(response: NorviRelMyKeywordResponse): NorviRelViewObject {
        // No create* step is used here. The view object is filled directly from the response.
        return NorviRelViewObject(
                title = response.title ?: "",
                description = response.description ?: "",
                keywordItems = response.items?.map { toKeywordItem(it) } ?: listOf(),
                gaProductType = response.gAProductType ?: ""
        )
    }

    /**
     * Goods are tagged through createLorveTorData with response.gAProductType, or "" when that is
     * null. totalCount and totalPage are copied without any fallback.
     */
    fun toMyPickViewObject(response: NorviRelMyPickResponse): NorviRelViewObject {
        // Share, link and style fields each fall back to "", so the view object never receives
        // null for them.
        return NorviRelViewObject(
                title = response.title ?: "",
                description = response.description ?: "",
                descriptionHighlight = response.descriptionHighlight ?: "",
                gaProductType = response.gAProductType ?: "",
                items = response.items?.map { with(LorveTorMapper) { it.createLorveTorData(gaProductList = response.gAProductType ?: "") } } ?: listOf(),
                shareMessage = response.shareMessage ?: "",
                shareUrl = response.shareUrl ?: "",
                myPickUrl = response.myPickUrl ?: "",
                style1 = response.style1 ?: "",
                style2 = response.style2 ?: "",
                totalCount = response.totalCount,
                totalPage = response.totalPage,
        )
    }

    /**
     * Uses the same goods mapping and counts as toMyPickViewObject, without the share, link and
     * style fields.
     */
    fun toMyRelatedGoodsViewObject(response: NorviRelMyRelatedGoodsResponse): NorviRelViewObject {
        return NorviRelViewObject(
                title = response.title ?: "",
                description = response.description ?: "",
                descriptionHighlight = response.descriptionHighlight ?: "",
                gaProductType = response.gAProductType ?: "",
                items = response.items?.map { with(LorveTorMapper) { it.createLorveTorData(gaProductList = response.gAProductType ?: "") } } ?: listOf(),
                totalCount = response.totalCount,
                totalPage = response.totalPage,
        )
    }

    /**
     * Shops are mapped once and the first is reused for firstShopViewObject, so it is not mapped a
     * second time. pageIndex is 1 for the first shop and pageCount is the number of shops. With no
     * shops this gives pageCount 0 and an empty PelraDorData.
     */
    private fun toMyShopStyleVO(response: NorviRelMyShopResponse): NorviRelStyleVO {
        // Each shop response is converted by ShopDataMapper.toShopData, and a null list yields an
        // empty list. The norviRelShopList and the pickData below both use this list.
        val shops = response.norviRelShopResponses?.map { with(ShopDataMapper) { it.toShopData() } } ?: listOf()
        // With three shops, norviRelShopList has three entries and pickData shows the first with
        // pageIndex 1 and pageCount 3. With none, pickData gets pageCount 0.
        return NorviRelStyleVO(
                norviRelShopList = shops,
                description = response.description ?: "",
                gaProductType = response.gAProductType ?: "",
                title = response.title ?: "",
                pickData = toMyShopViewObject(response, shop = shops.firstOrNull() ?: PelraDorData(), pageIndex = 1, pageCount = shops.size)
                )
    }

    /**
     * gaProductType is taken from response.gaProductType as it stands, without the "" fallback the
     * other builders apply. Shops are mapped with toShopData.
     */
    fun toShopBestViewObject(response: NorviRelShopBestResponse): NorviRelViewObject {
        return NorviRelViewObject(
                title = response.title ?: "",
                description = response.description ?: "",
                shopBest = response.shopResponses?.map { with(ShopDataMapper) { it.toShopData() } } ?: listOf(),
                gaProductType = response.gaProductType
        )
    }

    /**
     * Every section receives the same pageIndex as its column; for example, pageIndex 2 gives
     * column 2 on each section. noSearchItem goods call createLorveTorData with no gaProductList
     * argument.
     */
    fun toSearchViewObject(data: MoveSearchData, pageIndex: Int): NorviRelViewObject {
        // A null sections list or a null noSearchItems gives an empty list. The page counts are
        // copied as they are.
        return NorviRelViewObject(
            myKeywordSection = data.sections?.map { toSectionViewObject(it, pageIndex) } ?: listOf(),
            totalPage = data.totalPage,
            totalCount = data.totalCount,
            currentPage = data.currentPage,
            noSearchItem = data.noSearchItems?.goods?.map { with(LorveTorMapper) { it.createLorveTorData() } } ?: listOf(),
        )
    }

    /**
     * Goods are tagged with section.gAProductType as given, with no "" fallback. A null goods list
     * gives an empty item list.
     */
    fun toSectionViewObject(section: MoveSection, pageIndex: Int): NorviRelSectionViewObject {

        return NorviRelSectionViewObject(
            column = pageIndex,
            item = section.goods?.map {with(LorveTorMapper) { it.createLorveTorData(gaProductList = section.gAProductType) } } ?: listOf(),
        )
    }

    /**
     * iconDisplayYN is true only when the response holds exactly "Y". Values such as "y", "N" or
     * null all give false.
     */
    fun toBannerViewObject(response: NorviRelBannerResponse) : NorviRelViewObject {
        // The text fields and connectUrl fall back to "" when the response leaves them null.
        return NorviRelViewObject(
                title = response.title ?: "",
                description = response.description ?: "",
                gaProductType = response.gAProductType ?: "",
                iconDisplayYN = (response.iconDisplayYN == "Y"),
                connectUrl = response.connectUrl ?: "",
                )
    }

    companion object {
        /**
         * Created when the companion is initialized. Because the mapper has no fields, sharing
         * this one instance carries nothing from one call to the next.
         */
        val instance = NorviRelMapper()
    }
}
