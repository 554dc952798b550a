/*
 * Static helpers that read a file or an asset into a String, turn null strings into empty ones,
 * build a language-country tag and a push URL, and open a mail chooser.
 */
package net.sytador.common.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import constants.FilterConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class QUtils {

    public static final String TAG = "QUtils";

    /**
     * Sizes one buffer from available(), fills it with a single read and decodes it with the
     * platform default charset. An IOException while opening or reading is logged and gives an
     * empty string, but close in the finally block can still throw.
     */
    public static String readFile(Context context, String path) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            logging.Logger.d(e);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return "";
    }

    /**
     * Works the same way as readFile, but opens the named file from the app's assets through the
     * context.
     */
    public static String readAssetJson(Context context, String fileName) throws IOException {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            logging.Logger.d(e);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return "";
    }

    /**
     * Both null and empty input give "", so callers always get a non-null value.
     */
    public static String safeString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getLangCodeByDeviceSetting() {
        return FilterConstants.langCode;
    }

    /**
     * Joins the language constant and the default locale's country with an underscore: "en" and
     * "US" give "en_US", and an empty country leaves a trailing underscore.
     */
    public static String getLangSettingString() {
        return getLangCodeByDeviceSetting() + "_" + Locale.getDefault().getCountry();
    }

    /**
     * Appends a fixed encoded path to baseUrl, then adds three query parameters in argument order
     * as msg_seq_no, seq_no and device_token. Null or empty arguments become empty values, and the
     * builder encodes each value.
     */
    public static String getPushUrl(String baseUrl, String anaInfo, String isFreeShipping, String errorMsg) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendEncodedPath("gmkt.inc/Mobile/MobilePush.aspx");
        builder.appendQueryParameter("msg_seq_no", QUtils.safeString(anaInfo));
        builder.appendQueryParameter("seq_no", QUtils.safeString(isFreeShipping));
        builder.appendQueryParameter("device_token", QUtils.safeString(errorMsg));
        return builder.build().toString();
    }

    /**
     * The recipient and CC extras are added only for non-empty arrays, while subject and text are
     * always put, even when null. The chooser lets the user pick the sending app.
     */
    public static void sendEmail(Context context, String[] toEmails, String[] ccEmails, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");

        if (toEmails != null && toEmails.length > 0) {
            intent.putExtra(Intent.EXTRA_EMAIL, toEmails);
        }

        if (ccEmails != null && ccEmails.length > 0) {
            intent.putExtra(Intent.EXTRA_CC, ccEmails);
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

}
