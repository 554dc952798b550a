/*
 * Glide setup for point images: original size, fit inside bounds.
 */
package home.holders

import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

/**
 * Int.MIN_VALUE is Glide's original-size value for override.
 */
val PointImageRequestInit: (ImageRequestBuilder) -> ImageRequestBuilder = { it ->
	it
		.setRequestOptions(
			ImageRequestOptions()
				.override(Int.MIN_VALUE)
		)
		.setImageScale(ImageScaleType.CENTER_INSIDE)
}
