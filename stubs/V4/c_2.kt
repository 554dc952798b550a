// Stand-in for the image/video picker library (com.sangcomz:FishBun, which the registry does not
// serve) under the short names the app calls it by: V4.c_2 is its builder. It keeps the settings
// the app passes and, on s(), opens the system document picker for the allowed MIME types under
// the library's request code 27; a picker error goes to the listener's onFail.
package V4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import X4.b_2 as ImageAdapter

class c_2 private constructor(private val activity: Activity) {
    private var imageAdapter: ImageAdapter? = null
    private var maxCount = 1
    private var actionBarColor = 0
    private var statusBarColor = 0
    private var actionBarTitleColor = 0
    private var tagTextColor = 0
    private var deleteIconColor = 0
    private var minCount = 1
    private var selectedUris: List<Uri> = emptyList()
    private var defaultDrawable: Drawable? = null
    private var title: String? = null
    private var selectTitle: String? = null
    private var exceptFormats: List<g_2> = emptyList()
    private var mimeTypes: List<String> = emptyList()
    private var permissionTexts: List<String> = emptyList()
    private var doneText: String? = null
    private var overSizeText: String? = null
    private var settingsText: String? = null
    private var countTitle: String? = null
    private var cameraEnabled = false
    private var camera = false
    private var startInAllView = false
    private var autoClose = false
    private var listener: b_2? = null

    fun d(adapter: ImageAdapter) = apply { imageAdapter = adapter }
    fun m(count: Int) = apply { maxCount = count }
    fun e(barColor: Int, statusColor: Int) = apply { actionBarColor = barColor; statusBarColor = statusColor }
    fun f(color: Int) = apply { actionBarTitleColor = color }
    fun q(color: Int) = apply { tagTextColor = color }
    fun o(color: Int) = apply { deleteIconColor = color }
    fun p(count: Int) = apply { minCount = count }
    fun r(uris: List<Uri>) = apply { selectedUris = uris }
    fun i(drawable: Drawable?) = apply { defaultDrawable = drawable }
    fun g(text: String) = apply { title = text }
    fun w(text: String) = apply { selectTitle = text }
    fun a(formats: List<g_2>) = apply { exceptFormats = formats }
    fun t(types: List<String>) = apply { mimeTypes = types }
    fun j(texts: List<String>) = apply { permissionTexts = texts }
    fun n(text: String) = apply { doneText = text }
    fun x(text: String) = apply { overSizeText = text }
    fun u(text: String) = apply { settingsText = text }
    fun v(text: String) = apply { countTitle = text }
    fun d(enabled: Boolean) = apply { cameraEnabled = enabled }
    fun c(hasCamera: Boolean) = apply { camera = hasCamera }
    fun k(allView: Boolean) = apply { startInAllView = allView }
    fun l(close: Boolean) = apply { autoClose = close }
    fun h(pickerListener: b_2) = apply { listener = pickerListener }

    /** Opens the picker; the result comes back to the activity under REQUEST_CODE. */
    fun s() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        if (mimeTypes.isNotEmpty()) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        try {
            activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE)
            listener?.onLog("picker opened: max $maxCount")
        } catch (e: ActivityNotFoundException) {
            listener?.onFail(e)
        }
    }

    companion object {
        const val REQUEST_CODE = 27

        @JvmStatic
        fun a(activity: Activity): c_2 = c_2(activity)
    }
}
