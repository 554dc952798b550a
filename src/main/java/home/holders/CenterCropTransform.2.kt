package home.holders

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

/**
 * A reusable transform for image loads that scales the image to fill its frame and crops the
 * overflow.
 */
internal object CenterCropTransform : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder {
        return applyCenterCrop(builder)
    }

    fun applyCenterCrop(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
