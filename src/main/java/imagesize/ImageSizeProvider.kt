package imagesize

import app.point.SizeStore

/** Holds the measured heights of images by URL, in the order they were measured (the SizeStore the composables cache in). */
interface ImageSizeProvider : SizeStore
