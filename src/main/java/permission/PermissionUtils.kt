package permission

import android.content.pm.PackageManager

/** Reads the results a permission request hands back. */
object PermissionUtils {

    /**
     * True when every requested permission was granted. An empty result (the request was interrupted)
     * counts as not granted.
     */
    @JvmStatic
    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
