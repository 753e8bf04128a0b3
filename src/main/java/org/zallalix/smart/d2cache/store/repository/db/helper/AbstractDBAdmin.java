/*
 * Implements DBAdmin by checking that the caller passed the right parameter type, asking the
 * subclass for the SQL text, and running that SQL once on the pool named in the parameters.
 * Subclasses only build the statements; borrowing a connection, executing and releasing stay here.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import org.zallalix.smart.d2cache.store.repository.db.params.CreateDBParams;
import org.zallalix.smart.d2cache.store.repository.db.params.CreateTable;
import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

public abstract class AbstractDBAdmin implements DBAdmin
{
	@Override
	public void createDatabase(DBActionParams params) throws CtxException 
	{
		// A mismatched parameter type fails this assertion before any SQL is built or a connection
		// is borrowed.
		ServiceLocator.assertion().assertTrue(params instanceof CreateDBParams, "Have to give the correct parameters to create database");
		CreateDBParams dbp = (CreateDBParams)params;

		execute(dbp.getPoolName(), getDBCreateSQL(dbp));
	}

	protected abstract String getDBCreateSQL(CreateDBParams dbParams);
	protected abstract String getTableCreateSQL(CreateTable table);

	@Override
	public void createTable(DBActionParams params) throws CtxException {
		ServiceLocator.assertion().assertTrue(params instanceof CreateTable, "Have to give the correct parameters to create table");
		CreateTable table = (CreateTable)params;

		execute(table.getPoolName(), getTableCreateSQL(table));
	}

	/**
	 * Each call gets its own DBAction, which borrows a pooled connection, and the finally block
	 * returns it even when the statement fails.
	 */
	private void execute(String pool, String sql) throws CtxException
	{
		DBAction action = new DBAction(pool, sql);
		try
		{
			action.execute();
		}
		finally
		{
			action.close();
		}
	}

}
