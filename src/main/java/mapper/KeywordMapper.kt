package mapper

import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.data.models.keyword.SearchAutoResult

/**
 * Turns keyword search results into the app's keyword models.
 */
object KeywordMapper {

    /**
     * Each auto-complete result as a history entry: its keyword, date and type, with null text
     * read as empty. A null list gives an empty list.
     */
    fun toKeywordHistories(results: List<SearchAutoResult>?): List<KeywordHistory> {
        return results?.map { KeywordHistory(it.keyword ?: "", it.date ?: "", it.type ?: "") } ?: emptyList()
    }
}
