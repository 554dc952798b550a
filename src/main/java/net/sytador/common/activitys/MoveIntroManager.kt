/*
 * Fetches a list of dated intro-image entries through ContentsManager2 and, on an IO thread, acts
 * on the first entry whose display window contains the current time. Each entry maps to a folder
 * intro_images/Move_<start>_<end> in internal storage. If that folder exists, its matching file is
 * decoded into cachedDrawable. Otherwise the image is downloaded with Glide, written into the
 * folder and, for bitmaps, decoded the same way. A one-time cleanup first removes Move_ folders
 * from external storage, guarded by a shared-preferences flag. Callers read cachedDrawable and
 * connectUrl, which are filled in asynchronously and stay null and empty until a matching entry is
 * handled.
 */
package net.sytador.common.activitys

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.util3.DateUtil
import com.bumptech.glide.request.target.CustomTarget
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import net.sytador.common.data.models.jsonentity.IntroImageContentsArr
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import app.util2.PerfTracer

/**
 * Built only through getInstance, so one manager holds the application context and the shared
 * results.
 */
class MoveIntroManager private constructor(private val contentsManager: ContentsManager2, private val application: Application) {

    /**
     * Collects the background processing subscriptions started in fetchMoveIntroContents.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable();

    interface MoveIntroListener

    /**
     * Set by the Glide callback in loadIntroDrawable on success, reset to null on failure, and
     * decoded as RGB_565.
     */
    var cachedDrawable: Drawable? = null
        private set
    /**
     * Assigned only when a cached folder exists for an entry inside its display window; it is
     * empty if that entry has no connectUrl.
     */
    var connectUrl: String = ""
        private set

    /**
     * Exceptions thrown synchronously by getContents are swallowed, so a failed request leaves
     * cachedDrawable and connectUrl unchanged.
     */
    fun fetchMoveIntroContents() {
        PerfTracer.mark("loadMoveIntroContents")

        try {
            contentsManager.getContents(
                    "ContentsMoveIntroBanner", "Contents.json", "D", IntroImageContentsArr::class.java, object : OnContentsManagerListener {
                override fun onContentsLoaded(contentsData: ContentsLoadData, contentsData2: Any?) {
                    PerfTracer.mark("loadMoveIntroContents onContentsLoaded")
                    // Moves parsing, cleanup and disk checks onto the IO scheduler; any error ends
                    // in MoveIntroErrorConsumer, which discards it.
                    val disposable = Single.fromCallable {
                        // If the parsed contents are null, the task finishes without doing
                        // anything.
                        if (contentsData2 != null) {
                            // The cast is unchecked, so a payload of another type throws
                            // ClassCastException inside the Single and is discarded with the other
                            // errors.
                            val introImageInfoArr = contentsData2 as IntroImageContentsArr
                            processIntroImages(application.applicationContext, introImageInfoArr)
                        }
                    }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribeBy(MoveIntroErrorConsumer, MoveIntroUnitConsumer)

                    // Keeping the disposable in disposables lets it be disposed together with the
                    // other subscriptions.
                    disposable.addTo(disposables)
                }
            }, false)
        } catch (e: Exception) {
        }
    }

    // 외부 저장소에 남은 Move_ 폴더를 한 번만 삭제
    private fun deleteLegacyFolders(context: Context) {
        // The flag is written only after the loop, so an exception during deletion leaves it unset
        // and the cleanup runs again on the next call.
        try {
            val prefs = context.getSharedPreferences("move_intro_prefs", Context.MODE_PRIVATE)
            if (prefs.getBoolean("external_move_cleaned", false)) {
                return
            }

            val externalDir = context.getExternalFilesDir(null)
            if (externalDir != null && externalDir.exists()) {
                // Only direct children are deleted before the folder itself; File.delete returns
                // false for a folder that still holds subdirectories, and that folder then stays.
                externalDir.listFiles { file -> isMoveFolder(file) }?.forEach { folder ->
                    folder.listFiles()?.forEach { it.delete() }
                    folder.delete()
                    StringBuilder().append("Deleted external Move folder: ").append(folder.name)
                }
            }

            // Set even when some deletes returned false, so leftovers are not retried.
            prefs.edit().putBoolean("external_move_cleaned", true).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Walks the entries in order and stops at the first one whose window contains now. Entries
     * outside their window are skipped, while a failed folder lookup or a missing introImage1 icon
     * URL ends the loop for all later entries.
     */
    private fun processIntroImages(context: Context, introImageInfoArr: IntroImageContentsArr) {
        deleteLegacyFolders(context)

        for(i in 0 until introImageInfoArr.size) {
            val introImageInfoArr = introImageInfoArr.get(i)
            // Both bounds feed the folder name and an inclusive range check: start 1000 and end
            // 2000 give folder Move_1000_2000, and a now of 2000 still counts as inside.
            val displayStartDate = DateUtil.parseTimestamp(introImageInfoArr?.displayStartDate)
            val displayEndDate = DateUtil.parseTimestamp(introImageInfoArr?.displayEndDate)
            val folderName = "Move_${displayStartDate}_${displayEndDate}"
            val now = System.currentTimeMillis()
            val introImagesDir = File(context.filesDir, "intro_images")
            val result = runCatching {
                File(introImagesDir, folderName)
            }
            if (result.isFailure) {break}

            val imageFolder = result.getOrThrow()
            val introImageUrl = introImageInfoArr?.introImages?.introImage1?.iconImage ?: break
            val fileName = introImageUrl.substring(introImageUrl.lastIndexOf("/") + 1)

            when {
                // isDirectory is false for a missing folder, so the else branch handles the first
                // download for a window.
                imageFolder.isDirectory -> {
                    if(!imageFolder.exists()) return

                    val introImagePath = "${imageFolder.absolutePath}/$fileName"
                    when(now){
                        in displayStartDate..displayEndDate -> {
                            connectUrl = introImageInfoArr?.connectUrl ?: ""
                            verifyCachedFiles(imageFolder, fileName, introImagePath, context, introImageUrl)
                            // Returning ends the loop, so only the first matching entry is applied
                            // per call.
                            return
                        }
                    }
                }
                else -> {
                    when(now){
                        in displayStartDate..displayEndDate -> {
                            loadIntroImage(introImageUrl, fileName, imageFolder, context)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * requireNotNull turns an unreadable listing into a failure, and nothing happens then; an
     * empty folder also returns without downloading.
     */
    private fun verifyCachedFiles(imageFolder: File, fileName: String, introImagePath: String, context: Context, introImageUrl: String) {
        runCatching {
            requireNotNull(imageFolder.listFiles())
        }.onSuccess { fileList ->
            if (fileList.isNullOrEmpty()) return
            // A file named fileName is decoded and ends the scan. Every other file is deleted and
            // starts its own download of introImageUrl, so the outcome depends on the order
            // listFiles returns.
            fileList.forEach { file ->
                when(file.name) {
                    fileName -> {
                        loadIntroDrawable(introImagePath, context)
                        return
                    }
                    else -> {
                        file.delete()
                        loadIntroImage(introImageUrl, fileName, imageFolder, context)
                    }
                }
            }
        }
    }

    /**
     * Only BitmapDrawable and GifDrawable results are saved; other drawable types and load
     * failures are ignored.
     */
    private fun loadIntroImage(introImageUrl: String, fileName : String, imageFolder: File, context: Context){
        Glide.with(context)
                .load(introImageUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                        when (drawable) {
                            is BitmapDrawable -> {
                                val bitmap = drawable.bitmap
                                writeBitmapToFile(bitmap, fileName, imageFolder)
                                // Rescans the folder so the freshly written file is matched and
                                // decoded into cachedDrawable.
                                verifyCachedFiles(imageFolder, fileName, "${imageFolder.absolutePath}/${fileName}", context, introImageUrl)
                            }
                            is GifDrawable -> {
                                // GIF bytes are written raw with no follow-up verifyCachedFiles,
                                // so cachedDrawable is filled only on a later run that finds the
                                // file.
                                val gifDrawable = drawable.constantState?.newDrawable()?.mutate() as GifDrawable
                                val buffer = gifDrawable.buffer
                                writeBufferToFile(buffer, fileName, imageFolder)
                            }
                        }
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }
                })
    }

    /**
     * Returns without writing when the folder is missing and cannot be created.
     */
    private fun writeBufferToFile(buffer: ByteBuffer, fileName : String, imageFolder: File) {
        if (!imageFolder.exists() && !imageFolder.mkdirs()) return

        val file = File(imageFolder, fileName)
        FileOutputStream(file).use { out ->
            val bytes = ByteArray(buffer.capacity())
            ((buffer.duplicate() as Buffer).clear() as ByteBuffer).get(bytes)
            out.write(bytes, 0, bytes.size)
        }
    }

    private fun writeBitmapToFile(bitmap: Bitmap, fileName : String, imageFolder : File) {
        // Always re-encodes as JPEG at quality 100 whatever fileName's extension is, so any
        // transparency is lost.
        if (imageFolder.exists() || imageFolder.mkdirs()) {
            val outputFile = File(imageFolder, fileName)
            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }
    }

    private fun loadIntroDrawable(introImagePath: String, context: Context) {
        // RGB_565 uses 2 bytes per pixel instead of 4: a 1080x1920 image takes about 4 MB rather
        // than 8 MB. With the memory cache skipped, each call decodes again from disk.
        val options = com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)

        Glide.with(context)
                .load(introImagePath)
                .apply(options)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                        cachedDrawable = resource
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        cachedDrawable = null
                    }
                })
    }

    companion object {

        private var instance: MoveIntroManager? = null

        /**
         * This is not synchronized; the first call's arguments are kept, and later
         * contentsManager2 and application values are ignored.
         */
        fun getInstance(contentsManager2: ContentsManager2, application: Application): MoveIntroManager {
            if (instance == null) {
                val instance = MoveIntroManager(contentsManager2, application)
                this.instance = instance
                return instance
            }
            return instance!!
        }

        /**
         * Matches the Move_ prefix used for folder names in processIntroImages.
         */
        private fun isMoveFolder(file: File): Boolean {
            return file.isDirectory && file.name.startsWith("Move_")
        }
    }
}
