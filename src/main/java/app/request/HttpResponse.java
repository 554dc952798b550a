/*
 * Keeps the status code, the whole body text and the headers of an OkHttp response, so the values
 * can be read after the body stream is used up.
 */
package app.request;

import okhttp3.Response;
import okhttp3.Headers;

public class HttpResponse {
    private String message;
    private int code;
    private Headers headers;

    HttpResponse(int code, String message, Headers headers) {
        this.code = code;
        this.message = message;
        this.headers = headers;
    }

    /**
     * message is null when response.body() is null; headers are kept as given for getHeader.
     */
    static HttpResponse fromResponse(Response response) throws java.io.IOException {
        return new HttpResponse(
                response.code(),
                response.body() == null ? null : response.body().string(),
                response.headers()
                );
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getHeader(String name) {
        // OkHttp matches the name without regard to case and returns the last value, or null if
        // the header is absent.
        return headers.get(name);
    }
}
