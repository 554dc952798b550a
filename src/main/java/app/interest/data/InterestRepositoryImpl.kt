/*
 * Fetches interest items with recommendations for the given goods numbers and maps each returned
 * array into a recommend array item.
 */
package app.interest.data

import app.batch.ItemProcessor
import app.interest.mapper.InterestItemMapper
import java.io.IOException
import serviceremote.ServiceRemoteDataSource

class InterestRepositoryImpl(
    private val remoteDataSource: ServiceRemoteDataSource,
) : ItemProcessor {

    @Throws(IOException::class)
    override fun process(gdNoList: List<Any?>?): List<Any?>? {
        val result = remoteDataSource.getInterestItemListWithRecommend(gdNoList)
        // A null result or a null array list gives null, not an empty list.
        return result?.interestItemArrays?.map { InterestItemMapper.toRecommendArrayItem(it) }
    }
}
