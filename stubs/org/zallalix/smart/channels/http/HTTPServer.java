package org.zallalix.smart.channels.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

// Stand-in for SMART's HTTP channel server, on the JDK's com.sun.net.httpserver and loopback.
public class HTTPServer
{
	private static final String UPLOAD = "/upload/";

	private HttpServer _server;
	private Map<String, byte[]> _uploads = new ConcurrentHashMap<String, byte[]>();

	public HTTPServer(Function<String, String> handler) throws IOException
	{
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		_server.createContext("/", (exchange) ->
			reply(exchange, handler.apply(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
		_server.createContext(UPLOAD, (exchange) ->
		{
			byte[] data = exchange.getRequestBody().readAllBytes();
			_uploads.put(exchange.getRequestURI().getPath().substring(UPLOAD.length()), data);
			reply(exchange, "Stored " + data.length + " bytes");
		});
		_server.start();
	}

	private void reply(HttpExchange exchange, String answer) throws IOException
	{
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public URI uri(String path)
	{
		return URI.create("http://" + _server.getAddress().getAddress().getHostAddress() + ":" + _server.getAddress().getPort() + path);
	}

	public byte[] getUpload(String name)
	{
		return _uploads.get(name);
	}

	public void stop()
	{
		_server.stop(0);
	}
}
