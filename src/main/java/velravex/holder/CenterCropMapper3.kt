package velravex.holder

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

/**
 * Reusable function object that applies the center-crop scale type to an image request builder and
 * returns what setImageScale returns.
 */
internal object CenterCropMapper3 : Function1<ImageRequestBuilder, ImageRequestBuilder> {
    override operator fun invoke(it: ImageRequestBuilder): ImageRequestBuilder = applyCenterCrop(it)

    private fun applyCenterCrop(builder: ImageRequestBuilder): ImageRequestBuilder {
        return builder.setImageScale(ImageScaleType.CENTER_CROP)
    }
}
