package home.holders

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

/**
 * Holds no state. Every request passed through it gets center-crop scaling: the image fills its
 * frame and the overflow is cropped.
 */
internal object CenterCropTransform : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(requestBuilder: ImageRequestBuilder): ImageRequestBuilder {
        return applyCenterCrop(requestBuilder)
    }

    fun applyCenterCrop(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
