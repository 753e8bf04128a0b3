package org.zallalix.smart.channels.tcp;

import org.zallalix.smart.channels.Route;
import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

// Stand-in for SMART's TCP data scope: the primal data of one request and the route its response goes back over.
public class TCPDScope
{
	private Route _route;
	private TCPMessageReader _reader;
	private Object _primalData;

	public TCPDScope(Route r, Object msg, TCPMessageReader rdr, TCPDataFactory fact) throws CtxException
	{
		_route = r;
		_reader = rdr;
		_primalData = fact.createPrimalData(msg);
	}

	public Object primalData()
	{
		return _primalData;
	}

	public void transmit(Object response) throws CtxException
	{
		try
		{
			_reader.transmit(_route, response);
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("Transmit", e.getMessage()));
		}
	}
}
