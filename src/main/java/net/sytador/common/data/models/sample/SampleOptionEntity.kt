package net.sytador.common.data.models.sample

import o4.c_2

/**
 * Defaults are empty strings, both level flags false and an empty inventory, yet each still
 * accepts null.
 */
data class SampleOptionEntity(
    @c_2("result")
    val result: String? = "",
    @c_2("button_msg")
    val buttonMsg: String? = "",
    @c_2("is_level2_exists")
    val isLevel2Exists: Boolean? = false,
    @c_2("is_level3_exists")
    val isLevel3Exists: Boolean? = false,
    @c_2("inventory")
    val inventory: List<SampleOptionInventory>? = emptyList()
)
