/*
 * Pairs a raw web e-commerce JSON string with a page title.
 */
package app.analytics2

data class WebECommerceDto(
    val jsonStr: String,
    val title: String
)
