/*
 * Sets an image request to center-crop scaling and serves as a reusable configure function.
 */
package velravex.holder

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

object CenterCropTransform: (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
