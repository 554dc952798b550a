package constants

/** Keys of the extras that start the move main screen. FilterConstants writes the same keys. */
object IntentKeys {
    const val EXTRA_MOVE_TAB = "move_tab"
    const val EXTRA_PICK_OPEN = "pick_open"
    const val EXTRA_SHOW_INTRO = "show_move_intro"
    const val EXTRA_RESET_TAB = "move_nav_home"
    const val EXTRA_SHOW_FOOTER = "from_route"
    const val EXTRA_SHORTCUT = "target_tab"
    const val EXTRA_INTENT_URL = "appIntentUrl"
    const val EXTRA_TAG_CODE = "tag_code"
    const val EXTRA_VIDEO_TAG_TITLE = "video_tag_title"
    const val EXTRA_DIALOG_MESSAGE = "dialog_message"
}
