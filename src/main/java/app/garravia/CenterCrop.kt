package app.garravia

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

// Configures an image request to use center-crop scaling.
object CenterCrop : (ImageRequestBuilder) -> ImageRequestBuilder {
    /**
     * A single stateless instance, reusable for any request that needs center-crop scaling.
     */
    override fun invoke(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
