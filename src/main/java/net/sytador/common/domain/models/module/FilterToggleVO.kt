/*
 * Carries a filter toggle's on/off images, texts and colors, plus filter text and
 * prStartDt/prEndDt strings.
 */
package net.sytador.common.domain.models.module

import java.io.Serializable

/**
 * There are no defaults, so all twelve strings are required.
 */
data class FilterToggleVO(
    val filterTglBorderColor : String,
    val filterTglBgColor : String,
    val filterTglOnImage : String,
    val filterTglOnText : String,
    val filterTglOnTextColor : String,
    val filterTglOffImage : String,
    val filterTglOffText : String,
    val filterTglOffTextColor : String,
    val filterBackgroundColor : String,
    val filterText : String,
    val prStartDt : String,
    val prEndDt : String,
) : Serializable
