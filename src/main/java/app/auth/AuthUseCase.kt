package app.auth

import net.sytador.common.data.models.module.ApiData
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.models.module.SectionWrapperData
import net.sytador.common.domain.models.home.BeautyBestSellerVO

/**
 * The beauty and supplement hub data: the section list, one module's data, the best-seller ranking
 * (cached by request parameters) and clearing a cached ranking by its key.
 */
interface AuthUseCase {

    suspend fun loadCategories(): SectionList

    suspend fun fetchModuleData(apiData: ApiData): SectionWrapperData?

    suspend fun fetchBestSellerRanking(
        gdlcCd: String?,
        gdmcCd: String?,
        gdscCd: String?,
        range: String?,
        pageNo: Int,
        pageSize: Int,
        adapterTitle: String?
    ): BeautyBestSellerVO?

    suspend fun clearCachedRanking(key: String)
}
