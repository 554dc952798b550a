/*
 * Copies an InputStream into a file on its own thread while holding an exclusive lock on the
 * output file, then reports through onFinished or onFailed. Subclasses implement both callbacks,
 * and they run on this thread. The input File only has to be non-null with a non-empty path; the
 * bytes come from the stream.
 */
package app.util2;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileLock;

public abstract class FileCopyThread extends Thread {
    private String mInPath;
    private String mOutPath;
    private InputStream mInPathU;

    public FileCopyThread(File inPath, File outPath, InputStream InPathU) {
        // With either File null the paths stay null, so run returns without calling either
        // callback.
        if (inPath == null || outPath == null) return;

        mInPath = inPath.getAbsolutePath();
        mOutPath = outPath.getAbsolutePath();
        mInPathU = InPathU;
    }

    private boolean copyStream() throws IOException {
        int n;
        byte[] buffer;
        boolean isOk;
        FileOutputStream fo;
        FileLock fl;
        BufferedInputStream inputStream;

        isOk = false;
        buffer = new byte[8192];

        inputStream = null;
        fo = null;
        fl = null;

        try {
            inputStream = new BufferedInputStream(mInPathU);
            fo = new FileOutputStream(mOutPath);
            // lock() blocks until an exclusive lock on the whole output file is granted.
            fl = fo.getChannel().lock();

            // 파일 lock이 안되었을때는 fail처리
            if (fl != null) {
                // read returns -1 at end of stream, which ends the loop.
                while ((n = inputStream.read(buffer)) >= 0)
                    fo.write(buffer, 0, n);
                fo.flush();
                isOk = true;
            }
        } catch (Throwable e) {
            // any error while copying counts as a failed copy
            isOk = false;
        } finally {
            // The lock is released before the output is closed. An IOException from these closes
            // leaves copyStream by throwing, and run then calls onFailed even if every byte was
            // written.
            if (fl != null) fl.release();
            if (fo != null) {
                fo.close();
            }
            if (inputStream != null) inputStream.close();
        }
        return isOk;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(mInPath) || TextUtils.isEmpty(mOutPath)) return;

        try {
            if (copyStream()) {
                onFinished();
            } else {
                onFailed();
            }
        } catch (Exception e) {
            logging.Logger.d(e);

            onFailed();
        }
    }

    public abstract void onFinished();

    public abstract void onFailed();
}
