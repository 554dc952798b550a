/*
 * Immutable brand record whose defaults allow building it with no arguments.
 */
package net.sytador.common.domain.models.module

data class BeautySellerVO(
        val brandNo: Int = 0,
        val brandLogo: String? = "",
        val brandName: String? = "",
        val brandDescription: String? = "",
        val brandInitial: String? = "",
)
