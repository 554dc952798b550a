package app.request;

import cd.D_2;
import cd.u_2;

public class HttpResponse {
    private String message;
    private int code;
    private u_2 headers;

    HttpResponse(int code, String message, u_2 headers) {
        this.code = code;
        this.message = message;
        this.headers = headers;
    }

    /**
     * message is null when response.a() is null; headers are kept as given for getHeader.
     */
    static HttpResponse fromResponse(D_2 response) {
        return new HttpResponse(
                response.e(),
                response.a() == null ? null : response.a().j(),
                response.k()
                );
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getHeader(String name) {
        return headers.c(name);
    }
}
