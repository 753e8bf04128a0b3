package org.zallalix.utilities.config;

import java.util.Map;

// Stand-in for the maker's utilities library: the values read from a configuration file.
public class Format
{
	private Map _values;

	public Format(Map values)
	{
		_values = values;
	}

	public Map allValues()
	{
		return _values;
	}
}
