/*
 * Uploads one file as a multipart form part named "file" through ApiService, turning the url's
 * &-separated key=value pairs into request query values. upload must be called for each request,
 * because it stores the ApiService and SchedulerHolder that buildUpload reads. The manager is a
 * lazily created singleton that keeps the first Context it receives. The request runs on the IO
 * scheduler and its results arrive on the main scheduler, where readResponse gathers the response
 * body into one string for onSuccess; errors reach onError with the throwable's message.
 * ProgressRequestBody streams the bytes and reports progress to the same callback.
 */
package app.session;

import io.reactivex.disposables.Disposable;

import app.di.SchedulerHolder;
import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.sytador.common.data.remote.service.ApiService;

public class FileUploadTaskManager {

    private static FileUploadTaskManager instance;
    private SchedulerHolder schedulers;
    private ApiService apiService;
    private Context context;
    private String tag = "FileUploadTaskManager";
    private final int maxRetries = 3;

    private FileUploadTaskManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their Context argument and return the instance built from the first one.
     */
    public static FileUploadTaskManager getInstance(Context context){
        if(instance == null)
            instance = new FileUploadTaskManager(context);
        return instance;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> queryPairs = new HashMap<>();
        // Pairs without "=" are skipped, and a repeated key keeps its last value.
        if (!TextUtils.isEmpty(query)) {
            final String[] pairs = query.split("&");
            for (String pair : pairs) {
                if (pair.contains("=")) {
                    // With "a=b=c", split gives three parts and only "b" is kept as the value;
                    // with "a=", split drops the trailing empty string, so the else branch stores
                    // "".
                    final String[] keyValue = pair.split("=");
                    if (keyValue.length > 1) {
                        queryPairs.put(keyValue[0], keyValue[1]);
                    } else {
                        queryPairs.put(keyValue[0], "");
                    }
                }
            }
        }
        return queryPairs;
    }

    /**
     * Returns null when param is absent, including for a null or empty query.
     */
    public static String getQueryParam(String query, String param) {
        Map<String, String> queryPairs = parseQuery(query);
        return queryPairs.get(param);
    }

    /**
     * Matching uses the last dot and is case-sensitive, so "clip.MP4" is not a video and
     * "a.tar.mp4" is.
     */
    public static boolean isVideoFile(File file) {
        int idx = file.getName().lastIndexOf(".");
        if (idx < 0)
            return false;
        String ext = file.getName().substring(idx, file.getName().length() );
        return ".mp4".equals(ext) || ".mov".equals(ext) || ".avi".equals(ext) || ".flv".equals(ext);
    }

    /**
     * Lines are joined without separators, so line breaks in the body are lost. A total of 5
     * appends ",remain_count:5"; a null or negative total adds nothing.
     */
    private static void readResponse(Integer total, UploadCallback cb, ResponseBody response) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(response.byteStream()));
            try {
                for (;;) {
                    final String s = br.readLine();
                    if (s == null) break;
                    sb.append(s);
                }
            } catch (IOException e) {
                // A read failure is logged and reported through onError.
                Logger.d(e);
                reportError(cb, e);
                return;
            }
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            // Runs on every path, including the early return after a read failure, so the body is
            // closed each time.
            response.close();
        }
        String result = sb.toString();
        if(total != null && total >= 0)
            result += ",remain_count:" + total;
        cb.onSuccess(result);
    }



    private static void reportError(UploadCallback cb, Throwable error) {
        cb.onError(error.getMessage());
    }

    private Disposable buildUpload(String url, File file, Integer total, UploadCallback callback) {

        final ProgressRequestBody requestFile = new ProgressRequestBody(
                file, "*", callback
        );

        final MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Splits the entire url on "&" and each part on "=", so "x=1&y" yields x mapped to "1" and
        // y mapped to ""; unlike parseQuery, parts without "=" are kept.
        String[] queries = url.split("&");
        HashMap<String, String> _queries  = new HashMap<>();

        for(int i = 0; i < queries.length; i++){
            String[] query = queries[i].split("=");
            if(query.length == 1) {
                _queries.put(query[0], "");
            } else
                _queries.put(query[0], query[1]);
        }

        // The returned Disposable is the caller's handle for cancelling the upload; success values
        // are cast to ResponseBody before reading.
        return apiService.uploadImage(body, _queries, context)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(v -> {
                    readResponse(total, callback, (ResponseBody) v);
                }, error -> {
                    reportError(callback, (Throwable) error);
                });
    }

    public Disposable upload(String url, File file, ApiService apiService, SchedulerHolder schedulers, Integer total, UploadCallback callback) {
        // Returns null without any callback when the file is null or missing, so callers must
        // check the result for null.
        if(file == null || !file.exists())
            return null;
        this.apiService = apiService;
        this.schedulers = schedulers;
        return buildUpload(url, file, total, callback);
    }
}
