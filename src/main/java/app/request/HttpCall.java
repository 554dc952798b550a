package app.request;

import cd.B_2;
import cd.C_2;
import cd.d_2;
import cd.v_2;
import cd.x_2;
import cd.y_2;
import cd.z_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each add method returns this for chaining; nothing is sent until execute2.
 */
public class HttpCall {
    private final HttpMethod method;
    private final String url;
    private final Map queryParams;
    private final Map headers;
    /**
     * This one client is shared by every HttpCall instance.
     */
    private static final z_2 client;

    static {
        client = new z_2()
                .B()
                .c(10000L, TimeUnit.MILLISECONDS)
                .b();
    }

    /**
     * This stays null until the first form field or file is added, and only then does the request
     * get a body.
     */
    private y_2.a_2 formBody = null;

    public HttpCall(HttpMethod method, String url, Map queryParams) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap();
    }

    private B_2 buildRequest() {
        B_2.a_2 requestBuilder = new B_2.a_2().c(new d_2.a_2().d().a());

        v_2.a_2 urlBuilder = v_2.m(url).k();

        // queryParams must be non-null, and its keys and values must be Strings, or the casts
        // throw ClassCastException.
        for (Object o : queryParams.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            urlBuilder = urlBuilder.a((String) entry.getKey(), (String) entry.getValue());
        }

        requestBuilder = requestBuilder.i(urlBuilder.c());

        // headers is a HashMap, so a repeated key keeps only the last value added.
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            requestBuilder = requestBuilder.d((String) entry.getKey(), (String) entry.getValue());
        }

        // With no form parts, null is passed as the body.
        y_2 requestBody = null;
        if (this.formBody != null) {
            requestBody = this.formBody.e();
        }

        return requestBuilder.f(this.method.name(), requestBody).b();
    }

    private y_2.a_2 getFormBody() {
        if (this.formBody == null) {
            this.formBody = new y_2.a_2().f(y_2.k);
        }

        return this.formBody;
    }

    public HttpResponse execute2() {
        // The request is rebuilt on every call, so headers added between calls apply to the next
        // execute2.
        B_2 request = this.buildRequest();
        return HttpResponse.fromResponse(client.a(request).execute());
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
        this.formBody = this.getFormBody().a(name, value);
        return this;
    }

    public HttpCall addFormFile(String name, String filename, String mime, File file) {
        C_2 fileBody = C_2.c(x_2.g(mime), file);

        this.formBody = this.getFormBody().b(name, filename, fileBody);

        return this;
    }
}
