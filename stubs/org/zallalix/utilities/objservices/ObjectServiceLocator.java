package org.zallalix.utilities.objservices;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.zallalix.utilities.config.Format;
import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

import com.google.gson.Gson;

// Stand-in for the maker's utilities library: YAML configurations through SnakeYAML, conversions through Gson.
public class ObjectServiceLocator
{
	public static class ConfigService
	{
		public Format readYMLConfig(InputStream stream) throws CtxException
		{
			try
			{
				Map values = new Yaml().load(stream);
				return new Format(values);
			}
			catch (Exception e)
			{
				ServiceLocator.except().rt(e, new CtxException.Context("YAML", e.getMessage()));
			}

			return null;
		}
	}

	public static class ConvertService
	{
		private Gson _gson = new Gson();

		public Object mapToObject(Class cls, Map values) throws CtxException
		{
			try
			{
				return _gson.fromJson(_gson.toJsonTree(values), cls);
			}
			catch (Exception e)
			{
				ServiceLocator.except().rt(e, new CtxException.Context("Convert", cls + ": " + e.getMessage()));
			}

			return null;
		}

		public String convertFormat(String name)
		{
			return name.replaceFirst("^_+", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
		}
	}

	private static final ConfigService CONFIG = new ConfigService();
	private static final ConvertService CONVERT = new ConvertService();

	public static ConfigService config()
	{
		return CONFIG;
	}

	public static ConvertService convert()
	{
		return CONVERT;
	}
}
