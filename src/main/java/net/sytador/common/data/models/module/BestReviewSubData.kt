/*
 * Review items plus a link for more, mapped from the keys items and more_url, with private setters
 * so only Gson fills them.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class BestReviewSubData {
    @SerializedName("items")
    var items: List<ReviewItem>? = null
        private set

    @SerializedName("more_url")
    var moreUrl: String? = null
        private set
}
