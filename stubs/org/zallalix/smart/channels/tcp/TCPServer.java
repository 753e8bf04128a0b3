package org.zallalix.smart.channels.tcp;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.zallalix.smart.channels.Route;

// Stand-in for SMART's TCP channel server: on loopback, each message gets the configured scope, whose primal data goes back.
public class TCPServer
{
	private Constructor<? extends TCPDScope> _scope;
	private TCPMessageReader _reader = new TCPMessageReader();
	private TCPDataFactory _factory = new TCPDataFactory();
	private ServerSocket _server;

	public TCPServer(Class<? extends TCPDScope> scope) throws Exception
	{
		_scope = scope.getConstructor(Route.class, Object.class, TCPMessageReader.class, TCPDataFactory.class);
		_server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(this::accept).start();
	}

	public int getPort()
	{
		return _server.getLocalPort();
	}

	private void accept()
	{
		while (!_server.isClosed())
		{
			try
			{
				Socket socket = _server.accept();
				new Thread(() -> serve(socket)).start();
			}
			catch (IOException e)
			{
				System.out.println("TCPServer: " + e.getMessage());
			}
		}
	}

	private void serve(Socket socket)
	{
		try (socket)
		{
			Route route = new Route(socket);
			Object msg;
			while ((msg = _reader.readMessage(route)) != null)
			{
				TCPDScope scope = _scope.newInstance(route, msg, _reader, _factory);
				scope.transmit(scope.primalData());
			}
		}
		catch (Exception e)
		{
			System.out.println("TCPServer: " + e);
		}
	}

	public void stop() throws IOException
	{
		_server.close();
	}
}
