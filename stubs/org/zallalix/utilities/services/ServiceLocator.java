package org.zallalix.utilities.services;

import org.zallalix.utilities.exception.CtxException;

// Stand-in for the maker's utilities library: assertions and exception wrapping.
public class ServiceLocator
{
	public static class Assertion
	{
		public void assertTrue(boolean value, String message) throws CtxException
		{
			if (!value)
			{
				throw new CtxException(message);
			}
		}

		public void assertFalse(boolean value, String message) throws CtxException
		{
			assertTrue(!value, message);
		}

		public void assertNotNull(Object value, String message) throws CtxException
		{
			assertTrue(value != null, message);
		}
	}

	public static class Except
	{
		public void rt(Exception e, CtxException.Context context) throws CtxException
		{
			throw new CtxException(e, context);
		}
	}

	private static final Assertion ASSERTION = new Assertion();
	private static final Except EXCEPT = new Except();

	public static Assertion assertion()
	{
		return ASSERTION;
	}

	public static Except except()
	{
		return EXCEPT;
	}
}
