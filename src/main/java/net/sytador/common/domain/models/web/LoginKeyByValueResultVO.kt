/*
 * Immutable result whose strings default to null, notice flag false.
 */
package net.sytador.common.domain.models.web

data class LoginKeyByValueResultVO(
        val successYn: String? = null, //Y/N
        val keyValue: String? = null,
        val isExistNotice: Boolean = false
)
