package app.move.repository

import mapper.KeywordMapper
import net.sytador.common.data.models.keyword.KeywordSearchDataList

object KeywordListMapper {

    fun toSearchResults(searchData: KeywordSearchDataList): List<SearchKeywordTotalDataInfo> {
        // A missing keywordList gives an empty list, never null.
        return searchData.keywordList?.let { KeywordMapper.toDataInfoList(it) } ?: emptyList()
    }
}
