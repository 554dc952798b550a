/*
 * A Serializable live shopping content entry in which onlyMain defaults to "N" and every other
 * field defaults to null.
 */
package net.sytador.common.data.models.livecommerce

import java.io.Serializable

data class ContentsLiveShoppingData(
    val id: Int? = null,
    val startDt: String? = null,
    val endDt: String? = null,
    val liveUrl: String? = null,
    val onlyMain: String? = "N",
) : Serializable
