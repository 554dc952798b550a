package net.sytador.common.data.models.sample

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import o4.c_2

/**
 * Parcelize writes and reads these four constructor properties, and each one accepts null.
 */
@Parcelize
data class SampleOptionBottomEntity(
    @c_2("isEnabled")
    val isEnabled: Boolean? = false,
    @c_2("applyStatusText")
    val applyStatusText: String? = "",
    @c_2("applyButtonAction")
    val applyButtonAction: String? = "",
    @c_2("sampleGoodsCode")
    val sampleGoodsCode: String? = ""
) : Parcelable
