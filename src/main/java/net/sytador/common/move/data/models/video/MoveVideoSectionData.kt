/*
 * Groups the five video sections of one response. Gson reads each section from the JSON key named
 * in its annotation and stores it as its own response type.
 */
package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.MoveVideoBestsellerSectionResponse
import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to an empty instance, so a missing key gives an empty section rather than
 * null. An explicit JSON null still leaves that field null.
 */
data class MoveVideoSectionData(
    @SerializedName("bestseller")
    val bestsellerResponse: MoveVideoBestsellerSectionResponse? = MoveVideoBestsellerSectionResponse(),

    @SerializedName("newarrival")
    val newArrivalResponse: MoveVideoNewArrivalSectionResponse? = MoveVideoNewArrivalSectionResponse(),

    @SerializedName("recommendation")
    val recommendationResponse: MoveVideoRecommendationSectionResponse? = MoveVideoRecommendationSectionResponse(),

    @SerializedName("style")
    val styleResponse: MoveVideoStyleSectionResponse? = MoveVideoStyleSectionResponse(),

    @SerializedName("trend")
    val trendResponse: MoveVideoTrendSectionResponse? = MoveVideoTrendSectionResponse()
)
