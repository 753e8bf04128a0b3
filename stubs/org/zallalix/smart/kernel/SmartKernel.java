package org.zallalix.smart.kernel;

// Stand-in for SMART's kernel: no SMART module is here to load, so it reports the server that it started and returns.
public class SmartKernel
{
	private String _server;

	public SmartKernel(String server)
	{
		_server = server;
	}

	public void startServer(boolean master)
	{
		System.out.println("SmartKernel: started " + _server + (master ? " as master" : " as a member"));
	}
}
