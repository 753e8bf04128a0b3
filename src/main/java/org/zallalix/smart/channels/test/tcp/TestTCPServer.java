/*
 * Starts a TCP channel server with the TestTCPDScope scope class and connects to it over loopback.
 * It then expects each of two lines sent on the same connection to come back unchanged.
 */
package org.zallalix.smart.channels.test.tcp;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.zallalix.smart.channels.tcp.TCPServer;

public class TestTCPServer {

	@Test
	public void testTestTCPServer() throws Exception {
		TCPServer server = new TCPServer(TestTCPDScope.class);
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
			// The five-second read timeout makes readLine fail instead of hanging the test when no
			// reply comes.
			socket.setSoTimeout(5000);
			// Autoflush sends each println at once, so readLine does not wait on data still in the
			// buffer.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out.println("Hello SMART");
			assertEquals("Hello SMART", in.readLine());
			out.println("second message");
			assertEquals("second message", in.readLine());
		} finally {
			server.stop();
		}
	}
}
