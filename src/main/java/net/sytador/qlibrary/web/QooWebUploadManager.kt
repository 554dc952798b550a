/*
 * Drives media uploads for a web page: it captures or picks images and videos, resizes images and
 * re-encodes videos into cache files, uploads them through FileUploadTaskManager, and reports each
 * result by running a JavaScript callback through executeJavascriptFunction. Two flows share the
 * same fields and are told apart by isReviewVideo: a single-file flow started from the select
 * dialogs or uploadReviewImage, and a multi-item flow started by showImagePicker whose results
 * arrive as request code 27. In the multi-item flow, reviewUploadList is encoded item by item
 * through encodingComplete, and then startUpload and callNextUploadFile upload the ready items in
 * order, with reviewListCnt as the shared cursor. Size limits, callback names and target ids come
 * from query-style parameter strings stored by the public entry points. Results of the activities
 * started here reach this class only through onActivityResult.
 */
package net.sytador.qlibrary.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sangcomz.fishbun.MediaData
import app.session.FileUploadTaskManager
import app.session.UploadCallback
import logging.Logger
import app.util2.FileCopyThread
import app.util2.ImageLoader
import net.sytador.common.activitys.VideoInfoActivity
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.views.option.OtherPopup
import net.sytador.common.R
import net.sytador.qlibrary.utils.FileUploadResultMap
import permissions.PermissionHelper
import app.progress.ProgressDialog
import review.ReviewUploadItem
import app.di.SchedulerHolder as SchedulerProvider
import app.util3.CountParser
import video.SizeParser
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.Future
import kotlin.math.ceil

/**
 * The constructor takes only host callbacks, and each one is called at the moment it is needed.
 * executeJavascriptFunction receives a complete javascript: string. showLoading is switched on
 * only for single-file image uploads. getOtherPopup may return null, and then every progress
 * update is skipped. getCompositeDisposable receives only uploads from the single-file flow.
 */
class QooWebUploadManager(
    val executeJavascriptFunction: (String) -> Unit,
    val showLoading: (isShowLoading: Boolean) -> Unit,
    val getOtherPopup: () -> OtherPopup?,
    val getOtherHeight: () -> Int,
    val getNetworkService: () -> ApiService,
    val getSchedulerProvider: () -> SchedulerProvider,
    val getCompositeDisposable: () -> io.reactivex.disposables.CompositeDisposable
) {

    companion object {
        /**
         * Starting length of arrTempFileSize; the multi-item result handler resets the array to
         * this length before it builds a new list.
         */
        val DEFAULT_MAX_MEDIA_COUNT = 10
    }

    /**
     * Starts the single-file image flow. Clearing isReviewVideo sends later results through the
     * direct upload branches. In the chosen row, 0 maps to the camera request and 1 to the album
     * request; any other index does nothing.
     */
    fun showSelectImageDialog(context: AppCompatActivity) {
        isReviewVideo = false

        //\\ 원본 이미지 저장 경로
        mImageCaptureUri = ImageLoader.getFileUri(context, "originTemp.jpg")
        // The capture URI is prepared and any file at it removed before the dialog opens, because
        // doCameraAction passes this same URI as the capture output.
        ImageLoader.deleteFile(mImageCaptureUri)

        val itemList = context.resources.getStringArray(R.array.upload_image_popup_items).toList()
        val adapter: ArrayAdapter<String> = ArrayAdapter(context, R.layout.custom_item_simple_list_item, R.id.item_text_view, itemList)
        val themeWrapper = ContextThemeWrapper(context, R.style.Theme_QooLibrary_AlertDialog)
        val builder = AlertDialog.Builder(themeWrapper)
            .setTitle(R.string.select_picture_dialog_title)
            .setAdapter(adapter) { _, which ->
                when (which) {
                    0 -> requestPicFromCamera(context)
                    1 -> requestPicFromAlbum(context)
                }
            }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Video counterpart of showSelectImageDialog: row 0 records through requestVideoFromCamera and
     * row 1 picks through requestVideoFromAlbum. Unlike the image dialog, it prepares no output
     * URI.
     */
    fun showSelectVideoDialog(context: AppCompatActivity) {
        isReviewVideo = false
        val itemList = context.resources.getStringArray(R.array.upload_video_popup_items).toList()
        val adapter = ArrayAdapter(context, R.layout.custom_item_simple_list_item, R.id.item_text_view, itemList)
        val themeWrapper = ContextThemeWrapper(context, R.style.Theme_QooLibrary_AlertDialog)
        val builder = AlertDialog.Builder(themeWrapper).setTitle(R.string.select_video_dialog_title).setAdapter(adapter) { _, which ->
            when (which) {
                0 -> requestVideoFromCamera(context)
                1 -> requestVideoFromAlbum(context)
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Splits the screen width across spanCount columns and clamps the result to 256..768 pixels.
     * For example, a 1080-pixel width over 3 gives 360, while 2400 over 3 gives 800 and is clamped
     * to 768.
     */
    private fun getFallBackSize(context: AppCompatActivity, spanCount: Int): Int {
        return (context.resources.displayMetrics.widthPixels / spanCount).coerceIn(256, 768)
    }


    /**
     * Entry point for the multi-item flow. It stores both parameter strings, which later supply
     * size limits, video_size and, on success, the callback name and id. The selection runs only
     * once storage permission is in place.
     */
    fun showImagePicker(context: AppCompatActivity, image: String?, video: String?, maxCount: String?) {
        mStrReviewImageUploadParams = image
        mStrReviewVideoUploadParams = video

        getAlbumPermission(context, maxCount)
    }

    private fun getAlbumPermission(context: AppCompatActivity, maxCount: String?) {
        PermissionHelper.runWithStoragePermission(context) { getImageOrVideo(maxCount, context) }
    }

    /**
     * Arms the multi-item flow by setting isReviewVideo and re-enabling the one-time size dialog.
     * An empty or null maxCount falls back to 4.
     */
    private fun getImageOrVideo(maxCount: String?, activity: AppCompatActivity) {
        isReviewVideo = true
        isShownLimitSizeDialog = false
        val maxCountInt = if (TextUtils.isEmpty(maxCount)) {
            4
        } else {
            maxCount!!.toInt()
        }


        // The chain is given a fallback size for three columns, maxCountInt (also formatted into
        // the count title), the accepted MIME types and whether a camera app exists. Its callback
        // object below reports failure to the page and forwards log lines and exceptions to
        // Crashlytics.
        V4.c_2.a(activity)
            .d(X4.b_2(getFallBackSize(activity, 3)))
            .m(maxCountInt)
            .e(
                ContextCompat.getColor(activity, R.color.valsaNo_colorPrimary),
                ContextCompat.getColor(activity, android.R.color.transparent)
            )
            .f(ContextCompat.getColor(activity, R.color.gallery_topbar_bg))
            .q(ContextCompat.getColor(activity, R.color.valsaNo_tagTextColor))
            .r(emptyList())
            .i(ContextCompat.getDrawable(activity, R.drawable.ic_default_image))
            .g(activity.getString(R.string.fish_bun_actionbar_title))
            .a(listOf(V4.g_2.TIFF))
            .d(true)
            .k(false)
            .l(false)
            .n("\u9069\u7528")
            .j(listOf(
                activity.getString(R.string.fish_bun_permission_request_title), activity.getString(R.string.fish_bun_permission_request_message)
            ))
            .x(activity.getString(R.string.fish_bun_one_mb_over_message))
            .u(activity.getString(R.string.fish_bun_photo_status_configure_settings))
            .v(String.format(activity.getString(R.string.fish_bun_title_photos_count), maxCountInt))
            .w(activity.getString(R.string.fish_bun_actionbar_select_title))
            .t(
                listOf(
                    "image/heic", "image/bmp", "image/x-ms-bmp",
                    "image/jpg", "image/gif", "image/jpeg", "image/png", "video/mp4",
                    "video/mpeg", "video/x-msvideo", "video/quicktime", "video/x-flv",
                    "video/flv", "video/3gpp", "video/avi", "video/mov"
                )
            )
            .o(ContextCompat.getColor(activity, R.color.item_delete_icon_color))
            .p(3)
            .c(hasCameraApp(activity))
            .h(object : V4.b_2 {
                // Tells the page through its btn_upload_click_exception function that the
                // selection failed.
                override fun onFail(e: Exception) {
                    executeJavascriptFunction("javascript:btn_upload_click_exception();")
                }

                override fun onLog(log: String) {
                    FirebaseCrashlytics.getInstance().log(log)
                }

                override fun onRecord(e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            })
            .s()
    }

    /**
     * Starts capture at once when CAMERA is granted. Otherwise it only asks for the permission
     * under request code 100 and does not open the camera in this call.
     */
    private fun requestPicFromCamera(context: AppCompatActivity) {
        if (PermissionHelper.isGranted(context, Manifest.permission.CAMERA)) {
            doCameraAction(context)
        } else {
            PermissionHelper.requestWithRationale(
                context,
                100, arrayOf<String>(Manifest.permission.CAMERA)
            )
        }
    }

    /**
     * Launches image capture with mImageCaptureUri as the output and result code 10. A failure to
     * start, such as no activity handling the intent, is logged and nothing else happens.
     */
    private fun doCameraAction(context: AppCompatActivity) {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivityForResult(intent, 10)
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    /**
     * Asks for a different permission set depending on the API level. On 33 and up it needs CAMERA
     * with READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. On 29 to 32 it needs CAMERA with
     * READ_EXTERNAL_STORAGE, and below that CAMERA with WRITE_EXTERNAL_STORAGE. Any missing
     * permission leads to a request under code 105 instead of recording.
     */
    private fun requestVideoFromCamera(context: AppCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionHelper.isGranted(context, Manifest.permission.CAMERA) && PermissionHelper.isGranted(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) && PermissionHelper.isGranted(context, Manifest.permission.READ_MEDIA_VIDEO)
            ) {
                doVideoAction(context)
            } else {
                PermissionHelper.requestWithRationale(
                    context,
                    105,
                    arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionHelper.isGranted(context, Manifest.permission.CAMERA) && PermissionHelper.isGranted(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                doVideoAction(context)
            } else {
                PermissionHelper.requestWithRationale(
                    context,
                    105,
                    arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        } else {
            if (PermissionHelper.isGranted(context, Manifest.permission.CAMERA) && PermissionHelper.isGranted(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                doVideoAction(context)
            } else {
                PermissionHelper.requestWithRationale(
                    context,
                    105,
                    arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * No output URI is given, so the recording's location has to come back in the result intent's
     * data, which the 15 branch of onActivityResult requires.
     */
    private fun doVideoAction(context: AppCompatActivity) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        context.startActivityForResult(intent, 15)
    }

    private fun requestPicFromAlbum(context: AppCompatActivity) {
        PermissionHelper.runWithStoragePermission(context) { doGalleryAction(context) }
    }

    /**
     * Picks one image; the result arrives as request code 11 and is handled together with camera
     * code 10.
     */
    private fun doGalleryAction(context: AppCompatActivity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        context.startActivityForResult(intent, 11)
    }

    private fun requestVideoFromAlbum(context: AppCompatActivity) {
        PermissionHelper.runWithStoragePermission(context) { doVideoGalleryAction(context) }
    }

    /**
     * Picks one video; result code 14 first goes through VideoInfoActivity before any encoding.
     */
    private fun doVideoGalleryAction(context: AppCompatActivity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("video/*")
        context.startActivityForResult(intent, 14)
    }

    /**
     * Selects between the two flows: true means the multi-item list in reviewUploadList is being
     * processed, and false means a single file is uploaded directly. Branches in encoding, upload
     * and size checks read it, and removeVideoProgLoadingDialog clears it.
     */
    var isReviewVideo: Boolean = false
    /**
     * Set after the first size-limit dialog in the multi-item flow, so later oversized items are
     * skipped without a dialog; getImageOrVideo resets it.
     */
    var isShownLimitSizeDialog: Boolean = false
    /**
     * Shared file URI. The select dialog sets it, encodingImageFile overwrites it with each cache
     * file it writes, and the single-file success path deletes the file it points to.
     */
    private var mImageCaptureUri: Uri? = null
    var imageCaptureUri: Uri?
        get() = mImageCaptureUri
        set(value) {
            mImageCaptureUri = value
        }

    /**
     * Byte counters for multi-item progress. totalFileSize sums all ready files,
     * uploadTempFileSize holds the bytes of ready items before the current one, and uploadFileSize
     * adds the current file's written bytes to that.
     */
    private var totalFileSize = 0
    private var uploadFileSize = 0
    private var uploadTempFileSize = 0

    /**
     * Handle of the running encode job, kept so closeEncoding and the progress dialog's cancel
     * button can cancel it.
     */
    private var mFuture: Future<Void>? = null
    /**
     * Created on first need and reused across files; each encode and each upload replaces its
     * cancel listener.
     */
    private var mVideoProgressDialog: ProgressDialog? = null
    /**
     * These three lists are filled only in the multi-item result handler; the encode and upload
     * steps read reviewUploadList instead.
     */
    private var arrFunFile: MutableList<File?> = ArrayList()
    private var arrFunFileNo: MutableList<Int?> = ArrayList()
    private var arrImgFunFileNo: MutableList<Int?> = ArrayList()

    /**
     * One slot per list position, sized by DEFAULT_MAX_MEDIA_COUNT; calculateTotalUploadSize grows
     * it when a selection holds more items than that.
     */
    private var arrTempFileSize: IntArray = IntArray(DEFAULT_MAX_MEDIA_COUNT)
    private var fileUploadDisposable: io.reactivex.disposables.Disposable? = null

    private var uploadTagetFile: File? = null
    private var uploadDeleteFile: Boolean = false

    /**
     * Cursor into reviewUploadList shared by both phases. encodingComplete advances it while
     * encoding, startUpload moves it to the first ready item, and callNextUploadFile advances it
     * while uploading. Upload callbacks read the item at this index.
     */
    private var reviewListCnt = 0
    /**
     * Number of ready items counted by startUpload, shown as the total in the popup's progress.
     */
    private var reviewUploadTotalPossibleCount = 0
    private var arrFunFileCnt = 0
    private var arrImgFunFileCnt = 0
    private var reviewVideoTotalCnt = 0
    private var reviewVideoCnt = 0
    /**
     * One entry per selected item, in selection order until startUpload sorts the list. Each entry
     * collects the encoded file, the ready flag, deleteSource and the result URI.
     */
    private var reviewUploadList: MutableList<ReviewUploadItem> = ArrayList()

    /**
     * Tells checkReviewVideo which phase is active: encode progress sets it false and upload
     * progress sets it true, so a cancel stops the right job.
     */
    private var isUploadVideo = false

    /**
     * Recomputes totalFileSize from the ready items, records each one's length in arrTempFileSize
     * at the same index and zeroes the running counters. It runs after startUpload's sort, so the
     * slots match the sorted order.
     */
    private fun calculateTotalUploadSize() {
        // Grows the array when the list is longer than it; for example, a 12-item list replaces
        // the 10-slot array.
        if (arrTempFileSize.size < reviewUploadList.size) arrTempFileSize = IntArray(reviewUploadList.size)
        totalFileSize = 0
        uploadFileSize = 0
        uploadTempFileSize = 0
        for (i in reviewUploadList.indices) {
            if (reviewUploadList[i].ready) {
                val file = reviewUploadList[i].file
                file?.let {
                    totalFileSize += file.length().toInt()
                    arrTempFileSize[i] = file.length().toInt()
                }
            }
        }
    }

    /**
     * Sums the stored lengths of ready items before reviewListCnt. With ready sizes 3000 and 5000
     * and the cursor at 1, it yields 3000, so 2000 written bytes of the second file show as 5000
     * of 8000.
     */
    private fun calculateAccumulatedUploadSize() {
        uploadTempFileSize = 0
        for (i in 0 until reviewListCnt) {
            if (reviewUploadList[i].ready) {
                uploadTempFileSize += arrTempFileSize[i]
            }
        }
    }

    /**
     * Stops whichever multi-item phase is running and returns true. When the multi-item flow is
     * not active, it does nothing and returns false.
     */
    fun checkReviewVideo(context: AppCompatActivity): Boolean {
        var isClosed = false
        if (isReviewVideo) {
            if (!isUploadVideo) {
                closeEncoding(context)
            } else {
                closeUploadFile(context)
            }
            removeVideoProgLoadingDialog(context)
            isReviewVideo = false
            isClosed = true
        }
        return isClosed
    }

    /**
     * cancel(true) may interrupt the running job. The cancel dialog appears only when a job handle
     * exists, and any exception is logged.
     */
    fun closeEncoding(context: AppCompatActivity) {
        isReviewVideo = false
        try {
            if (mFuture != null) {
                mFuture!!.cancel(true)
                showCancelDialog(R.string.canceled_process, context)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    /**
     * Disposes the current upload and deletes its file when the current list item is marked
     * deleteSource. Any exception is logged, and the cancel dialog is then not shown.
     */
    fun closeUploadFile(context: AppCompatActivity) {
        isReviewVideo = false
        try {
            fileUploadDisposable?.dispose()
            if (uploadTagetFile != null && uploadTagetFile!!.exists()) {
                if (reviewUploadList[reviewListCnt].deleteSource) {
                    uploadTagetFile!!.delete()
                }
            }
            showCancelDialog(R.string.canceled_process, context)
        } catch (e: Throwable) {
            Logger.d(e)
        }

    }
    /**
     * Query-style parameter strings read through FileUploadTaskManager.getQueryParam for keys such
     * as size, video_size, ext, callback and id. The callback and id values name the page
     * function, and the id is passed to it after each upload.
     */
    private var mStrReviewImageUploadCallback: String? = null
    private var mStrReviewImageUploadParams: String? = null
    private var mStrReviewImageUploadID: String? = null
    private var mStrReviewVideoUploadParams: String? = null

    var strReviewImageUploadCallback: String?
        get() = mStrReviewImageUploadCallback
        set(value) {
            mStrReviewImageUploadCallback = value
        }

    var strReviewImageUploadParams: String?
        get() = mStrReviewImageUploadParams
        set(value) {
            mStrReviewImageUploadParams = value
        }

    var strReviewImageUploadID: String?
        get() = mStrReviewImageUploadID
        set(value) {
            mStrReviewImageUploadID = value
        }

    var strReviewVideoUploadParams: String?
        get() = mStrReviewVideoUploadParams
        set(value) {
            mStrReviewVideoUploadParams = value
        }

    /**
     * Starts the upload phase once every item has been encoded. It counts the ready items, shows 1
     * of that count, and uploads the first ready item according to its type. With no ready items,
     * it only removes the loading state.
     */
    private fun startUpload(context: AppCompatActivity) {
        if (reviewUploadList.size > 1) {
            // sortBy is stable and orders false before true, so not-ready items move to the front
            // and ready ones keep their order at the end. For flags [T, F, T] the list becomes [F,
            // T, T] and the cursor starts at 1, which lets callNextUploadFile simply step to the
            // end.
            reviewUploadList.sortBy { it.ready }
        }
        var readyCount = 0
        for (item in reviewUploadList) {
            if (item.ready) {
                readyCount++
            }
        }
        reviewUploadTotalPossibleCount = readyCount

        if (reviewUploadTotalPossibleCount == 0) {
            removeVideoProgLoadingDialog(context)
        } else {
            calculateTotalUploadSize()
            for (i in reviewUploadList.indices) {
                if (reviewUploadList[i].ready) {
                    reviewListCnt = i
                    break
                }
            }
            getOtherPopup()?.setUploadProgressFragment(1, reviewUploadTotalPossibleCount, 0f)
            // The first ready item decides the path: a video goes to the video upload with its
            // deleteSource as the encoded flag, and an image goes to the image upload.
            if ("VIDEO".equals(reviewUploadList[reviewListCnt].type, ignoreCase = true)) {
                // A null fileNo falls back to the list position.
                val nameIndex = reviewUploadList[reviewListCnt].fileNo ?: reviewListCnt
                requestUploadVideoFile(reviewUploadList[reviewListCnt].file, reviewUploadList[reviewListCnt].deleteSource, nameIndex, context)
            } else {
                requestUploadImageFile(reviewUploadList[reviewListCnt].file, context)
            }
        }
    }

    /**
     * Clears isReviewVideo even when the activity is going away, but touches the dialog, popup and
     * loading state only while the activity is alive; exceptions are logged.
     */
    fun removeVideoProgLoadingDialog(context: AppCompatActivity) {
        isReviewVideo = false
        try {
            if (!context.isFinishing && !context.isDestroyed) {
                if (mVideoProgressDialog != null) {
                    mVideoProgressDialog!!.dismiss()
                }
                getOtherPopup()?.reloadOption(getOtherHeight())
                showLoading(false)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Returns true when the result was consumed here. It returns false for request codes this
     * class does not handle, or when a video result carries no URI. Every non-OK result counts as
     * consumed.
     */
    fun onActivityResult(context: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // 영상 정보 화면에서 취소하면 영상 갤러리를 다시 연다
        if (requestCode == 16 && resultCode == Activity.RESULT_CANCELED) {
            requestVideoFromAlbum(context)
            return true
        }
        // Any other cancelled or failed result clears the multi-item flow flag and stops here.
        if (resultCode != Activity.RESULT_OK) {
            isReviewVideo = false
            return true
        }
        var isAppliedResult = true
        when (requestCode) {
            //카메라 또는 갤러리에서 가져온 리뷰 이미지
            10, 11 -> {
                // Both single-image sources are resized into originTemp.jpg and uploaded directly.
                // When the intent has no data URI, as can happen with camera capture, the decoder
                // falls back to the cache URI set inside encodingImageFile.
                val file = encodingImageFile(data?.data, "originTemp.jpg", context)
                if (file != null && file.exists()) {
                    requestUploadImageFile(file, context)
                }
            }
            //리뷰 영상
            14, 15, 16 -> {
                if (data != null && data.data != null) {
                    // An album video is first shown in VideoInfoActivity. OK from there returns as
                    // code 16 and goes to encoding, while cancel reopens the album.
                    if (requestCode == 14) {
                        val intent = Intent(context, VideoInfoActivity::class.java)
                        intent.data = data.data
                        context.startActivityForResult(intent, 16)
                    } else {
                        // Recorded and confirmed videos are encoded as position 0 in the
                        // single-file flow.
                        encodingVideoFile(File(ImageLoader.getFilePath(context, data.data!!)), 0, data.data, context)
                    }
                } else {
                    isAppliedResult = false
                }
            }
            //리뷰 이미지, 영상 여러개 선택
            27 -> {
                // Multi-item result: every counter, list and array is reset before the new
                // selection is built, so nothing from an earlier batch carries over.
                val mSelected = data?.getParcelableArrayListExtra<MediaData>("intent_path")
                var fileNo = 0
                uploadFileSize = 0
                arrFunFile = ArrayList()
                arrFunFileNo = ArrayList()
                arrImgFunFileNo = ArrayList()
                uploadTempFileSize = 0
                totalFileSize = 0
                isUploadVideo = false
                reviewListCnt = 0
                arrFunFileCnt = 0
                arrImgFunFileCnt = 0
                reviewVideoTotalCnt = 0
                reviewVideoCnt = 0

                reviewUploadList = ArrayList()
                arrTempFileSize = IntArray(DEFAULT_MAX_MEDIA_COUNT)

                // A null or empty selection leaves the state reset and starts nothing.
                mSelected?.takeIf { it.isNotEmpty() }?.let { selectedList ->
                    for (data in selectedList) {
                        // Video items keep a File resolved from the URI, plus the URI itself for
                        // copying. Image items keep only the URI, to be resized later. fileNo
                        // records the selection position.
                        if ("VIDEO".equals(data.type.toString(), ignoreCase = true)) {
                            val file: File = File(ImageLoader.getFilePath(context, data.uri))
                            arrFunFile.add(file)
                            arrFunFileNo.add(fileNo)
                            val item = ReviewUploadItem()
                            item.file = file
                            item.fileNo = fileNo
                            item.type = data.type.toString()
                            item.videoUri = data.uri
                            reviewUploadList.add(item)
                            reviewVideoTotalCnt++
                        } else {
                            arrImgFunFileNo.add(fileNo)
                            val item = ReviewUploadItem()
                            item.originUri = data.uri
                            item.fileNo = fileNo
                            item.type = data.type.toString()
                            reviewUploadList.add(item)
                        }
                        fileNo++
                    }

                    // Starts the encode chain at position 0. Each item's encoder calls
                    // encodingComplete, which moves on to the next item and finally to
                    // startUpload.
                    if ("VIDEO".equals(reviewUploadList[reviewListCnt].type, ignoreCase = true)) {
                        val popup = getOtherPopup()
                        popup?.setUploadProgressFragment((reviewUploadList[reviewListCnt].fileNo ?: 0) + 1, reviewUploadList.size, 0f)
                        encodingVideoFile(reviewUploadList[reviewListCnt].file, reviewListCnt, reviewUploadList[reviewListCnt].videoUri, context)
                    } else {
                        val popup = getOtherPopup()
                        popup?.setUploadProgressFragment((reviewUploadList[reviewListCnt].fileNo ?: 0) + 1, reviewUploadList.size, 0f)
                        encodingImageFile(reviewUploadList[reviewListCnt].originUri, reviewListCnt, context)
                    }
                }
            }

            else -> isAppliedResult = false
        }

        return isAppliedResult
    }

    /**
     * Advances the cursor and encodes the next item according to its type, or starts the upload
     * phase after the last one. With three items, the calls at cursor 0 and 1 encode items 1 and
     * 2, and the call at 2 reaches startUpload.
     */
    private fun encodingComplete(context: AppCompatActivity) {
        reviewListCnt++
        if (reviewListCnt != reviewUploadList.size) {
            if ("VIDEO".equals(reviewUploadList[reviewListCnt].type, ignoreCase = true)) {
                encodingVideoFile(reviewUploadList[reviewListCnt].file, reviewListCnt, reviewUploadList[reviewListCnt].videoUri, context)
            } else {
                encodingImageFile(reviewUploadList[reviewListCnt].originUri, reviewListCnt, context)
            }
        } else {
            startUpload(context)
        }
    }

    /**
     * Decodes the source image with subsampling, rotates it by its EXIF orientation, scales it
     * with 720 as the target and writes it as JPEG quality 85 into the cache file named
     * encodingName, which also becomes mImageCaptureUri. It returns null only when opening or
     * decoding fails. Later write failures are only logged, and the returned File may not exist,
     * so callers check exists().
     */
    private fun encodingImageFile(pathUri: Uri?, encodingName: String?, context: AppCompatActivity): File? {
        mImageCaptureUri = Uri.fromFile(ImageLoader.getCacheFile(context, encodingName))
        val imageFile = File(mImageCaptureUri?.path ?: "")
        var bitmapOrg: Bitmap? = null
        val orgUri = pathUri ?: mImageCaptureUri!!
        try {
            val options = BitmapFactory.Options()
            // ImageLoader supplies the sample size for this URI, and inJustDecodeBounds is false
            // so the pixels are actually decoded.
            options.inSampleSize = ImageLoader.calcInSampleSize(context, orgUri)
            options.inJustDecodeBounds = false
            try {
                context.contentResolver.openInputStream(orgUri)?.use { orgInputStream ->
                    bitmapOrg = BitmapFactory.decodeStream(orgInputStream, null, options)
                }
            } catch (e: Throwable) {
                Logger.d(e)
                return null
            }

            if (bitmapOrg == null) {
                return null
            }
            //rotateBit
            try {
                // Decoding consumed the first stream, so the EXIF data is read from a fresh one.
                // If this step fails, the unrotated and unscaled bitmap is still written.
                context.contentResolver.openInputStream(orgUri)?.use { orgInputStream ->
                    val exif = ExifInterface(orgInputStream)
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    val degrees = ImageLoader.exifToDegrees(orientation)

                    bitmapOrg = ImageLoader.rotateBitmap(bitmapOrg!!, degrees)
                    bitmapOrg = ImageLoader.scaleBitmap(bitmapOrg!!, 720f)
                }
            } catch (e: Throwable) {
                Logger.d(e)
            }
            try {
                FileOutputStream(imageFile).use { fos ->
                    bitmapOrg?.compress(Bitmap.CompressFormat.JPEG, 85, fos)
                    fos.flush()
                }
            } catch (e: Throwable) {
                Logger.d(e)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
        if (mImageCaptureUri == null) {
            mImageCaptureUri = Uri.fromFile(ImageLoader.getCacheFile(context, encodingName))
        }
        val imageCaptureFile = File(mImageCaptureUri?.path ?: "")
        return imageCaptureFile
    }

    /**
     * Per-item wrapper for the multi-item flow. The cache name is prefixed by position, e.g.
     * 2originTemp.jpg, so items do not overwrite each other. A file over the size param is kept
     * but marked not ready and goes through showSizeLimitDialog. A file within the limit is marked
     * ready and the chain continues.
     */
    private fun encodingImageFile(pathUri: Uri?, position: Int, context: AppCompatActivity) {
        val file = encodingImageFile(pathUri, "" + position + "originTemp.jpg", context)
        if (file != null && file.exists()) {
            if (CountParser.parseLong(FileUploadTaskManager.getQueryParam(mStrReviewImageUploadParams, "size")) < file.length()) {
                reviewUploadList[position].ready = false
                reviewUploadList[position].file = file
                reviewUploadList[position].resultUri = mImageCaptureUri
                showSizeLimitDialog(R.string.over_limit_upload_media_size, context)
            } else {
                reviewUploadList[position].ready = true
                reviewUploadList[position].file = file
                reviewUploadList[position].resultUri = mImageCaptureUri
                encodingComplete(context)
            }
        } else {
            // When resizing produced no file, the original file behind the URI is used as it is,
            // under the same size rules. runCatching catches a path that cannot be resolved.
            var file: File? = null
            if (pathUri != null) {
                file = runCatching { File(ImageLoader.getFilePath(context, pathUri)) }.getOrNull()
            }
            if (file != null && file.exists()) {
                if (CountParser.parseLong(FileUploadTaskManager.getQueryParam(mStrReviewImageUploadParams, "size")) < file.length()) {
                    reviewUploadList[position].ready = false
                    reviewUploadList[position].file = file
                    reviewUploadList[position].resultUri = Uri.fromFile(file)
                    showSizeLimitDialog(R.string.over_limit_upload_media_size, context)
                } else {
                    reviewUploadList[position].ready = true
                    reviewUploadList[position].file = file
                    reviewUploadList[position].resultUri = Uri.fromFile(file)
                    encodingComplete(context)
                }
            } else {
                // With no usable file at all, the item is skipped as not ready and the chain moves
                // on.
                reviewUploadList[position].ready = false
                encodingComplete(context)
            }
        }
    }

    /**
     * Copies the video behind videoUri into a per-item temp file, then hands it to mc.a_2 with an
     * output path and the listener below. The listener decides what happens to the result, or to
     * the original on failure: it is marked ready in the multi-item flow or uploaded directly in
     * the single-file flow. Files that FileUploadTaskManager.isVideoFile rejects only get an
     * unsupported-file dialog.
     */
    private fun encodingVideoFile(originFile: File?, fileNo: Int, videoUri: Uri?, context: AppCompatActivity) {
        if (FileUploadTaskManager.isVideoFile(originFile)) {
            run {
                if (mVideoProgressDialog == null) {
                    mVideoProgressDialog = ProgressDialog(context)
                    // The dialog's size in MB comes from the image params' size, and it is set
                    // only when the dialog is first created.
                    val size: Long = CountParser.parseLong(FileUploadTaskManager.getQueryParam(mStrReviewImageUploadParams, "size"))
                    mVideoProgressDialog!!.setSizeMb(size)
                }
                // Progress is reset to 0 only in the single-file flow.
                if (!isReviewVideo) mVideoProgressDialog!!.setProgress(0)
                mVideoProgressDialog!!.setCancelListener {
                    mVideoProgressDialog?.dismiss()
                    mFuture?.cancel(true)
                }
            }

            // Temp names are prefixed by fileNo, e.g. 1videoTemp.mp4. Stale copies are deleted
            // first, so a leftover file cannot pass the exists() checks in the listener.
            var tempFile: File = ImageLoader.getCacheFile(context, "" + fileNo + "videoTemp.mp4")
            var encodingTempFile: File = ImageLoader.getCacheFile(context, "" + fileNo + "videoEncodingTemp.mp4")
            if (tempFile.exists()) tempFile.delete()
            if (encodingTempFile.exists()) encodingTempFile.delete()
            reviewVideoCnt++
            val listener: mc.a_2.d_2 = object : mc.a_2.d_2 {
                override fun onTranscodeProgress(progress: Double) {
                    // progress is multiplied by 100 and rounded up; for example, 0.423 gives 43.
                    mVideoProgressDialog?.setProgress(ceil(progress * 100).toInt())
                    if (isReviewVideo) {
                        val totalUploadFiles = reviewUploadList.size
                        // Shows the item's selection number plus one. When the position has no
                        // entry, it falls back to the position plus one, clamped to 1..list size.
                        val currentFileIndex = reviewUploadList.getOrNull(fileNo)?.fileNo?.plus(1)
                            ?: (fileNo + 1).coerceIn(1, totalUploadFiles)

                        getOtherPopup()?.updateUploadProgress(currentFileIndex, totalUploadFiles, ceil(progress * 100).toInt())

                    }
                    // Marks the encode phase as active for checkReviewVideo.
                    isUploadVideo = false
                }

                // In the multi-item flow, output that exists is checked against the video size
                // param. A file within the limit is marked ready with deleteSource true, so the
                // encoded copy is removed after upload. In the single-file flow it is uploaded at
                // once with isEncoded true, which sets video_compress=N. The copied temp input is
                // deleted afterwards either way.
                override fun onTranscodeCompleted() {
                    if (encodingTempFile.exists()) {
                        if (isReviewVideo) {
                            if (CountParser.parseLong(FileUploadTaskManager.getQueryParam(mStrReviewVideoUploadParams, "size")) <
                                encodingTempFile.length()
                            ) {
                                mVideoProgressDialog?.dismiss()
                                reviewUploadList[fileNo].ready = false
                                reviewUploadList[fileNo].deleteSource = false
                                reviewUploadList[fileNo].file = encodingTempFile
                                showSizeLimitDialog(R.string.over_limit_upload_media_size, context)
                            } else {
                                reviewUploadList[fileNo].ready = true
                                reviewUploadList[fileNo].deleteSource = true
                                reviewUploadList[fileNo].file = encodingTempFile
                                encodingComplete(context)
                            }
                        } else {
                            requestUploadVideoFile(encodingTempFile, true, 0, context)
                        }
                    }
                    if (tempFile.exists()) tempFile.delete()
                }

                override fun onTranscodeCanceled() {
                    mVideoProgressDialog?.dismiss()
                    if (tempFile.exists()) tempFile.delete()
                    if (encodingTempFile.exists()) encodingTempFile.delete()
                }

                // On failure the original file stands in for the encoded one, with deleteSource
                // false so the later upload steps do not delete it. The single-file flow uploads
                // it with isEncoded false, keeping video_compress=Y. Both temp files are removed
                // afterwards.
                override fun onTranscodeFailed(exception: Exception) {
                    mVideoProgressDialog?.dismiss()
                    if (originFile != null && originFile.exists()) {
                        if (isReviewVideo) {
                            if (CountParser.parseLong(FileUploadTaskManager.getQueryParam(mStrReviewVideoUploadParams, "size")) <
                                originFile.length()
                            ) {
                                mVideoProgressDialog?.dismiss()
                                reviewUploadList[fileNo].ready = false
                                reviewUploadList[fileNo].deleteSource = false
                                reviewUploadList[fileNo].file = originFile
                                showSizeLimitDialog(R.string.over_limit_upload_media_size, context)
                            } else {
                                reviewUploadList[fileNo].ready = true
                                reviewUploadList[fileNo].deleteSource = false
                                reviewUploadList[fileNo].file = originFile
                                encodingComplete(context)
                            }
                        } else {
                            requestUploadVideoFile(originFile, false, 0, context)
                        }
                    }

                    if (tempFile.exists()) tempFile.delete()
                    if (encodingTempFile.exists()) encodingTempFile.delete()
                }


            }
            // If opening the input stream throws, including for a null videoUri, runCatching drops
            // the exception and neither the copy nor the encoding starts.
            runCatching {
                val minput = context.contentResolver.openInputStream(videoUri!!)
                // 원본을 임시 파일로 복사한 뒤 인코딩한다
                object : FileCopyThread(originFile, tempFile, minput) {
                    // Copy failure is handled on the UI thread. In the multi-item flow the item is
                    // skipped as not ready so the chain continues.
                    override fun onFailed() {
                        context.runOnUiThread {
                            mVideoProgressDialog?.dismiss()
                            if (isReviewVideo) {
                                reviewUploadList[fileNo].ready = false
                                encodingComplete(context)
                            }
                        }
                    }
                    // After the copy, the output size hint comes from video_size in the video
                    // params for the multi-item flow, or in the image params otherwise. The job
                    // handle is stored in mFuture for cancellation.
                    override fun onFinished() {
                        val videoSize: String?
                        if (isReviewVideo) videoSize =
                            FileUploadTaskManager.getQueryParam(mStrReviewVideoUploadParams, "video_size")
                        else videoSize =
                            FileUploadTaskManager.getQueryParam(mStrReviewImageUploadParams, "video_size")
                        try {
                            mFuture = mc.a_2.a()
                                .c(tempFile.absolutePath, encodingTempFile.absolutePath, SizeParser.parse(videoSize), listener)
                        } catch (e: Throwable) {
                            Logger.d(e)
                        }
                    }
                }.start()
            }
        } else { //Invalid video
            // Rejected files get only a dialog with an OK button.
            val themeWrapper: Context = ContextThemeWrapper(context, R.style.Theme_QooLibrary_AlertDialog)
            val builder = AlertDialog.Builder(themeWrapper)
            builder.setMessage(R.string.unsupported_video_file)
            builder.setNegativeButton(context.getString(R.string.ok), null)
            builder.create().show()
        }
    }

    /**
     * Uploads one image using the image params, with the file marked for deletion and with the
     * item's fileNo, or the cursor, as the index. The remaining count is the list size minus the
     * cursor minus one; for example, 4 items at cursor 1 give 2. Nothing happens when the params
     * are empty.
     */
    private fun requestUploadImageFile(file: File?, context: AppCompatActivity) {
        if (!TextUtils.isEmpty(mStrReviewImageUploadParams)) {
            // Each backslash in the params becomes %5c before the string is passed on.
            val params = mStrReviewImageUploadParams!!.replace("\\\\".toRegex(), "%5c")
            uploadFile(params, file, true, reviewUploadList.getOrNull(reviewListCnt)?.fileNo ?: reviewListCnt, context, reviewUploadList.size - reviewListCnt - 1)
        }
    }

    /**
     * Picks the video params in the multi-item flow and the image params otherwise. isEncoded
     * doubles as the delete flag, so only encoded copies are removed after upload.
     */
    private fun requestUploadVideoFile(file: File?, isEncoded: Boolean, fileNo: Int, context: AppCompatActivity) {
        if (isReviewVideo) {
            if (!TextUtils.isEmpty(mStrReviewVideoUploadParams)) {
                // video_compress=Y in the params is swapped for N when the file was already
                // encoded; a string without video_compress=Y passes through unchanged.
                val videoProcess: String = if (isEncoded) "video_compress=N" else "video_compress=Y"
                val params = mStrReviewVideoUploadParams!!.replace("\\\\".toRegex(), "%5c").replace("video_compress=Y", videoProcess)
                uploadFile(params, file, isEncoded, fileNo, context, reviewUploadList.size - reviewListCnt - 1)
            }
        } else {
            if (!TextUtils.isEmpty(mStrReviewImageUploadParams)) {
                val videoProcess: String = if (isEncoded) "video_compress=N" else "video_compress=Y"
                val params = mStrReviewImageUploadParams!!.replace("\\\\".toRegex(), "%5c").replace("video_compress=Y", videoProcess)
                uploadFile(params, file, isEncoded, fileNo, context, reviewUploadList.size - reviewListCnt - 1)
            }
        }
    }

    /**
     * Counts the ready items whose fileNo is at most targetFileNo, with a minimum of 1. With ready
     * fileNos 0, 2 and 3 and target 2 it returns 2, so skipped items leave no gaps in the shown
     * number.
     */
    private fun getUploadDisplayIndex(targetFileNo: Int): Int {
        val successCount = reviewUploadList.count { item ->
            val fileNo = item.fileNo
            item.ready && fileNo != null && fileNo <= targetFileNo
        }
        return successCount.coerceAtLeast(1)
    }

    /**
     * Checks the file against the size param, then uploads it through FileUploadTaskManager and
     * reports progress and the result. On success it runs the page callback. It then either moves
     * to the next list item or, in the single-file flow, cleans up and clears the loading state.
     * isNeedDeleteFile decides whether the uploaded file is deleted afterwards.
     */
    private fun uploadFile(param: String, targetFile: File?, isNeedDeleteFile: Boolean, fileNo: Int, context: AppCompatActivity, remainCount: Int?) {
        val size = CountParser.parseLong(FileUploadTaskManager.getQueryParam(param, "size"))
        if (targetFile != null && size < targetFile.length()) {
            // In the multi-item flow an oversized file is removed: a video only when its item is
            // deleteSource, and an image through its result URI. The upload then moves on to the
            // next item without a dialog.
            if (isReviewVideo) {
                if ("VIDEO".equals(reviewUploadList[reviewListCnt].type, ignoreCase = true)) {
                    if (targetFile.exists() && reviewUploadList[reviewListCnt].deleteSource) targetFile.delete()
                } else {
                    val file = File(reviewUploadList[reviewListCnt].resultUri?.path ?: "")
                    if (file.exists() && isNeedDeleteFile) file.delete()
                }

                callNextUploadFile(context)
            } else {
                // In the single-file flow the user sees the limit dialog, and the file is deleted
                // when flagged.
                mVideoProgressDialog?.dismiss()
                showSizeLimitDialog(R.string.over_limit_upload_media_size, context)
                if (targetFile.exists() && isNeedDeleteFile) {
                    targetFile.delete()
                }
            }
        } else {
            // Kept for closeUploadFile, which deletes this file if the user cancels.
            uploadTagetFile = targetFile
            uploadDeleteFile = isNeedDeleteFile

            if (isVideoType(param) || isReviewVideo) {
                // 아무것도 하지 않음
            } else {
                // 이미지일 경우에 로딩 프로그레스바를 띄운다.
                showLoading(true)
            }

            // Must run before the upload starts, so onProgressUpdate can add the earlier items'
            // bytes to the current file's bytes.
            calculateAccumulatedUploadSize()
            fileUploadDisposable = FileUploadTaskManager.getInstance(context).upload(
                param, targetFile,
                getNetworkService(),
                getSchedulerProvider(),
                remainCount, object : UploadCallback {
                    // In the multi-item flow this shows the overall bytes across all ready files
                    // and marks the upload phase as active for checkReviewVideo.
                    override fun onProgressUpdate(bytesWritten: Int, totalSize: Int) {
                        mVideoProgressDialog?.setByteProgress(bytesWritten, totalSize)
                        if (isReviewVideo) {
                            uploadFileSize = bytesWritten + uploadTempFileSize
                            val currentFileIndex = getUploadDisplayIndex(fileNo)
                            getOtherPopup()?.showUploadInfo(currentFileIndex, uploadFileSize, totalFileSize)
                            isUploadVideo = true
                        }
                    }

                    // Any upload error ends the whole run, including the remaining items of a
                    // batch.
                    override fun onError(message: String) {
                        removeVideoProgLoadingDialog(context)
                        showCancelDialog(R.string.canceled_process, context)
                    }

                    // Only a result field of OK counts as success. A null result does nothing, and
                    // a non-OK one just clears the loading state.
                    override fun onSuccess(result: String?) {
                        if (result != null) {
                            val resultMap = FileUploadResultMap(result)
                            if (resultMap.getOrDefault("result", "") == "OK") {
                                if (!isVideoType(param)) {
                                    if (isReviewVideo) {
                                        // In the multi-item flow the callback name and id are read
                                        // from this upload's params, because showImagePicker does
                                        // not set them.
                                        mStrReviewImageUploadCallback = FileUploadTaskManager.getQueryParam(param, "callback")
                                        mStrReviewImageUploadID = FileUploadTaskManager.getQueryParam(param, "id")
                                    }
                                    // Image results call the page function with ten quoted
                                    // arguments, each escaped by jsString; a null map value
                                    // becomes the text null.
                                    val resultJavascriptFunction = String.format(
                                        "javascript:%s('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s');",
                                        mStrReviewImageUploadCallback, jsString(resultMap["result"]), jsString(resultMap["path"]),
                                        jsString(mStrReviewImageUploadID), jsString(resultMap["conv_file_size"]), jsString(resultMap["conv_width"]),
                                        jsString(resultMap["conv_height"]), jsString(resultMap["src_file_name"]),
                                        jsString(resultMap["src_file_full_path"]), jsString(resultMap["log_no"]),
                                        jsString(resultMap["remain_count"])
                                    )
                                    executeJavascriptFunction(resultJavascriptFunction)
                                    // The multi-item flow deletes the item's resized file by its
                                    // result URI and continues; the single-file flow deletes the
                                    // file at mImageCaptureUri.
                                    if (isReviewVideo) {
                                        val file = File(reviewUploadList[reviewListCnt].resultUri?.path ?: "")
                                        // 파일 삭제
                                        if (file.exists() && isNeedDeleteFile) {
                                            file.delete()
                                        }
                                        callNextUploadFile(context)
                                    } else {
                                        val file = File(mImageCaptureUri?.path ?: "")
                                        // 파일 삭제
                                        if (file.exists() && isNeedDeleteFile) {
                                            file.delete()
                                        }
                                        removeVideoProgLoadingDialog(context)
                                    }
                                } else {
                                    // 100%를 보여주고 1.5초 후에 다이얼로그 dismiss
                                    val h = Handler()
                                    h.postDelayed({
                                        if (isReviewVideo) {
                                            mStrReviewImageUploadCallback = FileUploadTaskManager.getQueryParam(param, "callback")
                                            mStrReviewImageUploadID = FileUploadTaskManager.getQueryParam(param, "id")
                                        }
                                        // Video results add video_duration, thumbnail_path and
                                        // vc_no, for thirteen arguments in all.
                                        val resultJavascriptFunction = String.format(
                                            "javascript:%s('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s');",
                                            mStrReviewImageUploadCallback, jsString(resultMap["result"]), jsString(resultMap["path"]),
                                            jsString(mStrReviewImageUploadID), jsString(resultMap["conv_file_size"]), jsString(resultMap["conv_width"]),
                                            jsString(resultMap["conv_height"]), jsString(resultMap["src_file_name"]),
                                            jsString(resultMap["src_file_full_path"]), jsString(resultMap["log_no"]),
                                            jsString(resultMap["video_duration"]), jsString(resultMap["thumbnail_path"]),
                                            jsString(resultMap["vc_no"]), jsString(resultMap["remain_count"])
                                        )
                                        executeJavascriptFunction(resultJavascriptFunction)
                                        // In the multi-item flow, deletion follows the item's
                                        // deleteSource rather than isNeedDeleteFile.
                                        if (isReviewVideo) {
                                            if (targetFile != null) {
                                                if (targetFile.exists() && reviewUploadList[reviewListCnt].deleteSource) {
                                                    targetFile.delete()
                                                }
                                            }
                                            callNextUploadFile(context)
                                        } else {
                                            if (targetFile != null) {
                                                if (targetFile.exists() && isNeedDeleteFile) {
                                                    targetFile.delete()
                                                }
                                            }
                                            removeVideoProgLoadingDialog(context)
                                        }
                                    }, 1500)
                                }
                            } else {
                                removeVideoProgLoadingDialog(context)
                            }
                        }
                    }
                }
            )

            // Only single-file uploads join the host's composite; multi-item uploads are disposed
            // through fileUploadDisposable in closeUploadFile.
            if (fileUploadDisposable != null && !isReviewVideo) {
                getCompositeDisposable().add(fileUploadDisposable!!)  // 작업 등록
            }

            if (mVideoProgressDialog == null) mVideoProgressDialog = ProgressDialog(context)
            // The listener is replaced for every upload so it captures this upload's file and
            // delete flag.
            mVideoProgressDialog!!.setCancelListener {
                mVideoProgressDialog?.dismiss()
                // Only this upload is disposed; the shared object from getCompositeDisposable()
                // stays usable.
                fileUploadDisposable?.dispose()
                // Cancelling also deletes the file when it is flagged for deletion.
                if (targetFile != null) {
                    if (targetFile.exists() && isNeedDeleteFile) {
                        targetFile.delete()
                    }
                }
            }
            mVideoProgressDialog!!.setSizeMb(size)
        }
    }

    private fun jsString(value: Any?): String {
        val text = value.toString()
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<', '>', '%', '&', '\u2028', '\u2029' -> sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
                else -> if (c < ' ') sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0')) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * True when some activity can handle the still-image camera intent.
     */
    private fun hasCameraApp(context: AppCompatActivity): Boolean {
        return Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).resolveActivity(context.packageManager) != null
    }


    /**
     * Single-file entry point: stores the params, callback and id, then opens the video or image
     * source dialog depending on the ext param.
     */
    fun uploadReviewImage(context: AppCompatActivity, params: String?, callback: String?, id: String?) {
        mStrReviewImageUploadCallback = callback
        mStrReviewImageUploadParams = params
        mStrReviewImageUploadID = id

        if (isVideoType(params)) {
            showSelectVideoDialog(context)
        } else {
            showSelectImageDialog(context)
        }
    }

    /**
     * Like the four-argument version, but pickerType G goes straight to the album request and C
     * straight to the camera request; anything else, including null, opens the dialog.
     */
    fun uploadReviewImage(context: AppCompatActivity, params: String?, callback: String?, id: String?, pickerType: String?) {
        mStrReviewImageUploadCallback = callback
        mStrReviewImageUploadParams = params
        mStrReviewImageUploadID = id

        if ("G" == pickerType) {
            if (isVideoType(params)) {
                requestVideoFromAlbum(context)
            } else {
                requestPicFromAlbum(context)
            }
        } else if ("C" == pickerType) {
            if (isVideoType(params)) {
                requestVideoFromCamera(context)
            } else {
                requestPicFromCamera(context)
            }
        } else {
            if (isVideoType(params)) {
                showSelectVideoDialog(context)
            } else {
                showSelectImageDialog(context)
            }
        }
    }

    /**
     * True when the ext param is video or mp4 in any case; null params are read as an empty
     * string.
     */
    fun isVideoType(params: String?): Boolean {
        val ext = FileUploadTaskManager.getQueryParam(params ?: "", "ext")
        val extLowercase = ext?.lowercase(Locale.getDefault())
        return "video" == extLowercase || "mp4" == extLowercase
    }

    /**
     * Non-cancelable dialog with a single OK button that only dismisses it.
     */
    private fun showCancelDialog(alertTitle: Int, context: AppCompatActivity) {
        val builder = AlertDialog.Builder(context)
            .setMessage(alertTitle)
            .setPositiveButton(
                R.string.general_ok
            ) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * In the multi-item flow the chain waits on the first oversized item's dialog: pressing OK
     * continues the chain and sets isShownLimitSizeDialog. After that, oversized items continue at
     * once with no dialog. In the single-file flow the dialog only informs the user.
     */
    private fun showSizeLimitDialog(alertTitle: Int, context: AppCompatActivity) {
        if (isShownLimitSizeDialog && isReviewVideo) {
            encodingComplete(context)
        } else {
            val builder = AlertDialog.Builder(context).setMessage(alertTitle).setPositiveButton(
                    R.string.general_ok
                ) { dialog, _ ->
                    if (isReviewVideo) {
                        // 한 번 사이즈 제한 다이얼로그 출력 이후에 보여주지 않도록 한다.
                        isShownLimitSizeDialog = true
                        encodingComplete(context)
                    }
                    dialog.dismiss()
                }.setCancelable(false)

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Moves the upload cursor to the next item, which after startUpload's sort is always ready,
     * and uploads it according to its type; a video with no fileNo passes -1. Past the last item,
     * it clears the loading state.
     */
    private fun callNextUploadFile(context: AppCompatActivity) {
        reviewListCnt++

        if (reviewListCnt != reviewUploadList.size) {
            if ("VIDEO".equals(reviewUploadList[reviewListCnt].type, ignoreCase = true)) {
                requestUploadVideoFile(
                    reviewUploadList[reviewListCnt].file, reviewUploadList[reviewListCnt].deleteSource,
                    reviewUploadList[reviewListCnt].fileNo ?: -1, context
                )
            } else {
                requestUploadImageFile(reviewUploadList[reviewListCnt].file, context)
            }
        } else {
            removeVideoProgLoadingDialog(context)
        }
    }

}
