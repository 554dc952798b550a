package app.section

import java.io.IOException

import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.models.module.SectionWrapperData

interface SectionRepository {

    /**
     * Blocking calls throw IOException; the Async ones are suspend functions (the Java form took a
     * Kotlin Continuation and returned Object).
     */
    @Throws(IOException::class)
    fun fetchSectionWrapper(z: Boolean, str: String, map: Map<String, Any?>?): SectionWrapperData?

    suspend fun fetchSectionAsync(map: Map<String, String?>?): BeautyBestSellerDataResponse

    @Throws(IOException::class)
    fun fetchSectionList(): SectionList

    suspend fun fetchSectionPageAsync(map: Map<String, String?>?): BeautyBestSellerDataResponse
}
