package app.move.repository

import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.domain.models.search.SearchAutoResultVO

object KeywordListMapper {

    fun toSearchResults(searchData: KeywordSearchDataList): List<SearchAutoResultVO> {
        // A missing keywordList gives an empty list, never null; null texts read as empty.
        return searchData.keywordList?.map {
            SearchAutoResultVO(
                keyword = it.keyword ?: "",
                type = it.type ?: "",
                subinfo = it.subinfo ?: "",
                code = it.code ?: "",
                connectUrl = it.connectUrl ?: "",
                date = it.date ?: ""
            )
        } ?: emptyList()
    }
}
