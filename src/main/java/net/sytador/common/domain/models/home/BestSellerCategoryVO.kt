/*
 * Data class pairing a nullable title and value, both defaulting to empty strings.
 */
package net.sytador.common.domain.models.home

data class BestSellerCategoryVO(
        val title: String? = "",
        val value: String? = ""
)
