/*
 * Sets center-crop scaling on the given image request builder and returns whatever setImageScale
 * gives back.
 */
package app.goods.card2

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

internal object GoodsCenterCrop: Function1<ImageRequestBuilder, ImageRequestBuilder> {
    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
