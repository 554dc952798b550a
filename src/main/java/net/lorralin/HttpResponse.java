/*
 * Immutable result of an HttpRequest, holding the status code, the error flag and the body text.
 * The request passed to create is not stored, and instances can be made only through create within
 * this package.
 */
package net.lorralin;

public class HttpResponse {
	final int statusCode;
	final boolean error;
	final String body;

	private HttpResponse(HttpRequest req, String body, int statusCode, boolean error) {
		this.statusCode = statusCode;
		this.error = error;
		this.body = body;
	}

	static HttpResponse create(HttpRequest req, String body, int statusCode, boolean error) {
		return new HttpResponse(req, body, statusCode, error);
	}

	// True when the request failed; the body then holds the failure description.
	public boolean isError() {
		return this.error;
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public String getBody() {
		return this.body;
	}
}
