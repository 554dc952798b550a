/*
 * Caches tab menu images in internal-storage directories whose names carry the image file name and
 * an end time in milliseconds. It also deletes such directories from external storage.
 * loadTabImage shows a cached PNG if present. It renames a legacy file that still carries the URL
 * query, and otherwise downloads through Glide, writes the bitmap as PNG and shows it.
 * clearExpiredCache reads the end time back from each directory name and deletes directories whose
 * time has passed. Each display path sets a width:height ratio when the view sits in a
 * ConstraintLayout.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util3.DateUtil
import logging.Logger
import net.sytador.qlibrary.contents.ContentsUtils
import java.io.File
import java.io.FileOutputStream

/**
 * TabMenu 이미지를 로컬에 캐시하고 clean up하는 util class
 *
 * cachePath: filesDir
 */
class TabMenuImageCache {
    // 현재 시각이 endTime(ms) 이전이면 true
    private fun isExpired(time: String?): Boolean {
        val currentTime = System.currentTimeMillis()
        // A null or non-numeric time becomes 0, which yields false and lets clearExpiredCache
        // delete that directory.
        val imageTime = time?.toLongOrNull() ?: 0L
        return currentTime <= imageTime
    }

    /**
     * 외부 저장소(getExternalFilesDir)에 있는 TabMenuImage 캐시 삭제
     */
    private fun deleteExternalTabImages(context: Context) {
        try {
            val externalFilesDir = context.getExternalFilesDir(null) ?: return
            val files = externalFilesDir.listFiles() ?: return
            files.filter { it.isDirectory && it.name.contains("TabMenuImage") }.forEach { dir ->
                try {
                    ContentsUtils.deleteDirectory(dir)
                } catch (e: Exception) {
                    Logger.e(e, "외부 저장소 정리 실패: ${dir.name}")
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "외부 저장소 정리 중 에러 발생")
        }
    }

    fun clearExpiredCache(context: Context) {
        deleteExternalTabImages(context)

        context.filesDir.listFiles()?.filter { it.isDirectory && it.name.contains("TabMenuImage") }
            ?.takeIf { it.isNotEmpty() }?.forEach { file ->
                val endTime = file.name.substring(file.name.lastIndexOf("_endTime_") + 9)
                if (isExpired(endTime).not()) {
                    ContentsUtils.deleteDirectory(file)
                }
            }
    }

    fun loadTabImage(context: Context, imageUrl: String, tabImg: ImageView, endTime: String?) {
        deleteExternalTabImages(context)

        // The end time is parsed as yyyy-MM-dd HH:mm:ss into millis so clearExpiredCache can read
        // it back; a URL ending in /tab.png?v=2 gives TabMenuImage_tab.png_endTime_ followed by
        // those millis.
        val dirName =
            "TabMenuImage_${extractFileName(imageUrl)}_endTime_${DateUtil.parseMillisOrNowGmt9("yyyy-MM-dd HH:mm:ss", endTime)}"
        val tabImageCacheDir = File(context.filesDir, dirName)
        val fileName = extractFileName(imageUrl)

        // No directory means this file name and end time pair was never cached.
        if (!tabImageCacheDir.isDirectory || tabImageCacheDir.exists().not()) {
            downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
            return
        }

        val fileList = tabImageCacheDir.listFiles()
        if (fileList.isNullOrEmpty()) {
            downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
            return
        }

        // 정확히 일치하는 파일 또는 물음표 파라미터가 붙은 파일 찾기
        val matchedFile = fileList.find { it.name == fileName }
        // Legacy names kept the query, e.g. tab.png?v=2; an exact match is preferred over such a
        // file.
        val migrationFile = fileList.find { it.name.startsWith("$fileName?") }

        if (matchedFile != null) {
            val success = loadCachedBitmap(matchedFile, tabImg)
            if (success.not()) {
                // 캐시 파일 로드 실패 - 다운로드로 대체
                Logger.i("로컬 파일 로드 실패, 다운로드로 fallback")
                downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
            }
        } else if (migrationFile != null) {
            // 마이그레이션 필요 - 파일명 복구
            try {
                val properFile = File(tabImageCacheDir, fileName)
                migrationFile.copyTo(properFile, overwrite = true)

                // A failed delete is only logged; the copied file is still used.
                if (migrationFile.delete().not()) {
                    Logger.i("레거시 파일 제거 실패 , 경로 : ${migrationFile.absolutePath}")
                }

                val success = loadCachedBitmap(properFile, tabImg)
                if (success.not()) {
                    Logger.i("마이그레이션된 파일 로드 실패, 다운로드로 fallback")
                    downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
                }
            } catch (e: Exception) {
                Logger.e(e, "migration 실패")
                downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
            }
        } else {
            // 캐시된 이미지가 없음
            downloadAndShow(imageUrl, fileName, tabImageCacheDir, tabImg)
        }
    }

    private fun downloadAndShow(
        imageUrl: String,
        imageFileName: String,
        tabImageCacheDir: File,
        imgTab: ImageView
    ) {
        Glide.with(imgTab.context)
            .load(imageUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Non-bitmap drawables return early, so nothing is written or shown.
                    val drawable = resource as? BitmapDrawable ?: return
                    val bitmap = drawable.bitmap ?: return
                    // The file is written before display, so the next loadTabImage for this URL
                    // and end time finds it.
                    writePng(bitmap, imageFileName, tabImageCacheDir)
                    applyAspectRatio(imgTab, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    imgTab.setImageBitmap(bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    (placeholder as? BitmapDrawable)?.bitmap?.recycle()
                }
            })
    }

    private fun writePng(bitmap: Bitmap, fileName: String, cacheDir: File) {
        // A directory that cannot be created skips caching silently, and write errors are only
        // logged, so the image still shows.
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            try {
                FileOutputStream(File(cacheDir, fileName)).use {
                    // Quality is ignored for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    /**
     * @return succeed or not
     */
    private fun loadCachedBitmap(file: File, imgTab: ImageView): Boolean {
        // 기존 bitmap 메모리 해제
        imgTab.setImageDrawable(null)

        val filePath = file.absolutePath

        // The bounds-only decode reads just the size, so the ratio is applied before the full
        // decode; the same Options object is reused afterward.
        val bmpFactoryOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, bmpFactoryOptions)

        applyAspectRatio(imgTab, bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight)

        bmpFactoryOptions.inJustDecodeBounds = false
        // Null for a corrupt or unreadable file, which makes the caller download again.
        val bitmap = BitmapFactory.decodeFile(filePath, bmpFactoryOptions)
        
        if (bitmap != null) {
            imgTab.setImageBitmap(bitmap)
            return true
        } else {
            Logger.e("이미지 파일 디코딩 실패: $filePath")
            return false
        }
    }

    /**
     * constraint layout 안에서 이미지 비율 맞추기
     */
    private fun applyAspectRatio(imgTab: ImageView, width: Int, height: Int) {
        if (imgTab.parent !is ConstraintLayout) return

        // A failed bounds decode reports -1 sizes, which would form an invalid ratio.
        if (width <= 0 || height <= 0) return

        // E.g. a 300x100 image gives "300:100"; width 0 is match-constraint, so the ratio derives
        // the width from the height.
        val ratio = "$width:$height"
        val constraintSet = ConstraintSet()
        constraintSet.clone(imgTab.parent as ConstraintLayout)
        constraintSet.constrainWidth(imgTab.id, 0)
        constraintSet.setDimensionRatio(imgTab.id, ratio)
        constraintSet.applyTo(imgTab.parent as ConstraintLayout)
    }

    private fun extractFileName(url: String): String {
        val start = url.lastIndexOf("/") + 1
        // E.g. a URL ending in /img/tab.png?v=2 gives tab.png; with no query, or a "?" right after
        // the slash, the end is the URL length.
        val end = url.indexOf("?", start).takeIf { it > start } ?: url.length
        return url.substring(start, end)
    }
}
