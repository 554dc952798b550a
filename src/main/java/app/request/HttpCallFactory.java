/*
 * Wraps the HttpCall constructor in an instance method for building calls.
 */
package app.request;

import java.util.Map;

public class HttpCallFactory {
    public HttpCall create(HttpMethod method, String url, Map queryParams) {
        return new HttpCall(method, url, queryParams);
    }
}
