/*
 * Image request setup that center-crops banner images.
 */
package home.holders

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType

val BannerCropTransform: (ImageRequestBuilder) -> ImageRequestBuilder = {
    it.setImageScale(ImageScaleType.CENTER_CROP)
}
