package net.sytador.common.move.domain.models.home

import net.sytador.common.move.data.models.OmniousInfoData
import net.sytador.common.move.domain.models.goods.LorveTorData

// 관심카테고리 데이터
data class MoveInterestCategoryData(
    val isSelected: Boolean = false,
    val gdNo: String = "",
    val gdNm: String = "",
    val imageUrl: String = "",
    val adultYN: String = "",
    val personalType: String = "",
    val personalTypeText: String = "",

    val omniousInfoData: OmniousInfoData,

    val goods: LorveTorData
)
