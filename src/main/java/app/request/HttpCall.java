/*
 * Builds and sends one synchronous HTTP request through a single OkHttp client shared by all
 * instances. The method, URL and query parameters are fixed at construction, and headers and
 * multipart form parts build up through the chaining add methods. execute turns that state into an
 * OkHttp Request with caching disabled, blocks until the response arrives and wraps it as an
 * HttpResponse. Adding any form field or file makes the body a multipart form.
 */
package app.request;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each add method returns this for chaining; nothing is sent until execute.
 */
public class HttpCall {
    private final HttpMethod method;
    private final String url;
    private final Map queryParams;
    private final Map headers;
    /**
     * Created once in the static block with a 10-second connect timeout and shared by every call.
     */
    private static final OkHttpClient client;

    static {
        client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Stays null until the first form part is added, and that decides whether a form body is sent.
     */
    private MultipartBody.Builder formBody = null;

    public HttpCall(HttpMethod method, String url, Map queryParams) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap();
    }

    private Request buildRequest() {
        // noCache makes the request go to the server instead of being answered from a cached
        // response.
        Request.Builder requestBuilder = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build());

        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();

        // Keys and values must be Strings or the casts throw; addQueryParameter encodes them, so
        // callers pass raw text.
        for (Object o : queryParams.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            urlBuilder = urlBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }

        requestBuilder = requestBuilder.url(urlBuilder.build());

        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // header replaces any earlier value under the same name.
            requestBuilder = requestBuilder.header((String) entry.getKey(), (String) entry.getValue());
        }

        // With no form parts, null is passed as the body, or an empty body if the method needs one.
        RequestBody requestBody = null;
        if (this.formBody != null) {
            requestBody = this.formBody.build();
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(this.method.name())) {
            requestBody = RequestBody.create(null, new byte[0]);
        }

        return requestBuilder.method(this.method.name(), requestBody).build();
    }

    private MultipartBody.Builder getFormBody() {
        if (this.formBody == null) {
            // FORM gives the body the multipart/form-data content type.
            this.formBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }

        return this.formBody;
    }

    public HttpResponse execute() throws java.io.IOException {
        // The request is rebuilt on every call, so headers added between calls apply to the next
        // execute.
        Request request = this.buildRequest();
        return HttpResponse.fromResponse(client.newCall(request).execute());
    }

    public HttpCall addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    public HttpCall addHeaderEntry(Map.Entry entry) {
        return this.addHeader((String) entry.getKey(), (String) entry.getValue());
    }

    public String getMethodName() {
        return this.method.name();
    }

    public HttpCall addFormField(String name, String value) {
        this.formBody = this.getFormBody().addFormDataPart(name, value);
        return this;
    }

    public HttpCall addFormFile(String name, String filename, String mime, File file) {
        // MediaType.get throws IllegalArgumentException for a malformed mime string, and the file
        // is read when the request is written, not here.
        RequestBody fileBody = RequestBody.create(MediaType.get(mime), file);

        this.formBody = this.getFormBody().addFormDataPart(name, filename, fileBody);

        return this;
    }
}
