package net.sytador.common.data.models.module

import o4.c_2

/**
 * Every parameter has a default, so it can be built with no arguments: brandNo becomes 0 and text
 * fields become empty strings, though they stay nullable.
 */
data class BeautySellerData(@c_2("brand_no")
                            val brandNo: Int = 0,

                            @c_2("brand_logo")
                            val brandLogo: String? = "",

                            @c_2("brand_nm")
                            val brandName: String? = "",

                            @c_2("brand_description")
                            val brandDescription: String? = "",

                            @c_2("brand_initial")
                            val brandInitial: String? = "")
