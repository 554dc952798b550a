package app.move.repository

/**
 * How a searched keyword is stored: added as new, or the older entry of the same keyword removed
 * first.
 */
enum class KeywordSaveAction {
    INSERT_ONLY,
    DELETE_AND_INSERT
}
