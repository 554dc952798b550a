/*
 * Immutable data holder pairing a review category title with its value.
 */
package net.sytador.common.domain.models.beauty

data class ReviewCategoryItem (
        val title: String = "",
        val value: String = "")
