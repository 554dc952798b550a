/*
 * Defines integer view-type codes as compile-time constants, numbered consecutively from 200 to
 * 224 with no gaps or repeats.
 */
package net.sytador.common.weltenor.domain.models

object WelteNorViewType {
    const val HEADER = 200
    const val SEARCH_BAR = 201
    const val COUPON = 202
    const val GOODS = 203
    const val GOODS_CATEGORY = 204
    const val MORE = 205
    const val MAIN_BANNER = 206
    const val SHORTCUT = 207
    const val CATEGORY = 208
    const val BRAND = 209
    const val EMPTY_VIEW = 210
    const val BANNER1 = 211
    const val BANNER2 = 212
    const val PROMOTION1 = 213
    const val PROMOTION2 = 214
    const val IMAGE_BANNER = 215
    const val SORT_LIST = 216
    const val BESTSELLER = 217
    const val BESTSELLER_CATEGORY = 218
    const val INFO_SORT = 219
    const val EMPTY_MARGIN = 220
    const val CUSTOM_BESTSELLER = 221
    const val RECOMMEND_CATEGORY = 222
    const val INTEREST_ITEM = 223
    /**
     * This is the highest code, so a new entry would take 225 to keep every value distinct and the
     * range unbroken.
     */
    const val INTEREST_ITEM_MORE = 224
}
