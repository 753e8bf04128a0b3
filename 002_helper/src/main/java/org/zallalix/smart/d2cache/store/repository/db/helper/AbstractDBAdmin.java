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
		ServiceLocator.assertion().assertTrue(params instanceof CreateDBParams, "Have to give the correct parameters to create database");
		CreateDBParams dbp = (CreateDBParams)params;

		getDBCreateSQL(dbp);
	}

	protected abstract String getDBCreateSQL(CreateDBParams dbParams);
	protected abstract String getTableCreateSQL(CreateTable table);

	@Override
	public void createTable(DBActionParams params) throws CtxException {
		
	}

}
