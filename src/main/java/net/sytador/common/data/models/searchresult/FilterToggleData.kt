/*
 * Wraps the optional filter_toggle object of a response, which stays null when absent.
 */
package net.sytador.common.data.models.searchresult

import net.sytador.common.data.models.module.FilterToggle

import com.google.gson.annotations.SerializedName

data class FilterToggleData(
    @SerializedName("filter_toggle")
    val filterToggle: FilterToggle? = null
)
