/*
 * Builds and drops a table from columns declared in code. Each column's name goes through the
 * converter's format, or through the PREDEFINED map for legend fields, and a column whose final
 * name is "id" becomes the primary key. Related tables are stored as 50-character string columns
 * and created after this table, then dropped before it. create and drop each build their SQL and
 * call setupSQL, which borrows a new connection for each statement.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.util.HashMap;
import java.util.Map;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.objservices.ObjectServiceLocator;
import org.zallalix.utilities.services.ServiceLocator;

public class DBTableAccessor extends DBAccessor
{
	private String _tableName;
	/**
	 * Keyed by the caller's column name, not the converted one, so duplicate checks use the name
	 * as passed in.
	 */
	private Map<String, ColumnDescriptor> _tableColumns;
	private Map<String, DBTableAccessor> _relatedTables;

	@SuppressWarnings("unused")
	private class ColumnDescriptor
	{
		private String name;
		private Integer type;
		private String typeString;
		private int length;
		private boolean unique;
		private boolean nullable;
		private boolean iskey;

		/**
		 * Example: name "title", type string VARCHAR, length 50, nullable and not unique gives
		 * "title VARCHAR(50)"; a key column named id gets "NOT NULL" and "PRIMARY KEY" no matter
		 * what its nullable and unique flags say.
		 */
		public String toString()
		{
			String ret = name + " " + typeString;
			if (length > 0)
			{
				ret = ret + "(" + length + ")";
			}
			if (!nullable || iskey)
			{
				ret = ret + " NOT NULL ";
			}
			if (iskey)
			{
				ret = ret + " PRIMARY KEY ";
			}
			else if (unique)
			{
				ret = ret + " UNIQUE ";
			}
			return ret;
		}
	}

	// maps the legend's internal field names to their column names
	private static final Map<String, String> PREDEFINED = new HashMap<String, String>();

	static
	{
		PREDEFINED.put("___smart_legend___/_id", ObjectServiceLocator.convert().convertFormat("_id"));
		PREDEFINED.put("___smart_legend___/_createdOn", ObjectServiceLocator.convert().convertFormat("_createdOn"));
		PREDEFINED.put("___smart_legend___/_lastModifiedOn", ObjectServiceLocator.convert().convertFormat("_lastModifiedOn"));
		PREDEFINED.put("___smart_legend___/_ownedBy", ObjectServiceLocator.convert().convertFormat("_ownedBy"));
		PREDEFINED.put("___smart_legend___/_lastModifiedBy", ObjectServiceLocator.convert().convertFormat("_lastModifiedBy"));
	}

	private final static String KEYCOLUMN = "id";
	private static final String COMMAND = "CREATE TABLE ";
	private static final String DROP_COMMAND = "DROP TABLE ";

	public DBTableAccessor(String name, String table) throws CtxException
	{
		super(name);

		_tableName = table;
		_tableColumns = new HashMap<String, ColumnDescriptor>();
		_relatedTables = new HashMap<String, DBTableAccessor>();
	}

	protected String typeMapping(Class cls) throws CtxException
	{
		return TypeMapping.getTypeString(cls);
	}

	/**
	 * Defaults are no length, not unique, and nullable.
	 */
	public void addColumn(String column, Class type) throws CtxException
	{
		addColumn(column, type, -1);
	}

	public void addColumn(String column, Class type, int length) throws CtxException
	{
		addColumn(column, type, length, false, true);
	}

	public void addColumn(String column, Class type, 
		int length, boolean unique, boolean nullable) throws CtxException
	{
		ServiceLocator.assertion().assertFalse(_tableColumns.containsKey(column),
			"Column already defined in table.");

		ColumnDescriptor desc = new ColumnDescriptor();

		desc.name = ObjectServiceLocator.convert().convertFormat(column);
		if (PREDEFINED.containsKey(column))
		{
			desc.name = PREDEFINED.get(column);
		}

		// The key check uses the converted or predefined name, so any column that ends up named
		// "id" becomes the primary key.
		if (desc.name.equals(KEYCOLUMN))
		{
			desc.iskey = true;
		}
		else
		{
			desc.iskey = false;
		}

		// A class with no SQL type mapping fails here before the column is stored.
		desc.type = TypeMapping.getSQLType(type);
		ServiceLocator.assertion().assertNotNull(desc.type,
			"Cannot find type for class: " + type);

		desc.typeString = typeMapping(type);
		desc.length = length;
		desc.unique = unique;
		desc.nullable = nullable;

		_tableColumns.put(column, desc);
	}

	/**
	 * A column already linked to a table is skipped silently, so the first accessor given for a
	 * name is kept.
	 */
	public void addTableColumn(String column, DBTableAccessor accessor) throws CtxException
	{
		if (_relatedTables.containsKey(column))
		{
			return;
		}
		addColumn(column, String.class, 50);
		_relatedTables.put(column, accessor);
	}

	/**
	 * Column order comes from HashMap iteration, so it may differ from the order columns were
	 * added; child tables are created only after this one succeeds.
	 */
	public void create() throws CtxException
	{
		String sql = COMMAND + _tableName + "(";
		String add = "";
		for (ColumnDescriptor desc : _tableColumns.values())
		{
			sql =  sql + add + desc.toString();
			add = ",";
		}
		sql = sql + ")";

		setupSQL(sql, null);
		_sqlAction.execute();

		for (DBTableAccessor subtable : _relatedTables.values())
		{
			subtable.create();
		}
	}

	/**
	 * Child tables are dropped before this one, in the reverse order of create.
	 */
	public void drop() throws CtxException
	{
		for (DBTableAccessor subtable : _relatedTables.values())
		{
			subtable.drop();
		}

		String sql = DROP_COMMAND + _tableName;
		setupSQL(sql, null);
		_sqlAction.execute();
	}
}
