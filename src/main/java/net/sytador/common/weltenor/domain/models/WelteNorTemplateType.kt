/*
 * Enumerates template kinds, starting with NONE at ordinal 0; reordering entries changes the
 * ordinal of every later entry.
 */
package net.sytador.common.weltenor.domain.models

enum class WelteNorTemplateType {
    NONE,
    MAIN_BANNER,
    SEARCH_BAR,
    SHORTCUT,
    COUPON,
    BANNER1,
    BANNER2,
    PROMOTION1,
    PROMOTION2,
    BESTSELLER,
    BRAND,
    GOODS,
    OFTEN_PURCHASED,
    RECOMMEND_CATEGORY,
    FREE_SHIPPING,
    INTEREST_ITEM,
    RECOMMEND_BRAND,
    CUSTOM_BESTSELLER,
}
