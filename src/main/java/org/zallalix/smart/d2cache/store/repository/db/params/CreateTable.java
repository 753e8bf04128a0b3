/*
 * Carries a pool name, a table name and a map from column name to Java class for a create-table
 * action, reporting createtable as its action.
 */
package org.zallalix.smart.d2cache.store.repository.db.params;

import java.util.Map;

import org.zallalix.smart.d2cache.store.repository.db.helper.DBActionParams;

public class CreateTable implements DBActionParams
{
	private String _poolName;
	private String _tableName;
	private Map<String, Class> _columns;

	public CreateTable(String poolName, String tableName, Map<String, Class> columns)
	{
		_poolName = poolName;
		_tableName = tableName;
		// The map is stored as given, so later changes to it show through getColumns.
		_columns = columns;
	}

	public dbaction getAction()
	{
		return dbaction.createtable;
	}

	public String getPoolName()
	{
		return _poolName;
	}

	public String getTableName()
	{
		return _tableName;
	}

	public Map<String, Class> getColumns()
	{
		return _columns;
	}
}
