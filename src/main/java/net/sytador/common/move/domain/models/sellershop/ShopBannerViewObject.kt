/*
 * Holds shop event sticker strings followed by banner strings, all non-null and without defaults,
 * so each must be given.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopBannerViewObject(
    val shopEventTitle: String,
    val shopEventStickerImageUrl: String,
    val shopEventStickerTxtTitle: String,
    val shopEventStickerTxtTitleColor: String,

    val type: String,
    val imageUrl: String,
    val connectUrl: String,
    val title: String,
    val value: String
)
