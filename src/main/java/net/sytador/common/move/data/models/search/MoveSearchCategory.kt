package net.sytador.common.move.data.models.search

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the no-argument constructor, so missing fields stay "", but an explicit JSON null
 * still gives null.
 */
class MoveSearchCategory {
    // 카테고리 타입
    @SerializedName("CategoryType")
    var categoryType: String? = ""

    // 카테고리 코드
    @SerializedName("CategoryCode")
    var categoryCode: String? = ""

    // 카테고리 명
    @SerializedName("CategoryName")
    var categoryName: String? = ""

    // 부모 카테고리 코드
    @SerializedName("ParentCategoryCode")
    var parentCategoryCode: String? = ""

    // 카테고리 이미지
    @SerializedName("ImageUrl")
    var imageUrl: String? = ""

}
