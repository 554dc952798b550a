/*
 * Carries the text, dates, image address, sample details and button script that a sample review
 * guide needs, read by Gson from camelCase JSON keys, with sampleTypeLabel parsed as a nested
 * SampleLabelEntity.
 */
package net.sytador.common.data.models.sample

import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps its default, but an explicit JSON null overrides it. Most strings default to
 * empty, deliveryDate defaults to "N", and sampleTypeLabel defaults to null.
 */
data class SampleReviewGuideEntity(
    @SerializedName("mainTitle")
    val mainTitle: String? = "",

    @SerializedName("subtitle")
    val subtitle: String? = "",

    @SerializedName("realReviewEventPointLabel")
    val realReviewEventPointLabel: String? = "",

    @SerializedName("dueDate")
    val dueDate: String? = "",

    @SerializedName("sampleType")
    val sampleType: String? = "",

    @SerializedName("sampleImageUrl")
    val sampleImageUrl: String? = "",

    @SerializedName("deliveryDate")
    val deliveryDate: String? = "N",

    @SerializedName("sampleName")
    val sampleName: String? = "",

    @SerializedName("sampleOptions")
    val sampleOptions: String? = "",

    @SerializedName("infoText")
    val infoText: String? = "",

    @SerializedName("buttonActionScript")
    val buttonActionScript: String? = "",

    @SerializedName("realReviewEventPointButton")
    val realReviewEventPointButton: String? = "",

    @SerializedName("sampleTypeLabel")
    val sampleTypeLabel: SampleLabelEntity? = null,
)
