/*
 * Wraps one prepared SQL statement on a connection borrowed from the named pool. The constructor
 * locks a DBConnection and prepares the SQL. update, query and execute run that statement, and
 * close frees the statement and unlocks the connection back into its pool. If the constructor
 * fails, it releases what it already took before rethrowing, so callers only need to close an
 * action that was built successfully.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

public class DBAction
{
	private DBConnection _dbConnection;
	private Connection _connection;
	
	private PreparedStatement _statement;
	private String _sql;

	/**
	 * The pool connection is locked first, so any later failure must reach close to hand it back.
	 */
	public DBAction(String name, String sql) throws CtxException
	{
		_dbConnection = DBConnectionPool.getDBConnection(name);
		try
		{
			_connection = _dbConnection.getConnection();
			ServiceLocator.assertion().assertNotNull(_connection, "The connection for " + name + " cannot be got.");

			try
			{
				_statement = _connection.prepareStatement(sql);
				_sql = sql;
			}
			catch (Exception e)
			{
				ServiceLocator.except().rt(e, new CtxException.Context("SQLException", 
					e.getMessage() + ":" + sql));
			}

			// Catches the case where the exception service returns without throwing and the
			// statement stays null.
			ServiceLocator.assertion().assertNotNull(_statement, "The statement " + sql + " cannot be prepared.");
		}
		catch (CtxException e)
		{
			close();
			throw e;
		}
	}

	/**
	 * Runs with whatever parameters are already bound and wraps the affected-row count.
	 */
	public DBActionResult update() throws CtxException
	{
		try
		{
			int cnt = _statement.executeUpdate();
			return new DBUpdateResult(true, cnt);	
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				"The statement " + _sql + " cannot be executed."));
		}

		// Reached only if the exception service's rt call returns instead of throwing.
		return new DBUpdateResult(false, 0);
	}

	/**
	 * JDBC parameter indexes start at 1, so array slot i binds to index i+1; null entries are
	 * bound as SQL NULL, and a null array binds nothing.
	 */
	private void bindParameters(Object []params) throws CtxException
	{
		try
		{
			for (int i = 0; (params != null && i < params.length); i++)
			{
				if (params[i] == null)
				{
					_statement.setNull(i + 1, java.sql.Types.NULL);
				}
				else
				{
					_statement.setObject(i + 1, params[i]);
				}
			}
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				"Binding of parameters has a problem for: " + _sql));
		}
	}

	/**
	 * Parameters left from a previous run are cleared first, so a shorter or null array does not
	 * reuse old values.
	 */
	public DBActionResult update(Object []params) throws CtxException
	{
		try
		{
			_statement.clearParameters();
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				"Clear Parameters: " + e.getMessage()));
		}

		bindParameters(params);

		return update();
	}

	/**
	 * The ResultSet stays tied to this statement, so the action must not be closed while the
	 * returned rows are still being read.
	 */
	public DBActionResult query(Object []params) throws CtxException
	{
		try
		{
			_statement.clearParameters();
			bindParameters(params);
			ResultSet results = _statement.executeQuery();
			return new DBQueryResult(true, results);
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				e.getMessage() + " executing " + _sql));
		}
		return new DBActionResult(false);
	}

	public void execute() throws CtxException 
	{
		try {
			_statement.execute();
		} catch (Exception e) {
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				e.getMessage() + " executing " + _sql));

		}
	}

	/**
	 * Both fields are checked for null because the constructor may call this after only a partial
	 * setup.
	 */
	public void close() throws CtxException
	{
		try
		{
			if (_statement != null) _statement.close();
			if (_dbConnection != null)
			{
				_dbConnection.pool().unlockone(_dbConnection);
			}
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, 
				new CtxException.Context("SQLException", e.getMessage()));
		}
	}
}
