package app.util2

import android.content.Context
import g0.h
import h0.c_2

/**
 * Unlike ImageRequestData, this holds no ImageView; only target is non-null.
 */
data class BitmapRequestData(
    val url: String?,
    val context: Context?,
    val requestOptions: h?,
    val target: c_2<*>
)
