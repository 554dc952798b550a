/*
 * Carries four code lists, each paired with its own count field.
 */
package net.sytador.common.domain.models.wish

/**
 * The counts are set apart from the lists, and nothing here keeps them equal.
 */
data class WishListCodeObject(
    val gdNoCnt: Int = 0,
    val gdNos: List<String>? = listOf(),
    val catalogueNoCnt: Int = 0,
    val catalogueNos: List<String>? = listOf(),
    val brandNoCnt: Int = 0,
    val brandNos: List<String>? = listOf(),
    val sellCustNoCnt: Int = 0,
    val sellCustNos: List<String>? = listOf()
)
