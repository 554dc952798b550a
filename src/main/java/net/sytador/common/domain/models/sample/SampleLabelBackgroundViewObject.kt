/*
 * Carries a label background's angle and its start and end colors and locations, all nullable.
 */
package net.sytador.common.domain.models.sample

data class SampleLabelBackgroundViewObject(
    val angle: Int? = 0,
    val startColor: String? = "",
    val startLocation: String? = "",
    val endColor: String? = "",
    val endLocation: String? = ""
)
