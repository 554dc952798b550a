package net.sytador.common.newweb.coupon

import json.JsonKey

/**
 * Empty-string defaults mean a missing JSON key yields "" rather than null.
 */
class EventBanner(
        @JsonKey("connectURL")
        val eventUrl: String = "",
        @JsonKey("imageURL")
        val eventBannerImageUrl: String = "",
        @JsonKey("text")
        val eventText: String = "",
        @JsonKey("buttonText")
        val buttonText: String = ""
)
