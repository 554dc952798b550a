/*
 * HTTP verbs whose names HttpCall sends verbatim as request methods.
 */
package app.request;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
