/*
 * Gson-mapped search result body holding paging counters, related keywords, result sections and a
 * fallback section for when nothing matches.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import net.sytador.common.move.data.models.MoveSection

class MoveSearchData {

    /**
     * Has no explicit JSON name and starts false.
     */
    var isRelated = false

    @SerializedName("isUseFilter")
    val isUseFilter: Boolean = false

    /**
     * Unlike the page counters, totalCount is a var, so it can be changed after parsing.
     */
    @SerializedName("totalCount")
    var totalCount: Int = 0

    @SerializedName("currentPage")
    val currentPage: Int = 0

    @SerializedName("totalPage")
    val totalPage: Int = 0

    // 연관검색어
    @SerializedName("relatedKeywords")
    val relatedKeywords: List<MoveSearchRelationData>? = emptyList()

    @SerializedName("sections")
    val sections: List<MoveSection>? = emptyList()

    // 검색결과 없을 시
    @SerializedName("noSearchItems")
    val noSearchItems: MoveSection? = MoveSection()


}
