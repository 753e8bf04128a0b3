/*
 * Writes 1000 bytes to a temporary file and POSTs that file to /upload/photo.bin. It expects the
 * reply "Stored 1000 bytes" and the same bytes back from getUpload under the name that follows
 * /upload/.
 */
package org.zallalix.smart.channels.test.http.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.zallalix.smart.channels.http.HTTPServer;

public class TestFileUpload {

	@Test
	public void testTestFileUpload() throws Exception {
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++) {
			// The cast wraps every 256 values, e.g. i = 200 gives -56, so the data is not plain
			// text.
			data[i] = (byte) i;
		}
		Path file = Files.write(Files.createTempFile("upload", ".bin"), data);
		HTTPServer server = new HTTPServer(body -> body);
		try {
			HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(server.uri("/upload/photo.bin"))
				.POST(BodyPublishers.ofFile(file)).build(), BodyHandlers.ofString());
			assertEquals("Stored 1000 bytes", response.body());
			assertArrayEquals(data, server.getUpload("photo.bin"));
		} finally {
			server.stop();
			Files.delete(file);
		}
	}
}
