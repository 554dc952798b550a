/*
 * Synchronously fetches goods price details through the API service and maps the response payload
 * into a PriceInfoVO. It returns null when the service yields no call, the executed response is
 * null, or the response carries no data.
 */
package price

import input.ResponseUtils
import app.goods.mapper.PriceInfoMapper
import net.sytador.common.data.models.goods.PriceInfo
import net.sytador.common.data.models.goods.PriceInfoVO
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.remote.service.ApiService
import goods.GoodsCommonRepository

class PriceInfoFetcher(private val networkService: ApiService) : GoodsCommonRepository {
    override fun fetchPriceInfo(map: Map<String, Any>): PriceInfoVO? {
        val call = networkService.getGoodsPriceDetail(map)
        // The call is executed only when the service produced one; otherwise the method falls
        // through to the null return.
        call?.let { call ->
            @Suppress("UNCHECKED_CAST")
            val wrapper = ResponseUtils.execute(call) as JsonWrapper<PriceInfo>?
            val priceInfo = wrapper?.data
            val result = priceInfo?.let{
                PriceInfoMapper.toPriceInfoVO(it)
            }
            return result
        }
        return null
    }
}
