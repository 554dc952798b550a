/*
 * Groups a result, a button message and an inventory list with two flags, both defaulting to
 * false, for whether levels 2 and 3 exist.
 */
package net.sytador.common.domain.models.sample

import java.io.Serializable

data class SampleOptionViewObject(
    val result: String? = "",

    val buttonMsg: String? = "",

    val inventory: List<SampleOptionInventoryViewObject>? = emptyList(),

    val isLevel2Exists: Boolean = false,

    val isLevel3Exists: Boolean = false

) : Serializable
