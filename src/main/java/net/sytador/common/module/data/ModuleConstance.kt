/*
 * Gathers the string keys and integer codes used to match module, section and view types and sort
 * orders. Several groups reuse the same text, so a lookup that mixes values from different groups
 * cannot tell those entries apart.
 */
package net.sytador.common.module.data

object ModuleConstance {
    /**
     * Module item types; ITEM_VIEW_TYPE_TIMESALE has the same value as SECTION_TIMESALE_FASHION
     * and TYPE_TIMESALE.
     */
    const val ITEM_TYPE_SHORTCUT = "shortcut"
    const val ITEM_TYPE_BRAND_CATEGORY = "brand_category"
    const val ITEM_TYPE_MOVE = "move_item"
    const val ITEM_TYPE_MAIN_BANNER = "main_banner"
    const val ITEM_TYPE_QSPECIAL_BANNER = "qspecial_banner"
    const val ITEM_TYPE_SINGLE_PROMOTION = "single_promotion"
    const val ITEM_TYPE_OFFICIAL_SHOP = "officialshop"
    const val ITEM_TYPE_COUPON_ZONE = "coupon_zone"
    const val ITEM_TYPE_RANKING_GOODS = "ranking_goods"
    const val ITEM_TYPE_RANKING_CATEGORY = "ranking_category"
    const val ITEM_TYPE_RANKING_KEYWORD = "ranking_keyword"
    const val ITEM_TYPE_RANKING_REVIEW = "ranking_review"
    const val ITEM_VIEW_TYPE_TIMESALE = "timesale"
    const val ITEM_TYPE_BRAND = "brand"
    const val ITEM_VIEW_TYPE_TEXT = "text"
    const val ITEM_TYPE_QOO10_ONLY = "qoo10_only"
    const val ITEM_TYPE_CATALOG = "catalog"
    const val ITEM_TYPE_RANKING_GOODS_CATEGORY = "ranking_goods_category"
    const val ITEM_TYPE_GROUP_PROMOTION = "group_promotion"
    const val ITEM_TYPE_PERSONAL_RECOMMENDATION = "personal_recommendation"
    const val ITEM_TYPE_BEAUTY_SELLER = "beauty_seller"
    const val ITEM_TYPE_BEAUTY_RANKING = "official_ranking"
    const val ITEM_TYPE_BEAUTY_BRAND = "beauty_brand"
    const val SECTION_RECOMMEND_CONTENTS = "recommend_contents"

    /**
     * Section keys; SECTION_TODAY_MEGA and the two beauty review keys have values that differ from
     * their constant names.
     */
    const val SECTION_GOODS = "goods"
    const val SECTION_GOODS_POWER = "goods_power"
    const val SECTION_COUPON = "coupon"
    const val SECTION_BANNER = "banner"
    const val SECTION_WELTENOR = "weltenor"
    const val SECTION_KEYWORDPLUS = "keywordplus"
    const val SECTION_INFO = "info"
    const val SECTION_TIMESALE_FASHION = "timesale"
    const val SECTION_TODAY_MEGA = "pick_goods"
    const val SECTION_BEAUTY_REVIEW_GOODS = "review_goods"
    const val SECTION_BEAUTY_REVIEW_CATEGORY = "review_category"
    const val SECTION_LARGE_CATEGORY = "large_category"
    const val SECTION_CATEGORY = "category"
    const val SECTION_SUB_CATEGORY = "sub_category"
    const val SECTION_CURRENT_CATEGORY = "current_categories_name"
    const val SECTION_END_TIME = "timesale_end_time"
    const val SECTION_CATEGORY_TREE = "category_tree"
    const val SECTION_SHOP = "shop"

    /**
     * Row types, including an empty row and five title variants.
     */
    const val TYPE_TIMESALE = "timesale"
    const val TYPE_EMPTY = "empty"
    const val TYPE_TITLE = "title"
    const val TYPE_TITLE2 = "title2"
    const val TYPE_TITLE3 = "title3"
    const val TYPE_TITLE4 = "title4"
    const val TYPE_TITLE5 = "title5"

    /**
     * View layouts; VIEW_TYPE_LIST and ITEM_LIST both equal list.
     */
    const val VIEW_TYPE_LIST_SCROLL = "list_scroll"
    const val VIEW_TYPE_DOT_SCROLL = "dot_scroll"
    const val VIEW_TYPE_PAGE_SCROLL = "page_scroll"
    const val VIEW_TYPE_SCROLL = "scroll"
    const val VIEW_TYPE_LIST = "list"
    const val VIEW_TYPE_PAGING = "paging"
    const val VIEW_TYPE_4GRIDS = "4grids"
    const val VIEW_TYPE_FILTER = "filter"
    const val VIEW_TYPE_MORE = "more"

    /**
     * Integer sort codes; 3 is not assigned here, so callers cannot treat the codes as contiguous.
     */
    const val SORT_QRANKING = 0
    const val SORT_HIGH = 1
    const val SORT_LOW = 2
    const val SORT_REVIEW = 4
    const val SORT_NEW = 5
    const val SORT_SCORE = 6

    const val ITEM_LIST = "list"
    const val ITEM_GRID = "grid"
    const val ITEM_CARD = "card"

    /**
     * Review sort codes are separate from the sort codes above, so the value 1 means
     * REVIEW_SORT_STAR here but SORT_HIGH there.
     */
    const val REVIEW_SORT_CNT = 2
    const val REVIEW_SORT_STAR = 1

    /**
     * Keys for the furusato info and notice sections.
     */
    const val FURUSATO_INFO = "furusato_info"
    const val FURUSATO_NOTICE = "furusato_notice"

    /**
     * Its value compact_list differs from ITEM_LIST, so the two styles never match each other.
     */
    const val ITEM_COMPACT_LIST = "compact_list"
}
