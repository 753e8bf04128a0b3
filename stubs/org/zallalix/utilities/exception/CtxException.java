package org.zallalix.utilities.exception;

// Stand-in for the maker's utilities library: a checked exception carrying its context.
public class CtxException extends Exception
{
	public static class Context
	{
		private String _name;
		private String _value;

		public Context(String name, String value)
		{
			_name = name;
			_value = value;
		}

		public String toString()
		{
			return _name + ": " + _value;
		}
	}

	public CtxException(String message)
	{
		super(message);
	}

	public CtxException(Exception cause, Context context)
	{
		super(context.toString(), cause);
	}
}
