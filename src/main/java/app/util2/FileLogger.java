/*
 * Appends timestamped, level-tagged log lines to one text file per calendar day, under a directory
 * chosen by the tag, with both switches read from debug preferences. create() builds an instance,
 * and its constructor resolves the directory once through getLogDir. log() formats the message,
 * decides between console and file output, and hands the finished line to writeToFile. Nothing is
 * produced unless developer mode is on. File writes also need the file-log switch. ERROR level
 * turns on both outputs whatever flags the caller passes, though the file switch still applies.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sytador.common.data.preference.DebugPreferences;

public class FileLogger {

    private Context context;
    private String logDir;

    /**
     * Private, so instances come only from create(). The directory path is fixed here, so every
     * file this instance writes lands in the same folder.
     */
    private FileLogger(Context context, String tag) {
        this.context = context;
        this.logDir = getLogDir(tag);
    }

    /**
     * Gives an underscore-separated year_month_day string, so each calendar day gets its own file.
     */
    private String getDateFolderName() {
        SimpleDateFormat fileFolderDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        return fileFolderDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Per-line prefix, accurate to the second. A new formatter on each call avoids sharing
     * SimpleDateFormat, which is not thread-safe.
     */
    private String getTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static FileLogger create(Context context, String tag) {
        return new FileLogger(context, tag);
    }

    /**
     * Maps android.util.Log priority constants to names. Any other value gives an empty name,
     * which leaves a blank column in the line.
     */
    private String levelName(int level) {
        String levelName = "";
        switch (level) {
            case Log.ERROR:
                levelName = "ERROR";
                break;
            case Log.WARN:
                levelName = "WARN";
                break;
            case Log.INFO:
                levelName = "INFO";
                break;
            case Log.DEBUG:
                levelName = "DEBUG";
                break;
            case Log.VERBOSE:
                levelName = "VERBOSE";
                break;
            default:
                levelName = "";
                break;
        }
        return levelName;
    }

    private boolean isLoggingEnabled() {
        return DebugPreferences.getInstance(context).isDeveloperMode();
    }

    private boolean isFileLoggingEnabled() {
        return DebugPreferences.getInstance(context).isFileLogOnOff();
    }

    private void printToConsole(int level, String tag, String message) {
    }

    /**
     * Opens the file in append mode, so repeated calls on the same day add to one file. Failures
     * are logged and swallowed, and the stream is closed in finally.
     */
    private void writeToFile(String folderName, String data) {
        if (!isFileLoggingEnabled())
            return;

        // The target file is <logDir>/<date folder name>.txt.
        String filePath = String.format("%s/%s.txt", logDir, folderName);
        File file = new File(filePath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
            if (data != null)
                fos.write(data.getBytes());
        } catch (Exception exception) {
            logging.Logger.d(exception);
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (Exception ie) {
                    logging.Logger.d(ie);
                }
        }
    }

    public String getLogDir(String logDirectory) {

        // Prefers app-specific external storage under Log/<tag>. When that returns null it falls
        // back to a private internal directory, and it returns an empty string if both fail.
        File logPath = context.getExternalFilesDir("Log/" + logDirectory);
        if (logPath == null) {
            logPath = context.getDir(logDirectory, Context.MODE_PRIVATE);
        }

        return logPath != null ? logPath.getAbsolutePath() : "";
    }

    /**
     * 파일에 log 만들기
     */
    public void log(boolean onConsole, boolean onFile, String tag, int level, String message, Object... args) {
        // Developer mode gates everything, console output included.
        if (!isLoggingEnabled())
            return;

        // Null or empty messages are dropped before any formatting.
        if (TextUtils.isEmpty(message))
            return;

        // Formats only when arguments are given, so a message containing a literal % and no
        // arguments passes through unchanged.
        if (args.length > 0)
            message = String.format(message, args);

        boolean console = onConsole || level == Log.ERROR;
        if (console)
            printToConsole(level, tag, message);

        String fileName = getDateFolderName();
        // The final line is timestamp, level name and message, separated by two spaces and ended
        // with CRLF.
        message = String.format("%s  %s  %s\r\n", getTimestamp(), levelName(level), message);

        boolean file = onFile || level == Log.ERROR;
        if (file)
            writeToFile(fileName, message);
    }

}
