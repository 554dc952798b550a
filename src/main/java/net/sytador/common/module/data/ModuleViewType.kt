/*
 * Declares plain Int codes as const vals, so the compiler writes the number itself at every use
 * site and the object holds no state. The codes fall into numeric blocks by name: those before the
 * MOVE ones run from 0 to 100, the remaining MOVE ones from 100 to 184, MOVE_PICK from 190 to 213,
 * MOVE_SELLER_PROMOTION from 220 to 231, SELLER_SHOP from 240 to 262 and WISH from 300 to 311.
 * Nothing here checks that a value is unique or in order, and several blocks list values out of
 * numeric order. A new code has to be checked against every number already declared.
 */
package net.sytador.common.module.data

/**
 * A changed number reaches only code compiled again against this object, since each reference is
 * replaced by the literal.
 */
object ModuleViewType {
    // Category
    const val CATEGORY_SCROLL = 0
    /**
     * From CATEGORY_SCROLL at 0 through NO_SEARCH_GOODS at 21, each number is used once and in
     * declaration order.
     */
    const val CATEGORY_LIST_ITEM = 1
    const val TITLE = 2
    const val BANNER = 3
    const val BANNER_SCROLL = 4
    const val INFO_SORT = 5
    const val ITEM_GRID = 6
    const val ITEM_GRID_LAST = 7
    const val ITEM_LIST = 8
    const val ITEM_GRID_SCROLL = 9
    const val ITEM_SCROLL = 10
    const val ITEM_CARD = 11
    const val ITEM_COMPACT_LIST = 12
    const val EMPTY = 13
    const val TIME_SALE_TIMER = 14
    const val MORE = 15
    const val GOOGLE_AD_BANNER = 16
    const val NO_GOODS = 17
    const val HOT_KEYWORD = 18
    const val NO_GOODS_FILTER = 19
    const val CATEGORY_CURRENT_NAME = 20
    const val NO_SEARCH_GOODS = 21
    /**
     * 22 and 23 are never assigned here, and 25 to 27 are skipped before BEAUTY_TIME_SALE at 28.
     */
    const val FURUSATOR_LINE = 24
    const val BEAUTY_TIME_SALE = 28
    const val BEAUTY_TIME_SALE_TIMER = 29
    const val BEAUTY_TIME_SALE_ITEMS = 30
    const val BEAUTY_CATEGORY_SCROLL = 31
    const val BEAUTY_TITLE = 32
    const val BEAUTY_BRAND = 33
    /**
     * These three run downward (49, 48, 47) while 34 to 36 stay unassigned, so neighbouring lines
     * don't imply neighbouring numbers.
     */
    const val BEAUTY_BRAND_CATEGORY = 49
    const val BEAUTY_DOT_SCROLL = 48
    const val BEAUTY_SUB_CATEGORY = 47
    const val BEAUTY_BEST_TAB = 37
    const val BEAUTY_BEST_PRD_TAB = 38
    const val BEAUTY_BEST_PRD_LIST = 39
    const val BEAUTY_BEST_KEYWORD_LIST = 40
    /**
     * 50 to 52 are listed between 40 and 43, and 41 and 42 are unassigned.
     */
    const val BEAUTY_BEST_RANKING_CATEGORY = 50
    const val BEAUTY_BEST_RANKING_CATEGORY_FILTER = 51
    const val BEAUTY_CATEGORY_EMPTY = 52
    const val BEAUTY_BEST_REVIEW_LIST = 43
    const val BEAUTY_BEST_REVIEW_LIST_ITEM = 44
    const val BEAUTY_BEST_REVIEW_LIST_SUB_ITEM = 45
    const val BEAUTY_BEST_EMPTY = 46
    /**
     * 67 is declared ahead of the 53 to 66 run that follows, which is why CATALOG_TITLE continues
     * at 68 after TIMESALE_CATEGORY at 66.
     */
    const val TIME_SALE_FASHION = 67
    const val FASHION_4GRID_TITLE = 53
    const val FASHION_4GRID_SHOP = 54
    const val FASHION_4GRID_PRICE = 55
    const val FASHION_SUB_CATEGORY = 56
    const val BEAUTY_REVIEW_CATEGORY = 57
    const val BEAUTY_RECOMMEND_REVIEW_GOODS = 58
    const val FASHION_BRAND_CATEGORY_PAGING = 59
    const val BESTSELLER_CATEGORY = 60
    const val FILTER_CATEGORY = 61
    const val MODULE_MOVE_TITLE = 62
    const val FASHION_MOVE_TITLE = 63
    const val MOVE_GRID_PAGING = 64
    const val MOVE_GRID_MORE = 65
    const val TIMESALE_CATEGORY = 66
    const val CATALOG_TITLE = 68
    const val CATALOG_GRID = 69
    const val WELTENOR_TITLE = 70
    const val WELTENOR_GRID = 71
    const val COUPON_LIST = 72
    const val TODAY_MEGA = 73
    const val BEAUTY_SELLER_TITLE = 74
    const val BEAUTY_SELLER = 75
    const val BEAUTY_SELLER_GOODS = 76
    const val BEAUTY_BRAND_BANNER = 77
    const val BEAUTY_BRAND_BANNER_IMAGE = 78
    const val CUSTOM_EMPTY = 79
    const val LARGE_CATEGORY = 80
    const val MEDIUM_CATEGORY = 81
    const val SMALL_CATEGORY = 82
    const val SHORTCUT = 83
    /**
     * 84 is skipped after SHORTCUT at 83.
     */
    const val BEAUTY_RANKING = 85
    const val QOO10_ONLY = 86
    const val PERSONAL_RECOMMENDATION = 87
    const val GROUP_PROMOTION = 88
    const val SINGLE_PROMOTION = 89
    const val QSPECIAL_BANNER = 91
    const val MAIN_BANNER = 92
    /**
     * Declared after 91 and 92 but filling 90, which leaves 85 to 92 fully used.
     */
    const val COUPON_ZONE = 90
    /**
     * The jump from 92 leaves 93 to 99 free.
     */
    const val COMMON_TITLE = 100

    // Move
    const val MOVE_HOME_MAIN_BANNER = 100
    /**
     * From 101 here to MOVE_INNERWEAR_CATEGORY_MORE at 123, the numbers count up by one with no
     * gap, and the blank lines only group names.
     */
    const val MOVE_HOME_MAIN_BIG_BANNER = 101
    const val MOVE_HOME_GOODS_LIST = 102
    const val MOVE_HOME_GOODS_TITLE = 103
    const val MOVE_HOME_SIZE_BANNER = 104
    const val MOVE_HOME_NEW_STYLE_SHOPS = 105
    const val MOVE_HOME_INTEREST_CATEGORY = 106

    const val MOVE_HOME_TEMPLATE1 = 107
    const val MOVE_HOME_TEMPLATE2 = 108
    const val MOVE_HOME_TEMPLATE3 = 109
    const val MOVE_HOME_TEMPLATE4 = 110
    const val MOVE_HOME_TEMPLATE5 = 111
    const val MOVE_HOME_TEMPLATE6 = 112

    const val MOVE_HOME_CATEGORY_BEST = 113
    const val MOVE_HOME_CATEGORY_BEST_ITEM = 114
    const val MOVE_HOME_RECOMMEND_SHOP = 115
    const val MOVE_HOME_INTEREST_ITEM = 116
    const val MOVE_HOME_CONTENTS = 117

    const val MOVE_HOME_MAIN_COUPON = 118
    const val MOVE_HOME_RECOMMEND_CONTENTS = 119

    const val MOVE_HOME_REVIEW_RANKING = 120
    /**
     * MOVE_INNERWEAR entries at 121 and 123 interleave with MOVE_HOME ones at 120 and 122, so the
     * prefix alone doesn't mark a range.
     */
    const val MOVE_INNERWEAR_CATEGORY = 121
    const val MOVE_HOME_CATEGORY_BEST_MORE = 122
    const val MOVE_INNERWEAR_CATEGORY_MORE = 123

    /**
     * These two sit at 161 and 162, beside MOVE_SHOP_MODULE_EVENT_SHOP at 160 and
     * MOVE_BEST_MODULE_GOODS at 163, while 124 to 129 stay unassigned.
     */
    const val MOVE_HOME_MODULE_PROMOTION = 161
    const val MOVE_HOME_MODULE_PROMOTION_GOODS = 162

    /**
     * Best entries count from 130 to 142 without gaps, and then one more lands at 163.
     */
    const val MOVE_BEST_CATEGORY = 130
    const val MOVE_BEST_STYLE = 131
    const val MOVE_BEST_GOODS = 132

    const val MOVE_BEST_MODULE_CATEGORY = 133
    const val MOVE_BEST_MODULE_STYLE = 134
    const val MOVE_BEST_REVIEW = 135
    const val MOVE_BEST_WISH = 136
    const val MOVE_BEST_WISH_GOODS = 137
    const val MOVE_BEST_MORE = 138
    const val MOVE_BEST_NEW_GOODS = 139
    const val MOVE_BEST_TABS = 140
    const val MOVE_BEST_SELECTED_CATEGORY = 141
    const val MOVE_BEST_BANNER = 142
    /**
     * 143 to 149 are unassigned, and this one takes 163, right after the home promotion pair.
     */
    const val MOVE_BEST_MODULE_GOODS = 163

    /**
     * Shop entries use 150 to 154, and 155 to 159 are unassigned before the module event shop at
     * 160.
     */
    const val MOVE_SHOP_FAVORITE_SHOP = 150
    const val MOVE_SHOP_EVENT_SHOP = 151
    const val MOVE_SHOP_RANKING_SHOPS = 152
    const val MOVE_SHOP_NEW_SHOPS_TITLE = 153
    const val MOVE_SHOP_NEW_SHOP = 154
    const val MOVE_SHOP_MODULE_EVENT_SHOP = 160

    /**
     * Video entries fill 170 to 184 with no gaps, and 164 to 169 are unassigned.
     */
    const val MOVE_VIDEO_TREND = 170
    const val MOVE_VIDEO_RECOMMEND = 171
    const val MOVE_VIDEO_RECOMMEND_GOODS = 172
    const val MOVE_VIDEO_RECOMMEND_MORE = 173
    const val MOVE_VIDEO_NEW_ARRIVAL = 174
    const val MOVE_VIDEO_BESTSELLER = 175

    const val MOVE_VIDEO_STYLE = 176
    const val MOVE_VIDEO_STYLE_GOODS = 177
    const val MOVE_VIDEO_STYLE_MORE = 178
    const val MOVE_VIDEO_STYLE_NO_ITEM = 179
    const val MOVE_VIDEO_MODULE_TAG_TITLE = 180
    const val MOVE_VIDEO_MODULE_TAG_VIDEO_3COLUMN = 181
    const val MOVE_VIDEO_MODULE_TAG_VIDEO_2COLUMN = 182
    const val MOVE_VIDEO_NO_VIDEO_STYLE = 183
    const val MOVE_VIDEO_NO_VIDEO_RECOMMEND = 184

    // Pick.Q
    const val MOVE_PICK_MY_PICK_BANNER = 190
    /**
     * The pick block runs without gaps from 190 to 213, and 185 to 189 are unassigned.
     */
    const val MOVE_PICK_MY_PICK = 191
    const val MOVE_PICK_MY_PICK_RELATED_GOODS = 192
    const val MOVE_PICK_MY_KEYWORD = 193
    const val MOVE_PICK_MY_STYLE_SHOP = 194
    const val MOVE_PICK_MY_STYLE_VIDEO_TITLE = 195
    const val MOVE_PICK_MY_STYLE_VIDEO_ITEM = 196
    const val MOVE_PICK_MY_STYLE_VIDEO_MORE = 197
    const val MOVE_PICK_CATEGORY_BEST = 198
    const val MOVE_PICK_BEST_BANNER = 199
    const val MOVE_PICK_STYLE_BEST = 200
    const val MOVE_PICK_TPO_BEST = 201
    const val MOVE_PICK_SHOP_BEST = 202
    const val MOVE_PICK_ATTRIBUTE_BEST = 203

    /**
     * 204 continues straight on from 203, so the blank line marks a sub-group, not a jump.
     */
    const val MOVE_PICK_NO_DATA_BANNER = 204
    const val MOVE_PICK_MODULE_MY_KEYWORD_COLUMN = 205
    const val MOVE_PICK_MODULE_MY_KEYWORD_GOODS = 206
    const val MOVE_PICK_ATTRIBUTE_TITLE = 207
    const val MOVE_PICK_ATTRIBUTE_LIST = 208
    const val MOVE_PICK_ATTRIBUTE_ITEM = 209
    const val MOVE_PICK_ATTRIBUTE_MORE = 210
    const val MOVE_PICK_ATTRIBUTE_NO_ITEM = 211
    const val MOVE_PICK_MY_KEYWORD_NO_ITEM = 212
    const val MOVE_PICK_MY_KEYWORD_NO_ITEM_TITLE = 213


    // 入店限定イベントバナー MOVE 加盟店バナー
    const val MOVE_SELLER_PROMOTION_COUPON_LIST = 220
    /**
     * Seller promotion codes run from 220 to 231 with no gap, and 214 to 219 are unassigned.
     */
    const val MOVE_SELLER_PROMOTION_BANNER_LIST = 221
    const val MOVE_SELLER_PROMOTION_DATA = 222
    const val MOVE_SELLER_PROMOTION_SORT = 223
    const val MOVE_SELLER_PROMOTION_CATEGORY = 224
    const val MOVE_SELLER_PROMOTION_ITEM_STYLE = 225
    const val MOVE_SELLER_PROMOTION_ITEM_SORT = 226
    const val MOVE_SELLER_PROMOTION_ITEM_GOODS = 227
    const val MOVE_SELLER_PROMOTION_SECTION_ITEM = 228
    const val MOVE_SELLER_PROMOTION_EMPTY_HEADER = 229
    const val MOVE_SELLER_PROMOTION_EMPTY_ITEM_GOODS = 230
    const val MOVE_SELLER_PROMOTION_MENU_TAB = 231


    // 加盟店関連

    const val SELLER_SHOP_HOME_NOTICE = 240
    /**
     * Seller shop codes start at 240 just above, and 232 to 239 are unassigned.
     */
    const val SELLER_SHOP_HOME_BANNER = 241
    const val SELLER_SHOP_HOME_COUPON = 242
    const val SELLER_SHOP_HOME_NEW_ITEM = 243
    const val SELLER_SHOP_HOME_VIDEO = 244
    const val SELLER_SHOP_HOME_MODEL = 245
    const val SELLER_SHOP_HOME_MODEL_ITEMS = 246
    const val SELLER_SHOP_HOME_BEST_ITEM_TITLE = 247

    const val SELLER_SHOP_GOODS_LIST = 248
    const val SELLER_SHOP_HOME_ALL_GOODS = 249
    const val SELLER_SHOP_HOME_COUPON_ITEM = 250
    /**
     * 251 is never assigned: the numbers jump from the coupon item at 250 to 252 and then run on
     * to 262.
     */
    const val SELLER_SHOP_SEARCH_EDIT = 252
    const val SELLER_SHOP_CATE_IMAGE_FILTER = 253
    const val SELLER_SHOP_FILTER_LIST = 254
    const val SELLER_SHOP_FILTER_TYPE = 255
    const val SELLER_SHOP_NO_ITEM = 256
    const val SELLER_SHOP_NO_FILTER_ITEM = 257
    const val SELLER_SHOP_FOOTER = 258
    const val SELLER_SHOP_PROMOTION_COUPON = 259
    const val SELLER_SHOP_EXHIBITION_BANNER = 260
    const val SELLER_SHOP_DIVIDER = 261
    const val SELLER_SHOP_CATE_SC_FILTER = 262


    /**
     * 263 to 299 are unassigned, and the wish group starts fresh at 300.
     */
    const val WISH_VIEW_MODE_MENU = 300

    const val WISH_GOODS_GROUP_LIST = 301
    const val WISH_GOODS_CATEGORY_SORT = 302
    const val WISH_GOODS_ITEM = 303
    const val WISH_GOODS_PERSONAL_GOODS_TITLE = 304
    const val WISH_GOODS_PERSONAL_GOODS_ITEM = 305

    // グループ
    const val WISH_GROUP_MENU = 306
    /**
     * The group entries continue the same run from 306 to 310, and the block closes with 311.
     */
    const val WISH_GROUP_EDIT_MENU = 307
    const val WISH_GROUP_ITEM = 308
    const val WISH_GROUP_EDIT_ITEM = 309
    const val WISH_GOODS_EMPTY = 310

    const val WISH_GOODS_FILTER_RESET = 311

}
