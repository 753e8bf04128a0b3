/*
 * Carries the pool name and database name for a create-database action and reports createdb as its
 * action.
 */
package org.zallalix.smart.d2cache.store.repository.db.params;

import org.zallalix.smart.d2cache.store.repository.db.helper.DBActionParams;

public class CreateDBParams implements DBActionParams
{
	private String _poolName;
	private String _database;

	public CreateDBParams(String poolName, String database)
	{
		_poolName = poolName;
		_database = database;
	}

	public dbaction getAction()
	{
		return dbaction.createdb;
	}

	public String getPoolName()
	{
		return _poolName;
	}

	public String getDatabase()
	{
		return _database;
	}
}
