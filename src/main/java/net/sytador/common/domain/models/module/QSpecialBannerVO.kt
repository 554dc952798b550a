/*
 * Describes one special banner as nullable strings that default to empty.
 */
package net.sytador.common.domain.models.module

data class QSpecialBannerVO(val value: String? = "",
                            val adultYn: String? = "",
                            val imageUrl: String? = "",
                            val connectUrl: String? = "")
