package serviceremote

import androidx.collection.ArrayMap
import input.ResponseUtils
import java.io.IOException
import net.sytador.common.data.models.interest.InterestItemListWithRecommendResponse
import net.sytador.common.data.remote.service.ApiService

class ServiceRemoteDataSourceImpl(private val networkService: ApiService) : ServiceRemoteDataSource {

    /**
     * The goods numbers go comma-joined under gd_nos, as GetInterestItemListByItems sends them; the
     * call runs on the caller's thread.
     */
    @Throws(IOException::class)
    override fun getInterestItemListWithRecommend(gdNoList: List<*>?): InterestItemListWithRecommendResponse? {
        val params = ArrayMap<String, Any>()
        params["gd_nos"] = gdNoList.orEmpty().joinToString(",")
        return ResponseUtils.body(networkService.getInterestItemListWithRecommend(params)) as InterestItemListWithRecommendResponse?
    }
}
