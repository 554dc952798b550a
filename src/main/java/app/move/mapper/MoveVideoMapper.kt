/*
 * Turns the nullable response models of the video sections into view objects that hold no nulls:
 * missing strings become "", missing lists become empty, autoPlay is true only for exactly "Y",
 * and goods keeps the first mapped entry or an empty LorveTorData. toSectionDataVO is the entry
 * point; it sends each section response to its own mapper. Items go through one of two paths:
 * buildVideoData, whose parameters can be overridden, or toVideoData, which cannot. The object
 * keeps no state, so its functions can be called in any order.
 */
package app.move.mapper

import net.sytador.common.move.data.models.MoveVideoBestsellerSectionResponse
import net.sytador.common.move.data.models.MoveVideoSectionItemResponse
import net.sytador.common.move.data.models.MoveVideoTagDataResponse
import net.sytador.common.move.data.models.video.MoveVideoNewArrivalSectionResponse
import net.sytador.common.move.data.models.video.MoveVideoRecommendationSectionResponse
import net.sytador.common.move.data.models.video.MoveVideoSectionData
import net.sytador.common.move.data.models.video.MoveVideoStyleSectionResponse
import net.sytador.common.move.data.models.video.MoveVideoTrendSectionResponse
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.move.domain.models.video.MoveVideoSectionDataVO
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

/**
 * Stateless; every function works only from its arguments and the LorveTorMapper and
 * ShopDataMapper helpers.
 */
object MoveVideoMapper {

    /**
     * Each default reads from response, so callers override only what differs. autoPlay is true
     * only for exactly "Y". goods keeps the first mapped entry, or an empty LorveTorData when
     * goods is null or maps to nothing.
     */
    fun buildVideoData(
        response: MoveVideoSectionItemResponse,
        autoPlay: Boolean = (response.autoPlay == "Y"),
        goods: LorveTorData = response.goods
            ?.let { with(LorveTorMapper) { it.toGoodsDataList() } }
            ?.firstOrNull()
            ?: LorveTorData(),
        imageUrl: String = response.imageUrl ?: "",
        review: String = response.review ?: "",
        tag: String = response.tag ?: "",
        title: String = response.title ?: "",
        type: String = response.type ?: "",
        typeName: String = response.typeName ?: "",
        videoLabel: String = response.videoLabel ?: "",
        videoUrl: String = response.videoUrl ?: "",
        ranking: String = "",
        posterUrl: String = response.posterUrl ?: "",
        seqNo: String = response.seqNo ?: "",
        connectUrl: String = response.connectUrl ?: "",
        tagCode: String = response.tagCode ?: "",
        index: Int = 0
    ): MoveVideoData = MoveVideoData(
        type, typeName, videoLabel, imageUrl, videoUrl, title,
        review, tag, autoPlay, ranking, posterUrl, seqNo, connectUrl, tagCode, index,
        goods
    )

    /**
     * Title and description are passed by position. The default videos come from toVideoData and
     * so carry no ranking. toSectionDataVO replaces them with a ranked list, so three items get
     * rankings "1", "2" and "3".
     */
    fun createBestsellerViewObject(
        response: MoveVideoBestsellerSectionResponse,
        title: String = response.title ?: "",
        description: String = response.description ?: "",
        gaProductList: String = response.gAProductType ?: "",
        videos: List<MoveVideoData> = response.items?.map { toVideoData(it) } ?: emptyList()
    ): MoveVideoViewObject = MoveVideoViewObject(
        title, description, gaProductList = gaProductList, videos = videos
    )

    /**
     * totalItemCount defaults to 0 and the column count to 3; neither is read from the response.
     * This differs from toTagViewObject, which takes its count from totalCnt.
     */
    fun createTagViewObject(
        response: MoveVideoTagDataResponse,
        title: String = response.title ?: "",
        gaProductList: String = response.gAProductType ?: "",
        videos: List<MoveVideoData> = response.items?.map { buildVideoData(it) } ?: emptyList(),
        totalItemCount: Int = 0,
        currentShowItemCount: Int = 3,
        shareUrl: String = response.shareUrl ?: "",
        type: String = response.type ?: ""
    ): MoveVideoViewObject = MoveVideoViewObject(
        title, gaProductList = gaProductList, videos = videos,
        videoTotalCount = totalItemCount, column = currentShowItemCount,
        shareUrl = shareUrl, type = type
    )

    /**
     * Uses the same null rules as buildVideoData's defaults but allows no overrides. Ranking and
     * index are left to MoveVideoData's own defaults. The first nine arguments are positional, so
     * their order must match MoveVideoData's constructor.
     */
    fun toVideoData(response: MoveVideoSectionItemResponse) = MoveVideoData(
        response.type ?: "",
        response.typeName ?: "",
        response.videoLabel ?: "",
        response.imageUrl ?: "",
        response.videoUrl ?: "",
        response.title ?: "",
        response.review ?: "",
        response.tag ?: "",
        response.autoPlay == "Y",
        posterUrl = response.posterUrl ?: "",
        seqNo = response.seqNo ?: "",
        connectUrl = response.connectUrl ?: "",
        tagCode = response.tagCode ?: "",
        goods = response.goods?.let { with(LorveTorMapper) { it.toGoodsDataList() } }?.firstOrNull() ?: LorveTorData()
    )

    /**
     * A section is mapped only when its response is non-null; otherwise that field of the result
     * stays null. defaultStyleCode is used only by the style section.
     */
    fun toSectionDataVO(
        data: MoveVideoSectionData,
        defaultStyleCode: String
    ) = MoveVideoSectionDataVO(
        bestseller = data.bestsellerResponse?.run {
            // Bestseller videos carry a 1-based ranking
            createBestsellerViewObject(
                this,
                videos = items?.mapIndexed { index, it -> buildVideoData(it, ranking = "${index + 1}") }
                    ?: emptyList()
            )
        },
        newArrival = data.newArrivalResponse?.run { toNewArrivalViewObject(this) },
        recommendation = data.recommendationResponse?.run {
            // Keeps the title and description but sets no background image, unlike the new-arrival
            // section.
            toRecommendationViewObject(this)
        },
        style = data.styleResponse?.run {
            // Goes through toSelectedStyleViewObject rather than toStyleViewObject, so
            // defaultStyleCode decides which style is flagged.
            toSelectedStyleViewObject(this, defaultStyleCode)
        },
        trend = data.trendResponse?.run { toTrendViewObject(this) })

    /**
     * The total count comes from totalCnt, there is no description, and the column count is left
     * to its default. Each item goes through buildVideoData, so every video gets index 0 and an
     * empty ranking.
     */
    fun toTagViewObject(tagData: MoveVideoTagDataResponse) =
        MoveVideoViewObject(
            title = tagData.title ?: "",
            shareUrl = tagData.shareUrl ?: "",
            gaProductList = tagData.gAProductType ?: "",
            videoTotalCount = tagData.totalCnt,
            type = tagData.type ?: "",
            videos = (tagData.items ?: listOf()).map { it -> buildVideoData(it) }
        )

    /**
     * The only section mapper that fills bgImageUrl.
     */
    fun toNewArrivalViewObject(response: MoveVideoNewArrivalSectionResponse) =
        MoveVideoViewObject(
            response.title ?: "", response.description ?: "",
            bgImageUrl = response.bgImageUrl ?: "",
            gaProductList = response.gAProductType ?: "",
            videos = (response.items ?: listOf()).map { it -> toVideoData(it) }
        )

    fun toRecommendationViewObject(response: MoveVideoRecommendationSectionResponse) =
        MoveVideoViewObject(
            response.title ?: "", response.description ?: "",
            gaProductList = response.gAProductType ?: "",
            videos = (response.items ?: listOf()).map { it -> toVideoData(it) }
        )

    /**
     * Maps styles with toStyleData and flags no selection; toSectionDataVO uses the selected-style
     * variant instead.
     */
    fun toStyleViewObject(styleData: MoveVideoStyleSectionResponse) =
        MoveVideoViewObject(
            styleData.title ?: "",
            styleData.description ?: "",
            gaProductList = styleData.gAProductType ?: "",
            styles = (styleData.styles
                ?: listOf()).map { it -> with(ShopDataMapper) { it.toStyleData() } },
            videos = (styleData.items ?: listOf()).map { it -> toVideoData(it) }
        )

    /**
     * Reads its items from moveVideoSectionItems, not items as the other sections do.
     */
    fun toTrendViewObject(response: MoveVideoTrendSectionResponse) =
        MoveVideoViewObject(
            response.title ?: "", response.description ?: "",
            gaProductList = response.gAProductType ?: "",
            videos = (response.moveVideoSectionItems
                ?: listOf()).map { it -> toVideoData(it) }
        )

    /**
     * Chooses the flagged style by exact string equality with categoryCode. If no code matches, no
     * style is flagged. If several match, all of them are flagged.
     */
    fun toSelectedStyleViewObject(
        response: MoveVideoStyleSectionResponse,
        selectedStyle: String
    ) =
        MoveVideoViewObject(
            response.title ?: "",
            response.description ?: "",
            gaProductList = response.gAProductType ?: "",
            styles = (response.styles ?: listOf()).map {
                // For example, a selectedStyle of "A" with category codes A and B gives
                // isFirstStyle true, then false.
                with(ShopDataMapper) { it.createStyleData(isFirstStyle = it.categoryCode == selectedStyle) }
            },
            videos = (response.items ?: listOf()).map { it -> toVideoData(it) }
        )
}
