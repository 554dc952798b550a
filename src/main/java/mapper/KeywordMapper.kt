package mapper

import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.data.models.keyword.SearchAutoResult
import net.sytador.common.domain.models.search.CategoryResultVO
import net.sytador.common.domain.models.search.SearchAutoResultVO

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

    /**
     * A category suggestion as the category row shows it: the suggestion's fields plus the typed
     * keyword, which the row highlights. The suggestion text is the row's single level.
     */
    fun mapWithKeyword(result: SearchAutoResultVO, keyword: String): CategoryResultVO {
        return CategoryResultVO(
            keyword = result.keyword,
            type = result.type,
            subinfo = result.subinfo,
            code = result.code,
            connectUrl = result.connectUrl,
            inputKeyword = keyword,
            keywordList = listOf(result.keyword)
        )
    }
}
