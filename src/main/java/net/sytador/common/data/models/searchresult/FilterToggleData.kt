package net.sytador.common.data.models.searchresult

import net.sytador.common.data.models.module.FilterToggle

import o4.c_2

/**
 * filterToggle defaults to null when no value is given.
 */
data class FilterToggleData(
    @c_2("filter_toggle")
    val filterToggle: FilterToggle? = null
)
