/*
 * Starts a camera app to capture a photo or video into a file created in a given directory, and
 * copies a finished image into the shared image collection. Each capture method creates a file
 * with a timestamped name, records its absolute path in savedPath, exposes it as a FileProvider
 * content URI and starts the camera activity for a result with the caller's request code.
 * publishToGallery works on its own and takes the file to copy.
 */
package app.media

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MediaCapture {
    /**
     * Null until a capture method creates a file, then the newest file's path; in
     * startVideoCapture it is set even when no camera activity is found.
     */
    var savedPath : String? = null

    /**
     * Creates saveDir if it is missing, then an empty file inside it; an IOException from
     * createTempFile goes to the capture methods, which catch it.
     */
    private fun createImageFile(saveDir: String): File {
        val saveDirectory = File(saveDir)
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs()
        }

        // The timestamp has second resolution; createTempFile adds a random number between the
        // prefix and ".jpg", so two calls in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val filename = "JPEG_${timeStamp}_"
        val storageDir = File(saveDir)

        return File.createTempFile(filename, ".jpg", storageDir)
    }

    fun publishToGallery(contentResolver: ContentResolver, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // While IS_PENDING is 1, the new row stays hidden from other apps until its bytes are
            // written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val collection =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = contentResolver.insert(collection, values)
        if (uri != null) {
            // If the descriptor is null, nothing is copied, yet the row is still marked as not
            // pending below; readBytes loads the whole file into memory.
            contentResolver.openFileDescriptor(uri, "w").use { it ->
                it?.let { pfd ->
                    FileOutputStream(pfd.fileDescriptor).use { output ->
                        FileInputStream(file).use { input ->
                            output.write(input.readBytes())
                        }
                    }
                }
            }
            // Clearing first means the update sends only the pending flag, not the name and MIME
            // type again.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
        }
    }

    /**
     * If the file cannot be created, the intent is sent without EXTRA_OUTPUT, and savedPath keeps
     * its earlier value.
     */
    fun startVideoCapture(activity: Activity, saveDir: String, requestCode: Int) {
        var outputUri: Uri? = null
        try {
            val photoFile = createImageFile(saveDir)
            savedPath = photoFile.absolutePath
            outputUri = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".fishbunfileprovider",
                photoFile
            )
        } catch (ex: IOException) {
            Logger.d(ex)
        }

        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            outputUri?.let { takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
            // The activity starts only if some app handles the intent; otherwise nothing happens,
            // although the file and savedPath already exist.
            takeVideoIntent.resolveActivity(activity.packageManager)?.also {
                activity.startActivityForResult(takeVideoIntent, requestCode)
            }
        }
    }

    /**
     * Unlike the video path, the file is created only after a camera activity is found, and
     * nothing starts if file creation fails.
     */
    fun startImageCapture(activity: Activity, saveDir: String, requestCode: Int) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(activity.packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile(saveDir).apply {
                        savedPath = absolutePath
                    }
                } catch (ex: IOException) {
                    Logger.d(ex)
                    null
                }

                // Continue only if the File was successfully created
                photoFile?.also {
                    // getUriForFile throws IllegalArgumentException if no FileProvider with this
                    // authority has a root that covers saveDir.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".fishbunfileprovider",
                        it
                    )

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                    activity.startActivityForResult(takePictureIntent, requestCode)
                }
            }
        }
    }
}
