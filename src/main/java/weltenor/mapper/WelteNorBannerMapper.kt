/*
 * Copies each content entry's image, link, title and dates into a banner view object and wraps the
 * banners with the given meta title.
 */
package weltenor.mapper

import net.sytador.common.weltenor.domain.models.WelteNorBannerListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject

internal object WelteNorBannerMapper {

    internal fun toBannerList(
        list: List<WelteNorMainDataViewObject.WelteNorContentViewObject>?,
        metaTitle: String
    ): WelteNorBannerListViewObject {
        // A null content list gives an empty banner list rather than null, so the wrapper always
        // receives a list.
        val bannerList = list?.map {
            WelteNorBannerViewObject(
                imageUrl = it.imageUrl,
                connectUrl = it.connectUrl,
                title = it.title,
                startDt = it.startDt,
                endDt = it.endDt,
            )
        } ?: emptyList()
        return WelteNorBannerListViewObject(metaTitle, bannerList)
    }
}
