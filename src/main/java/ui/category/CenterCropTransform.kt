/*
 * Function object that takes an image request builder and returns it set to center-crop scaling.
 */
package ui.category

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

internal object CenterCropTransform : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
