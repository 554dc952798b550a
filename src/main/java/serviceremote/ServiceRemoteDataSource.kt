package serviceremote

import java.io.IOException
import net.sytador.common.data.models.interest.InterestItemListWithRecommendResponse

/** The interest list's server calls, behind the repository that the interest screen reads. */
interface ServiceRemoteDataSource {

    /** The interest goods of the given goods numbers with their recommendations; null without a body. */
    @Throws(IOException::class)
    fun getInterestItemListWithRecommend(gdNoList: List<*>?): InterestItemListWithRecommendResponse?
}
