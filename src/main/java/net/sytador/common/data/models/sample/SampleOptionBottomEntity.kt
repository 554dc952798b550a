/*
 * Gson reads these nullable fields from JSON, and the Parcelize plugin generates the Parcelable
 * code, so an instance can be passed in a Bundle or Intent.
 */
package net.sytador.common.data.models.sample

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SampleOptionBottomEntity(
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = false,
    @SerializedName("applyStatusText")
    val applyStatusText: String? = "",
    @SerializedName("applyButtonAction")
    val applyButtonAction: String? = "",
    @SerializedName("sampleGoodsCode")
    val sampleGoodsCode: String? = ""
) : Parcelable
