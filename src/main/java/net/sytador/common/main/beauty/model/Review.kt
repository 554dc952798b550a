/*
 * Holds one review's fields as strings, each defaulting to empty when omitted.
 */
package net.sytador.common.main.beauty.model

data class Review(
    val id: String = "",
    val imageUrl: String = "",
    val reviewDescription: String = "",
    val date: String = "",
    val userName: String = "",
    val gradeNumber: String = "",
    val connectUrl: String = "",
)
