package org.zallalix.smart.channels.tcp;

// Stand-in for SMART's TCP data factory: makes the primal data of a request from its message.
public class TCPDataFactory
{
	public Object createPrimalData(Object message)
	{
		return String.valueOf(message);
	}
}
