/*
 * Pairs label text and text color with an optional nested background object.
 */
package net.sytador.common.domain.models.sample

data class SampleLabelViewObject(

    val text: String? = "",

    val textColor: String? = "",

    val backgroundColor: SampleLabelBackgroundViewObject? = null
)
