/*
 * Immutable result record; all five fields are required and non-nullable.
 */
package net.sytador.common.domain.models.wish

data class WishCommonResultObject(
        val resultCode: Int,
        val resultMsg: String,
        val totalCount: Int,
        val groupId: Int,
        val shareUrl: String
)
