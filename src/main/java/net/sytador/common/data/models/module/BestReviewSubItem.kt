/*
 * Wraps review sub data under key d, set only during deserialization.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class BestReviewSubItem {
    @SerializedName("d")
    var d: BestReviewSubData? = null
        private set
}
