package net.sytador.common.searchresult.data

/**
 * keyword and filterData start null; gartaVelType is never null.
 */
class RelationKeywordData {
    var keyword: String? = null

    // 검색종류
    var gartaVelType: String = ""

    var filterData: String? = null

    var bg_color: String? = ""
}
