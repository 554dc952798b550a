/*
 * Loads the intro banner content list on a background coroutine and caches each entry's image in
 * app storage, in a folder named after the entry's display window. The flow starts at
 * loadIntroContents. It first runs a one-time cleanup of old date folders in external storage,
 * then requests the list. When the list arrives, syncIntroImages removes stale folders and, for
 * each entry, either refreshes its folder or starts a Glide download. After that, showMoveIntro
 * hands off to MoveIntroManager. A failed request or an exception posts an error event to
 * loadResult; failed downloads are only logged.
 */
package net.sytador.common.newweb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.request.target.SimpleTarget
import logging.Logger
import net.sytador.common.activitys.MoveIntroManager
import net.sytador.common.data.models.jsonentity.IntroImageContents2
import net.sytador.common.data.models.jsonentity.IntroImageContentsArr
import net.sytador.common.data.preference.AppPreferences
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsLoadType
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import app.util2.PerfTracer
import app.util3.DateUtil
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

/**
 * contentsManager2 serves two roles: it fetches the banner list, and it is passed on to
 * MoveIntroManager.getInstance.
 */
class CommWebViewModel(
    private val application: Application,
    private val contentsManager2: ContentsManager2
) : ViewModel() {

    companion object {}

    /**
     * Set only by showMoveIntro, so it stays null until the first banner list has been loaded.
     */
    private var moveIntro: MoveIntroManager? = null
    private val loadResult = MutableLiveData<Any>()
    /**
     * Pixel width cap compared with the cropped bitmap's width in cropAndScaleBitmap.
     */
    private val maxImageWidth: Float = 720f
    /**
     * Threshold in KB, compared with getJpegSizeKb at quality 100. An image wider than
     * maxImageWidth but smaller than this is saved without downscaling.
     */
    private val minCompressedSize = 500

    //region Intro 이미지 관리
    private fun syncIntroImages(parsingDataList: IntroImageContentsArr) {
        // First pass: collects the folder name "start_end" for every non-null entry, so that
        // removeInvalidFolders keeps these folders. The name is built exactly as in the second
        // pass, so both passes point at the same directory. For example, start 1000 and end 2000
        // give "1000_2000".
        val validFolderNames = mutableSetOf<String>()
        for (contents in parsingDataList) {
            if (contents == null) continue
            val dateRange =
                "${DateUtil.parseTimestamp(contents.displayStartDate)}_${DateUtil.parseTimestamp(contents.displayEndDate)}"
            validFolderNames.add(dateRange)
        }
        removeInvalidFolders(validFolderNames)

        for (contents in parsingDataList) {
            if (contents == null) continue

            val dateRange =
                "${DateUtil.parseTimestamp(contents.displayStartDate)}_${DateUtil.parseTimestamp(contents.displayEndDate)}"
            val baseDir = File(application.filesDir, "intro_images")
            val dir = File(baseDir, dateRange)
            // The file name is the text after the last '/' of the icon URL, so
            // ".../banner/intro.jpg" gives "intro.jpg". A URL with no '/' gives lastIndexOf -1, so
            // the whole string is used.
            val imgNm =
                contents.introImages!!.introImage1!!.iconImage!!.substring(contents.introImages!!.introImage1!!.iconImage!!.lastIndexOf("/") + 1)
            val curTime = System.currentTimeMillis()
            val startTime = DateUtil.parseTimestamp(contents.displayStartDate)
            val endTime = DateUtil.parseTimestamp(contents.displayEndDate)
            // An existing folder is left to refreshIntroFolder. A missing folder is downloaded
            // whenever the end time is still ahead, so an upcoming entry's image is fetched before
            // its window opens.
            if (dir.isDirectory) {
                refreshIntroFolder(dir, imgNm, contents, startTime, curTime, endTime)
            } else {
                if (curTime < endTime) {
                    launchImageDownload(
                        contents.introImages!!.introImage1!!.iconImage,
                        imgNm,
                        dir,
                        contents.connectUrl
                    )
                }
            }
        }
    }

    private fun refreshIntroFolder(
        dir: File,
        imgNm: String,
        contents: IntroImageContents2,
        startTime: Long,
        curTime: Long,
        endTime: Long
    ) {
        val folderPath = dir.absolutePath
        // While the entry is active and the image named imgNm is missing, the folder is emptied
        // and the image downloaded again. A folder whose start is still ahead is left untouched.
        if (startTime < curTime && endTime > curTime) {
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // sortedBy on the Boolean key puts false before true, so the file named imgNm,
                    // if present, comes first.
                    files.sortedBy { it.name != imgNm }.forEach {
                        if (it.name == imgNm) {
                            // This return leaves refreshIntroFolder, not just the forEach. Once
                            // the cached image is found, no download starts. The image is visited
                            // first, so no other file has been deleted.
                            return
                        }
                        // When no file matches, every file in the folder is deleted, including
                        // connect_url.txt. Both the image and the link file are written again by
                        // the download.
                        it.delete()
                    }
                }
                // Also reached when the folder is empty or listFiles returns null.
                launchImageDownload(
                    contents.introImages!!.introImage1!!.iconImage,
                    imgNm,
                    dir,
                    contents.connectUrl
                )
            }
        } else if (startTime < curTime && endTime < curTime) {
            // Both start and end are in the past, so the files are deleted first. File.delete does
            // not remove a non-empty directory. If start or end equals curTime exactly, neither
            // branch runs.
            if (dir.exists()) {
                val files = dir.listFiles()
                files?.forEach { file ->
                    file.delete()
                }
                dir.delete()
            }
        }
    }

    private fun showMoveIntro() {
        // Runs right after syncIntroImages. The downloads it launched may still be in progress
        // when the move intro contents are fetched.
        moveIntro = MoveIntroManager.getInstance(contentsManager2, application)
        moveIntro?.run {
            PerfTracer.mark("loadMoveIntro")
            fetchMoveIntroContents()
        }
    }

    private fun launchImageDownload(
        imgUrl: String?,
        fileNm: String,
        dir: File,
        connectUrl: String?
    ) {
        // Runs on the IO dispatcher because downloadGifFile blocks on future.get(). A null or
        // empty URL ends the coroutine silently.
        viewModelScope.launch(Dispatchers.IO) {
            if (imgUrl.isNullOrEmpty()) return@launch
            try {
                // The match is on ".gif" anywhere in the lowercased URL, so "x.GIF?v=1" takes the
                // raw-file path.
                if (imgUrl.lowercase(Locale.getDefault()).contains(".gif")) {
                    downloadGifFile(imgUrl, fileNm, dir, connectUrl)
                } else {
                    downloadImageBitmap(imgUrl, fileNm, dir, connectUrl)
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    /**
     * downloadOnly fetches the undecoded file into Glide's cache. Copying it as raw bytes keeps
     * the GIF animation, which decoding to a Bitmap would lose.
     */
    private fun downloadGifFile(imgUrl: String, fileNm: String, dir: File, connectUrl: String?) {
        try {
            val future = Glide.with(application)
                .downloadOnly()
                .load(imgUrl)
                .submit()
            val file = future.get()
            copyFileTo(file, fileNm, dir)
            // copyFileTo logs its own errors and does not throw, so the connect URL is saved even
            // when the copy failed.
            saveConnectUrl(connectUrl, dir)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private fun downloadImageBitmap(
        imgUrl: String,
        fileNm: String,
        dir: File,
        connectUrl: String?
    ) {
        try {
            // Unlike the GIF path, this call does not block. Cropping, the JPEG write and
            // saveConnectUrl all happen later, in onResourceReady. The timeout is 8000 ms.
            Glide.with(application)
                .load(imgUrl)
                .timeout(8000)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val image = (resource as BitmapDrawable).bitmap
                        val padCrop = cropAndScaleBitmap(image)
                        saveBitmapAsJpeg(padCrop, fileNm, dir)
                        saveConnectUrl(connectUrl, dir)
                    }

                    // On failure nothing is written and the folder is never created. On a later
                    // sync, syncIntroImages tries the download again as long as the end time has
                    // not passed.
                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                    }
                })
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Crops the bitmap to the screen's height/width ratio, keeping the centre, then may downscale
     * it. For a 1080x2400 screen (ratio 2.222), a 1000x3000 image is too tall: newHeight 2222 and
     * start (3000-2222)/2 = 389. A 1500x2000 image is too wide: newWidth 900 and start 300.
     */
    private fun cropAndScaleBitmap(bitmap: Bitmap): Bitmap {
        val displayMetrics = application.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val screenRatio = screenHeight.toFloat() / screenWidth.toFloat()
        val imgWidth = bitmap.width
        val imgHeight = bitmap.height
        val imgRatio = imgHeight.toFloat() / imgWidth.toFloat()
        val padCrop = if (imgRatio > screenRatio) {
            val newHeight = (screenRatio * imgWidth).toInt()
            val start = (imgHeight - newHeight) / 2
            Bitmap.createBitmap(bitmap, 0, start, imgWidth, newHeight)
        } else if (imgRatio < screenRatio) {
            val newWidth = (imgHeight / screenRatio).toInt()
            val start = (imgWidth - newWidth) / 2
            Bitmap.createBitmap(bitmap, start, 0, newWidth, imgHeight)
        } else {
            bitmap
        }
        // Both conditions must hold: the width is over 720 and the JPEG is at least 500 KB. The
        // scaled height follows the screen ratio, so the crop's aspect is kept, e.g. 720 × 2.222
        // gives 1600.
        return if (padCrop.width > maxImageWidth && getJpegSizeKb(padCrop, 100) >= minCompressedSize) {
            val scaledHeight = (maxImageWidth * screenRatio).toInt()
            val scaled =
                Bitmap.createScaledBitmap(padCrop, maxImageWidth.toInt(), scaledHeight, true)
            // 원본 복사본만 해제하고, crop된 원본은 해제하지 않음
            if (padCrop != bitmap) {
                padCrop.recycle()
            }
            scaled
        } else {
            padCrop
        }
    }

    /**
     * Compresses the whole bitmap in memory just to measure it. Integer division truncates, so
     * 511,999 bytes count as 499 KB and 512,000 bytes as 500 KB.
     */
    private fun getJpegSizeKb(bitmap: Bitmap, quality: Int): Int {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
        return bos.size() / 1024
    }

    /**
     * Buffers the whole source file in memory, then writes it in one go, replacing any file of the
     * same name in dir. Errors are logged, and a partly written file may remain.
     */
    private fun copyFileTo(file: File, fileNm: String, dir: File) {
        if (!dir.exists()) dir.mkdirs()
        val output = File(dir, fileNm)
        try {
            val b = ByteArrayOutputStream()
            FileInputStream(file).use { fis ->
                val bis = BufferedInputStream(fis)
                var result: Int
                // The also block stores each byte read in result before it is compared with -1,
                // which marks end of stream.
                while (bis.read().also { result = it } != -1) {
                    b.write(result)
                }
            }
            FileOutputStream(output).use { fos ->
                fos.write(b.toByteArray())
                fos.flush()
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Writes the entry's link next to its image, replacing earlier content. A null or empty link
     * writes nothing.
     */
    private fun saveConnectUrl(connectUrl: String?, dir: File) {
        try {
            if (!connectUrl.isNullOrEmpty()) {
                if (!dir.exists()) dir.mkdirs()
                val connectUrlFile = File(dir, "connect_url.txt")
                connectUrlFile.writeText(connectUrl)
            }
        } catch (e: Exception) {
            Logger.e(e, "Error saving connect URL")
        }
    }

    /**
     * The returned path is set once the directory exists or was created, even if compression later
     * fails. It is null only when mkdirs fails.
     */
    private fun saveBitmapAsJpeg(image: Bitmap, fileNm: String, dir: File): String? {
        var imgPath: String? = null
        if (dir.exists() || dir.mkdirs()) {
            val file = File(dir, fileNm)
            imgPath = file.absolutePath
            try {
                FileOutputStream(file).use { fos ->
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        return imgPath
    }

    /**
     * Runs once per install, guarded by the "external_storage_cleaned" flag. The flag is set after
     * the loop even if some deletions failed. If an exception is thrown before that point, the
     * flag stays false and the cleanup runs again on the next load.
     */
    private fun cleanExternalStorage() {
        try {
            val pref = AppPreferences.getInstance(application)
            if (pref.getBooleanPref("external_storage_cleaned", false)) return

            val externalDir = application.getExternalFilesDir(null)
            externalDir?.let { dir ->
                if (dir.exists()) {
                    // Only top-level files in each matching folder are deleted before the folder
                    // itself.
                    dir.listFiles { file -> isDateFolder(file) }?.forEach { dateFolder ->
                        dateFolder.listFiles()?.forEach { it.delete() }
                        dateFolder.delete()
                    }
                }
            }
            pref.putBooleanPref("external_storage_cleaned", true)
        } catch (e: Exception) {
            Logger.e(e, "Error cleaning up external storage")
        }
    }

    /**
     * matches requires the whole name to fit: "1700_1800" passes, while "1700_", "a_1" and "1_2_3"
     * do not.
     */
    private fun isDateFolder(file: File): Boolean {
        if (file.isDirectory) {
            val name = file.name
            if (name.matches(Regex("\\d+_\\d+"))) {
                return true
            }
        }
        return false
    }

    private fun removeInvalidFolders(validFolderNames: Set<String>) {
        try {
            val baseDir = File(application.filesDir, "intro_images")
            if (!baseDir.exists()) return

            val currentTime = System.currentTimeMillis()
            // The isFolder filter skips plain files directly under intro_images.
            baseDir.listFiles { file -> isFolder(file) }?.forEach { dir ->
                val folderName = dir.name
                var shouldDelete = false
                var reason = ""

                if (!folderName.contains("_")) {
                    shouldDelete = true
                    reason = "invalid folder name"
                } else {
                    val parts = folderName.split("_")
                    if (parts.size != 2) {
                        shouldDelete = true
                        reason = "invalid format"
                    } else {
                        // A non-numeric end part becomes 0, which is always below the current
                        // time. So "100_abc" is deleted as "expired", while "1_2_3" is deleted as
                        // "invalid format".
                        val endTime = parts[1].toLongOrNull() ?: 0L
                        if (endTime < currentTime) {
                            shouldDelete = true
                            reason = "expired"
                        } else if (!validFolderNames.contains(folderName)) {
                            shouldDelete = true
                            reason = "not in server data"
                        }
                    }
                }

                if (shouldDelete) {
                    // Files go first so that the directory is empty when dir.delete runs.
                    dir.listFiles()?.forEach { it.delete() }
                    dir.delete()
                    Logger.info("Deleted intro folder: ${dir.name} (reason: $reason)")
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Error cleaning up invalid folders")
        }
    }

    private fun isFolder(file: File): Boolean {
        return file.isDirectory
    }

    //endregion
    fun loadIntroContents() {
        // The external cleanup runs on this IO coroutine before the content request, and its own
        // try/catch keeps it from blocking the request.
        viewModelScope.launch(Dispatchers.IO) {
            cleanExternalStorage()
            try {
                // A false return posts an error event, and the listener may not run. When the
                // listener gets null data, it neither syncs images nor shows the move intro.
                val result = contentsManager2.sendMessageToMessageQForGetContents(
                    ContentsLoadType.CONTENTS_INTRO_BANNER,
                    "ContentsIntroBanner2",
                    "Contents.json",
                    "D",
                    IntroImageContentsArr::class.java,
                    object : OnContentsManagerListener {
                        override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                            // Closes the trace span named after the content key. Syncing comes
                            // before showMoveIntro, so stale folders are removed and downloads
                            // launched before the hand-off.
                            PerfTracer.endSpan("ContentsIntroBanner2")
                            data?.let { parsingData ->
                                val parsingDataList: IntroImageContentsArr =
                                    parsingData as IntroImageContentsArr
                                syncIntroImages(parsingDataList)
                                showMoveIntro()
                            }
                        }
                    },
                    false
                )
                if (!result) {
                    loadResult.postValue(
                        AnalyticsTracker.ErrorEvent(
                            "Contents loading failed"
                        )
                    )
                }

            } catch (e: Exception) {
                Logger.d(e)
                // Crashlytics receives a new Exception that carries only the message text, not the
                // caught exception. The same message, or "Unknown error" when it is null, is
                // posted to loadResult.
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Exception in loadIntroContents ${e.message}"))
                val errorMessage = e.message ?: "Unknown error"
                loadResult.postValue(
                    AnalyticsTracker.ErrorEvent(
                        errorMessage
                    )
                )

            }
        }
    }
}
