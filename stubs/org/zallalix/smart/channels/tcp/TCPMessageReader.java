package org.zallalix.smart.channels.tcp;

import java.io.IOException;

import org.zallalix.smart.channels.Route;

// Stand-in for SMART's TCP message reader: a message is one line of UTF-8 text.
public class TCPMessageReader
{
	public Object readMessage(Route route) throws IOException
	{
		return route.in().readLine();
	}

	public void transmit(Route route, Object data) throws IOException
	{
		route.out().write(data + "\n");
		route.out().flush();
	}
}
