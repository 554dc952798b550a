package app.session;

import android.os.Handler;
import android.os.Looper;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File file;
    private UploadCallback callback;
    private String mediaType;

    public ProgressRequestBody(final File file, String mediaType, final UploadCallback callback) {
        this.mediaType = mediaType;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get(mediaType + "/*");
    }

    // Streams the file in 2 KB chunks and reports progress on the main thread.
    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        final long fileLength = file.length();
        final byte[] buffer = new byte[2048];
        try (final FileInputStream in = new FileInputStream(file)) {
            long uploaded = 0;
            // Each chunk posts a new ProgressUpdater with the running total, so a 5,000-byte file
            // read in full chunks posts three updates: 2048, 4096 and 5000 bytes.
            final Handler handler = new Handler(Looper.getMainLooper());
            for (int read; (read = in.read(buffer)) != -1; ) {
                uploaded += read;
                sink.write(buffer, 0, read);
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Passes uploaded bytes first and file length second, both cast to int; updates are
            // skipped when no callback was given.
            if(callback != null)
                callback.onProgressUpdate((int)mUploaded, (int)mTotal);
        }
    }
}
