/*
 * Supplies a center-crop scale setting for image request builders.
 */
package velravex.holder

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

internal object CenterCropMapper {
    fun centerCrop(it: ImageRequestBuilder) = it.setImageScale(ImageScaleType.CENTER_CROP)
}
