/*
 * Carries one save request: strategy, new keyword, and keyword to delete.
 */
package app.keyword

data class KeywordDTO(
    val delKeyword: String?,
    val keyword: String?,
    val actionType: WriteStrategy
)
