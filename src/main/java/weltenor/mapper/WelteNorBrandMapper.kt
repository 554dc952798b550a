package weltenor.mapper

import net.sytador.common.weltenor.data.models.WelteNorBrandData
import net.sytador.common.weltenor.domain.models.WelteNorBrandViewObject

object WelteNorBrandMapper {

    /**
     * Missing name and image become empty strings; the page's GA product type is carried along.
     */
    fun toBrandViewObject(data: WelteNorBrandData, gaProductType: String): WelteNorBrandViewObject {
        return WelteNorBrandViewObject(
            brandNo = data.brandNo,
            brandNm = data.brandNm ?: "",
            imageUrl = data.imageUrl ?: "",
            GAProductType = gaProductType
        )
    }
}
