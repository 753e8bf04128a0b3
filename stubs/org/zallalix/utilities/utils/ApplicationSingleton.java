package org.zallalix.utilities.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

// Stand-in for the maker's utilities library: the one instance of a class in the application.
public class ApplicationSingleton
{
	public static synchronized Object getAppInstance(String className) throws CtxException
	{
		try
		{
			Class<?> cls = Class.forName(className);
			Method get = cls.getDeclaredMethod("getSingleInstance");
			get.setAccessible(true);
			Object instance = get.invoke(null);
			if (instance == null)
			{
				Constructor<?> create = cls.getDeclaredConstructor();
				create.setAccessible(true);
				instance = create.newInstance();
				Method set = cls.getDeclaredMethod("setSingleInstance", Object.class);
				set.setAccessible(true);
				set.invoke(null, instance);
			}

			return instance;
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof CtxException)
			{
				throw (CtxException)e.getCause();
			}

			ServiceLocator.except().rt(e, new CtxException.Context("Singleton", className));
		}

		return null;
	}
}
