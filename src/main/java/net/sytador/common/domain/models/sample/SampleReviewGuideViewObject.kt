/*
 * Holds the display values for a sample review guide as one immutable value. Every field is
 * nullable text except sampleTypeLabel, a nested label object. Each field defaults to empty text
 * except deliveryDate, which defaults to "N", and sampleTypeLabel, which defaults to null.
 */
package net.sytador.common.domain.models.sample

/**
 * Because every parameter has a default, the object can be built with no arguments. As a data
 * class it also supports copy(...), so a caller can change a single field and keep the rest.
 */
data class SampleReviewGuideViewObject (val mainTitle: String? = "",
                                        val subTitle: String? = "",
                                        val realReviewEventPointLabel: String? = "",
                                        val dueDate: String? =  "",
                                        val sampleType: String? =  "",
                                        val sampleImageUrl: String? =  "",
                                        val deliveryDate: String? =  "N",
                                        val sampleName: String? =  "",
                                        val sampleOptions: String? =  "",
                                        val infoText: String? =  "",
                                        val realReviewEventPointButton: String? =  "",
                                        val buttonActionScript: String? =  "",
                                        val sampleTypeLabel: SampleLabelViewObject? = null)
