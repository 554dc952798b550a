package app.interest.data

import app.batch.ItemProcessor
import app.interest.mapper.InterestItemMapper
import app.interest.remote.ApiService
import java.io.IOException

class InterestRepositoryImpl(
    private val remoteDataSource: ApiService,
) : ItemProcessor {

    @Throws(IOException::class)
    override fun process(gdNoList: List<String?>): List<Any?>? {
        val result = remoteDataSource.getInterestItemListWithRecommend(gdNoList)
        return result?.interestItemArrays?.map { InterestItemMapper.toRecommendArrayItem(it) }
    }
}
