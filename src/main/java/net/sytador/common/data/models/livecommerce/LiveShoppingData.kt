/*
 * A Serializable live shopping item whose fields all default to null, so any subset may be given.
 */
package net.sytador.common.data.models.livecommerce

import java.io.Serializable

data class LiveShoppingData(
    val id: String? = null,
    val title: String? = null,
    val message: String? = null,
    val date: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
) : Serializable
