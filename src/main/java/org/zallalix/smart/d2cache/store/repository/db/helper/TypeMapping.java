/*
 * Maps Java classes to a java.sql.Types code and an SQL type name, both filled once in the static
 * block; a class with no entry gives null from both getters.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TypeMapping
{
	private static final Map<Class, Integer> SQLTYPES = new HashMap<Class, Integer>();
	private static final Map<Class, String> TYPESTRINGS = new HashMap<Class, String>();

	static
	{
		map(Types.VARCHAR, "VARCHAR", String.class);
		// Boxed and primitive classes are both listed, so int.class and Integer.class resolve
		// alike.
		map(Types.INTEGER, "INTEGER", Integer.class, int.class);
		map(Types.BIGINT, "BIGINT", Long.class, long.class);
		map(Types.BOOLEAN, "BOOLEAN", Boolean.class, boolean.class);
		map(Types.DOUBLE, "DOUBLE PRECISION", Double.class, double.class);
		// Lookup is by exact class, so subclasses of java.util.Date such as java.sql.Timestamp
		// find no entry.
		map(Types.TIMESTAMP, "TIMESTAMP", Date.class);
	}

	private static void map(int type, String typeString, Class... classes)
	{
		for (Class cls : classes)
		{
			SQLTYPES.put(cls, type);
			TYPESTRINGS.put(cls, typeString);
		}
	}

	public static Integer getSQLType(Class cls)
	{
		return SQLTYPES.get(cls);
	}

	public static String getTypeString(Class cls)
	{
		return TYPESTRINGS.get(cls);
	}
}
