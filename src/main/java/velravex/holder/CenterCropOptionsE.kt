/*
 * Image request option that sets center-crop scaling on the builder and returns what that call
 * gives.
 */
package velravex.holder

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

object CenterCropOptionsE : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(option: ImageRequestBuilder): ImageRequestBuilder {
        return option.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
