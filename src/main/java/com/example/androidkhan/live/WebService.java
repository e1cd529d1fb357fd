/*
 * Sends one blocking HTTP request to the base URL given at construction and returns the whole
 * response body as text. Parameters always travel URL-encoded in the query string, whatever the
 * method.
 */
package com.example.androidkhan.live;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class WebService {

	String url;

	public WebService(String url) {
		this.url = url;
	}

	public String makeHTTPRequest(Map<String, String> params, String method) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// The first pair starts with '?' and later pairs with '&'; an empty map requests the
			// bare URL.
			query.append(query.length() == 0 ? "?" : "&")
					.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=")
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		conn.setRequestMethod(method);
		// The \A delimiter makes next() return the entire stream as one token; an empty body has
		// no token, hence the hasNext check.
		Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
		String body = in.hasNext() ? in.next() : "";
		in.close();
		return body;
	}
}
