package review

import android.net.Uri
import java.io.File

/**
 * One picked image or video of a multi-select review upload: what was picked, the file prepared
 * for upload, and whether it passed encoding and the size check (ready).
 */
class ReviewUploadItem {
    var type: String? = null
    var fileNo: Int? = null
    var originUri: Uri? = null
    var videoUri: Uri? = null
    var resultUri: Uri? = null
    var file: File? = null
    var ready: Boolean = false
    /** True when file is a temporary encoding result that may be deleted after use. */
    var deleteSource: Boolean = false
}
