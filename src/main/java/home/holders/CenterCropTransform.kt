package home.holders

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

/**
 * Holds no state. Every request passed through it gets center-crop scaling.
 */
internal object CenterCropTransform : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(requestBuilder: ImageRequestBuilder): ImageRequestBuilder {
        return requestBuilder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
