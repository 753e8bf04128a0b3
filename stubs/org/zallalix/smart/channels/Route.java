package org.zallalix.smart.channels;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// Stand-in for SMART's route: the connection that a request came in on and its response goes back over.
public class Route
{
	private BufferedReader _in;
	private Writer _out;

	public Route(Socket socket) throws IOException
	{
		_in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		_out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
	}

	public BufferedReader in()
	{
		return _in;
	}

	public Writer out()
	{
		return _out;
	}
}
