/*
 * Holds an inventory number plus three level name and value pairs. It is Serializable so the
 * inventory list in SampleOptionViewObject can serialize.
 */
package net.sytador.common.domain.models.sample

import java.io.Serializable

data class SampleOptionInventoryViewObject(
    val inventoryNo: String? = "",
    val level1Name: String? = "",
    val level2Name: String? = "",
    val level3Name: String? = "",
    val level1Value: String? = "",
    val level2Value: String? = "",
    val level3Value: String? = ""
) : Serializable
