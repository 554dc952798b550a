/*
 * Gson-mapped seller brand record with number, logo, name, description and initial, keyed by
 * snake_case JSON names.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists for Gson, and absent keys
 * keep 0 or empty strings.
 */
data class BeautySellerData(@SerializedName("brand_no")
                            val brandNo: Int = 0,

                            @SerializedName("brand_logo")
                            val brandLogo: String? = "",

                            @SerializedName("brand_nm")
                            val brandName: String? = "",

                            @SerializedName("brand_description")
                            val brandDescription: String? = "",

                            @SerializedName("brand_initial")
                            val brandInitial: String? = "")
