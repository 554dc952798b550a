/*
 * Wraps one HTTP call over HttpURLConnection. A factory picks GET, or POST with an optional JSON
 * body; chained setters adjust timeouts and headers; and send serialises the body and runs the
 * exchange. execute opens the connection through Firebase Performance instrumentation, applies the
 * optional SSL socket factory, writes the body and reads the response text. It returns an
 * HttpResponse instead of throwing, and on failure sets the error flag and puts a short
 * description in the body.
 */
package net.lorralin;

import com.minevel.aiqua.sdk.SdkUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import logging.Logger;

public class HttpRequest {
	final String url;
	final String method;
	final JSONObject body;
	final Map headers;
	private SSLSocketFactory socketFactory;
	int connectTimeout;
	int readTimeout;

	HttpRequest(String url, String method, JSONObject body) {
		this.url = url;
		this.method = method;
		this.body = body;
		this.headers = new HashMap();
		// Both timeouts default to 5000 ms; the setters take seconds and multiply by 1000, so
		// setConnectTimeout(3) gives 3000 ms.
		this.connectTimeout = 5000;
		this.readTimeout = 5000;
	}

	public static HttpRequest newGet(String url) {
		return new HttpRequest(url, "GET", null);
	}

	public static HttpRequest newPost(String url, JSONObject body) {
		return new HttpRequest(url, "POST", body);
	}

	public HttpRequest setConnectTimeout(int sec) {
		this.connectTimeout = sec * 1000;
		return this;
	}

	public HttpRequest setReadTimeout(int sec) {
		this.readTimeout = sec * 1000;
		return this;
	}

	public HttpRequest addHeader(String name, String value) {
		this.headers.put(name, value);
		return this;
	}

	public HttpResponse send() {
		byte[] body = null;
		// The JSON text is encoded with the platform default charset; when there is no body, no
		// output stream is opened.
		if (this.body != null) body = this.body.toString().getBytes();
		return execute(body);
	}

	public void setSocketFactory(SSLSocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}

	private HttpResponse execute(byte[] body) {
		HttpURLConnection conn = null;
		InputStream ins = null;
		OutputStream outs = null;
		InputStreamReader reader = null;
		BufferedReader buffReader = null;
		int statusCode = -1;

		try {
			conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(this.url).openConnection());
			// The custom factory is applied only to HTTPS connections; plain HTTP connections
			// ignore it.
			if (this.socketFactory != null && conn instanceof HttpsURLConnection) {
				((HttpsURLConnection)conn).setSSLSocketFactory(this.socketFactory);
			}
			for (Object o : this.headers.keySet()) {
				String name = (String)o;
				String value = (String)this.headers.get(name);
				conn.setRequestProperty(name, value);
			}
			// Output must be enabled before connecting, or getOutputStream fails.
			if (body != null) conn.setDoOutput(true);
			conn.setRequestMethod(this.method);
			conn.setConnectTimeout(this.connectTimeout);
			conn.setReadTimeout(this.readTimeout);
			conn.connect();

			if (body != null) {
				outs = conn.getOutputStream();
				outs.write(body);
			}
			// statusCode stays -1 if a failure happens before the response code is read, and the
			// error result carries that -1.
			statusCode = conn.getResponseCode();

			// For status 400 and above getInputStream throws, so such a response ends as an
			// "IOException" result that still carries the real status code.
			ins = conn.getInputStream();
			reader = new InputStreamReader(ins);
			buffReader = new BufferedReader(reader);
			StringBuilder sb = new StringBuilder();
			String line;
			Logger.debug("before reading line");
			// readLine removes line breaks, so a multi-line body is returned joined with no
			// separators.
			while ((line = buffReader.readLine()) != null) {
				sb.append(line);
			}
			SdkUtils.closeQuietly(buffReader);
			return HttpResponse.create(this, sb.toString(), statusCode, false);

		} catch (MalformedURLException e1) {
			return HttpResponse.create(this, "MalformedURLException", statusCode, true);
		} catch (IOException e2) {
			String msg = e2.getMessage();
            // A certificate path failure is recognised only by its name appearing in the exception
            // message.
            if (msg != null && msg.contains("CertPathValidatorException")) {
                return HttpResponse.create(this, "CertPathValidatorException", statusCode, true);
            } else {
                return HttpResponse.create(this, "IOException", statusCode, true);
            }
		} catch (OutOfMemoryError outOfMemoryError) {
			return HttpResponse.create(this, "OutOfMemoryError", statusCode, true);
		} catch (Exception e) {
			return HttpResponse.create(this, e.toString(), statusCode, true);
		} catch (Error error) {
			return HttpResponse.create(this, error.toString(), statusCode, true);
		} finally {
			SdkUtils.closeQuietly(buffReader);
			SdkUtils.closeQuietly(reader);
			SdkUtils.closeQuietly(ins);
			SdkUtils.closeQuietly(outs);
			if (conn != null) conn.disconnect();
		}
	}
}
