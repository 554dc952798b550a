/*
 * Sets center-crop scaling on an image request builder and returns the builder that setImageScale
 * hands back.
 */
package ticket.ui

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

object CenterCropTransform: (ImageRequestBuilder) -> ImageRequestBuilder {

    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder =
        builder.setImageScale(ImageScaleType.CENTER_CROP)
}
