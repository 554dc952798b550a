/*
 * Formats a message and hands it to the shared LoggerKt instance. Error level goes to logForError;
 * every other level goes to logWithoutReport together with the remote and local-save flags. Empty
 * messages are skipped.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.text.TextUtils;

public class LogHelperForLib {
    private static Context mContext;

    private LogHelperForLib(String tag) {
    }

    public static LogHelperForLib getInstance(String tag) {
        return new LogHelperForLib(tag);
    }

    public static void setApplicationContext(Context context) {
        mContext = context;
    }

    public void writeLog(boolean isUseRemoteLogger, boolean isUseLocalSave, String tag, int logLevel, String msg, Object... args) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // String.format runs only when arguments are given, so a message containing "%" without
        // arguments passes through unchanged.
        final String formattedMessage = args.length > 0 ? String.format(msg, args) : msg;

        if (logLevel == android.util.Log.ERROR) {
            LoggerKt.getInstance().logForError(tag, tag, formattedMessage);
        } else {
            LoggerKt.getInstance().logWithoutReport(isUseLocalSave, isUseRemoteLogger, logLevel, tag, tag, formattedMessage);
        }
    }
}
