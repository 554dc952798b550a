// Stand-in for the video transcoding library the app re-encodes review videos with (not served by
// the registry), under the short names the app calls it by. It does no re-encoding: c() copies the
// source file to the output path on a background thread and reports progress, completion,
// cancellation or failure to the listener on the main thread, as the library does.
package mc

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future

class a_2 private constructor() {

    interface d_2 {
        fun onTranscodeProgress(progress: Double)
        fun onTranscodeCompleted()
        fun onTranscodeCanceled()
        fun onTranscodeFailed(exception: Exception)
    }

    private val main = Handler(Looper.getMainLooper())

    /** Writes inPath to outPath (targetSize, the long side asked for, is not applied). */
    fun c(inPath: String, outPath: String, targetSize: Int, listener: d_2): Future<Void> =
        executor.submit<Void> {
            try {
                val source = File(inPath)
                val total = source.length().coerceAtLeast(1)
                var done = 0L
                source.inputStream().use { input ->
                    File(outPath).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (Thread.currentThread().isInterrupted) throw InterruptedException()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val progress = done.toDouble() / total
                            main.post { listener.onTranscodeProgress(progress) }
                        }
                    }
                }
                main.post { listener.onTranscodeCompleted() }
            } catch (e: InterruptedException) {
                main.post { listener.onTranscodeCanceled() }
            } catch (e: Exception) {
                main.post { listener.onTranscodeFailed(e) }
            }
            null
        }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
