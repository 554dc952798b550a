package constants

/**
 * Shared constants: filter ids, log domains and levels, intent extra keys, link parameter names,
 * promotion type codes, list sizes, and a few process-wide flags.
 */
object FilterConstants {

    // Domains shown in the debug log printer, one per API family.
    const val MAIN = "main"
    const val MOVE = "move"
    const val ETC = "etc"
    const val MOVE_SEARCH = "move_search"
    const val DOMAIN_SEARCH_LIST = "search_list"
    const val DOMAIN_MAPI = "mapi"
    const val DOMAIN_MAPI_MOVE = "mapi_move"
    const val DOMAIN_MAPI_ETC = "mapi_etc"
    const val DOMAIN_MAPI_CONTENTS = "mapi_contents"
    const val DOMAIN_LOG_ETC = "log_etc"
    const val DOMAIN_LOG_GA = "log_ga"
    const val ACCESS_LOG = "access_log"
    const val DATALAKE_LOG = "datalake_log"
    const val DIRECT_PV_LOG = "direct_pv_log"
    const val INTEREST_ITEM_LIST = "interest_item_list"
    const val RECENT_HISTORY_ITEM_LIST = "recent_history_item_list"
    const val SECTION_SEARCH_SUMMARY = "section_search_summary"
    const val LOG_TYPE = "search"
    const val API_CALL = "api_call"
    const val MARKETING_EVENT = "marketing_event"
    const val FIREBASE_EVENT = "firebase_event"

    // Log levels of AppUtils.logJsonMessage; any other level is shown as a warning.
    const val LEVEL_DEBUG = "DEBUG"
    const val LEVEL_OK = "OK"
    const val LEVEL_NOTICE = "NOTICE"
    const val W = "WARN"

    // Extras of the log printer broadcast.
    const val LOG_MESSAGE = "log_message"
    const val LOG_MESSAGE_KEY = LOG_MESSAGE
    const val LOG_COLOR = "log_color"
    const val LOG_LEVEL_KEY = "log_level"
    const val EXTRA_APP_STATE = "app_state"

    // Filter ids of the move filter popup (the ids the search API sends).
    const val ID_TOP_HEADER = "top_header"
    const val ID_HIDDEN = "hidden"
    const val ID_NO_HEADER = "no_header"
    const val ID_PRICE = "price"
    const val ID_COLOR = "color"
    const val ID_REVIEW = "review"
    const val ID_SHIPPING_FROM = "shipping_from"
    const val ID_CATEGORY = "category"
    const val ID_ATTRIBUTE = "attribute"
    const val ID_BRAND = "brand"
    const val RANGE_FILTER = "range"
    const val MULTI_SELECT_FILTER = "multi_select"
    const val CHECKBOX_FILTER = "checkbox"
    const val CATEGORY_FILTER = "category"
    const val TAG_FILTER = "tag"
    const val OPTION_FILTER = "option"
    const val SINGLE_SELECT_FILTER = "single_select"
    const val CATEGORY_FILTER_ID = "category"
    const val CATEGORY_ID = "category"
    const val ATTRIBUTE_ID = "attribute"
    const val MOVE_CATEGORY_ATTR = "category_attribute"
    const val RESET_FILTER_ID = "reset"
    const val FILTER_RESET_ID = RESET_FILTER_ID
    const val TOGGLE_FILTER_ID = "toggle"
    const val TOGGLE_SORT_ID = "toggle_sort"
    const val EXPANDABLE_FILTER_ID = "expandable"
    const val HEADER_ID = "header"
    const val TODAYS_MEGA_FILTER_TYPE = "todays_mega"
    const val DEFAULT_FILTER_TYPE = "default"

    /** filterHidden value of a filter that is shown. */
    const val FILTER_SHOWN = "N"
    const val FILTER_VISIBLE_VALUE = FILTER_SHOWN
    /** filterHidden value of a filter whose popup title shows the count of more items. */
    const val FILTER_HIDDEN_TYPE = "Y"

    /** Highest price of the price filter; a max price equal to it is sent as no limit. */
    const val MAX_PRICE = 1000000
    const val MAX_PRICE_LIMIT = MAX_PRICE

    // Extras that start the move main screen; they are read through IntentKeys.
    const val TAB_FLAG = IntentKeys.EXTRA_MOVE_TAB
    const val PICK_TAB_FLAG = IntentKeys.EXTRA_PICK_OPEN
    const val MOVE_INTRO_FLAG = IntentKeys.EXTRA_SHOW_INTRO
    const val MOVE_INTRO_SHOW = IntentKeys.EXTRA_SHOW_INTRO
    const val MOVE_INTRO_SHOW_YN = IntentKeys.EXTRA_SHOW_INTRO
    const val MOVE_NAV_HOME_FLAG = IntentKeys.EXTRA_RESET_TAB
    const val FROM_ROUTE_FLAG = IntentKeys.EXTRA_SHOW_FOOTER
    const val TAB_TARGET = IntentKeys.EXTRA_SHORTCUT

    // Other intent extras.
    const val PARAM_DEEPLINK = "deeplink"
    const val EXTRA_DEEPLINK = PARAM_DEEPLINK
    const val PARAM_TOP_NAVIGATION = "top_navigation"
    const val START_FROM_PUSH = "start_from_push"
    const val EXTRA_REFRESH_BOTTOM = "refresh_bottom"
    const val KEY_DISMISS_RECENT_POPUP = "dismiss_recent_popup"
    const val KEY_IS_CONTENTS_LIVE = "is_contents_live"
    const val KEY_LIVE_COMMERCE_PARAM = "live_commerce_param"
    const val KEY_RECENT_CONTENTS_NO = "recent_contents_no"

    /** Ticket screen action that opens the list of the member's tickets. */
    const val TICKET_ITEMS_PATH = "items"

    // Query parameters of app links.
    const val PASS_THROUGH_PARAM_KEY = "passThrough"
    const val PROMOTION_FLAG_PARAM = "promotionFlag"
    const val WELTENOR_CATEGORY_PARAM = "category"
    const val WELTENOR_BRAND_NO_PARAM = "brandNo"
    const val WELTENOR_SLOT_NO_PARAM = "slotNo"
    const val WELTENOR_LIST_SLOT_NO_PARAM = "listSlotNo"

    /** Lowercase parts of a URL that lead into the move shop. */
    const val MOVE_KEYWORD = "move"
    const val MOVE_ALT_KEYWORD = "/mv/"

    // App shortcuts: ids are NAME + SHORTCUT_VERSION + app version.
    const val SHORTCUT_WISH = "shortcut_wish"
    const val SHORTCUT_CART = "shortcut_cart"
    const val SHORTCUT_ORDER = "shortcut_order"
    const val SHORTCUT_VERSION = "_ver_"

    // Promotion type codes sent with goods.
    const val B = "B"
    const val BADGE_PROMOTION_TYPE = B
    const val PROMOTION_BADGE = B
    const val PROMOTION_BADGE_TYPE = B
    const val SELLER_PROMOTION_TYPE = "S"
    const val MOVE_SELLER_PROMOTION_TYPE = SELLER_PROMOTION_TYPE
    const val MAIN_EVENT_PROMOTION_TYPE = "M"
    const val HIGHLIGHT_PROMOTION_TYPE = "H"

    // Goods display types.
    const val GD_TYPE_WELTENOR = "weltenor"
    const val STATUS_BAR_GD_TYPE = "white"

    /** Lowercase key of the list name in the GA info a web page sends. */
    const val listType = "listtype"

    /** User attribute that carries the LINE user id. */
    const val LINE_UID = "line_uid"

    /** App language, and the fallback language of keyword contents. */
    const val LANGUAGE = "ja"
    const val DEFAULT_VALUE = LANGUAGE

    // Lists.
    const val ITEM_VIEW_CACHE_SIZE = 20
    /** Width of one goods card in a promotion row. */
    const val GOODS_ITEM_SIZE = 110
    /** Copies of a looping list before the start page, so it can scroll both ways. */
    const val LOOP_MULTIPLIER = 1000
    @JvmField val itemSize = LOOP_MULTIPLIER
    /** First position of the looping video lists. */
    const val START_POSITION = 0
    const val POSITION_OFFSET = START_POSITION

    // Process-wide state.
    @JvmField var langCode: String = LANGUAGE
    @JvmField var backPressed = false
    @JvmField var closed = false
    @JvmField var menuClosed = false
    @JvmField var bannerShown15 = false
    @JvmField var bannerShown16 = false
}
