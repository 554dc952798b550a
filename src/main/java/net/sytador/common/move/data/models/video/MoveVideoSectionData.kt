package net.sytador.common.move.data.models.video

import net.sytador.common.move.data.models.MoveVideoBestsellerSectionResponse
import o4.c_2

/**
 * Every section defaults to an empty response object, not null, yet stays nullable, so an explicit
 * null can still arrive and callers must check.
 */
data class MoveVideoSectionData(
    @c_2("bestseller")
    val bestsellerResponse: MoveVideoBestsellerSectionResponse? = MoveVideoBestsellerSectionResponse(),

    @c_2("newarrival")
    val newArrivalResponse: MoveVideoNewArrivalSectionResponse? = MoveVideoNewArrivalSectionResponse(),

    @c_2("recommendation")
    val recommendationResponse: MoveVideoRecommendationSectionResponse? = MoveVideoRecommendationSectionResponse(),

    @c_2("style")
    val styleResponse: MoveVideoStyleSectionResponse? = MoveVideoStyleSectionResponse(),

    @c_2("trend")
    val trendResponse: MoveVideoTrendSectionResponse? = MoveVideoTrendSectionResponse()
)
