/*
 * Starts an HTTP channel server whose handler prefixes each request body with "Hello ", POSTs
 * "SMART" to it with the JDK HTTP client, and expects status 200 with the body "Hello SMART".
 */
package org.zallalix.smart.channels.test.http;

import static org.junit.Assert.assertEquals;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.Test;
import org.zallalix.smart.channels.http.HTTPServer;

public class TestHTTPServer {

	@Test
	public void testTestHTTPServer() throws Exception {
		HTTPServer server = new HTTPServer(body -> "Hello " + body);
		try {
			HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(server.uri("/greet"))
				.POST(BodyPublishers.ofString("SMART")).build(), BodyHandlers.ofString());
			assertEquals(200, response.statusCode());
			assertEquals("Hello SMART", response.body());
		} finally {
			// Stopping in finally frees the server even when the send or an assertion fails.
			server.stop();
		}
	}
}
