/*
 * Asks the system media scanner to index one file: construction connects, the connected callback
 * starts the scan, and completion runs the optional callback and then disconnects.
 */
package app.media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

class MediaScanner(context: Context, private val targetFile: File, private val callback: (() -> Unit)?):
    MediaScannerConnection.MediaScannerConnectionClient {
    private val connection = MediaScannerConnection(context, this)

    init {
        // Connecting in init means that creating the object starts the scan.
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        connection.scanFile(targetFile.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        callback?.invoke()
        connection.disconnect()
    }
}
