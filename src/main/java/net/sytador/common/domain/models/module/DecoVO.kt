/*
 * Decoration used as a section header or footer; all fields default to empty.
 */
package net.sytador.common.domain.models.module

data class DecoVO(val type: String? = "", val title: String? = "", val subTitle: String? = "", val connectUrl: String? = "", val message: String? = "")
