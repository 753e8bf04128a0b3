/*
 * Pool entry that holds one JDBC connection for a DBRepoConfig. The first instance created loads
 * its configured driver class once for the whole process. The connection opens lazily on the first
 * getConnection call and is reused after that. The pool and next-entity fields hold the links the
 * PoolEntity contract asks for, and DBConnectionPool sets the pool with storePool after each lock.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.sql.Connection;
import java.sql.DriverManager;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.pool.Pool;
import org.zallalix.utilities.pool.PoolEntity;
import org.zallalix.utilities.services.ServiceLocator;

public class DBConnection implements PoolEntity
{
	private DBRepoConfig _config;
	private Pool _pool;
	private PoolEntity _nextEntity;
	private Connection _jdbcConnection;

	/**
	 * Process-wide flag; once it is true, later instances skip loading a driver class, even one
	 * from a different config.
	 */
	private static Boolean _registered = new Boolean(false);

	public DBConnection(DBRepoConfig cfg) throws CtxException
	{
		_config = cfg;
		try
		{
			if (!_registered)
			{
				synchronized(_registered)
				{
					if (!_registered)
					{
						Class.forName(_config.getDriverClass());
						_registered = Boolean.TRUE;
					}
				}
			}
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, new CtxException.Context("Register Problem", e.getMessage()));
		}
	}

	/**
	 * Opens only when no connection is cached yet; URL, user and password must all be non-null, or
	 * an assertion fails before any connect attempt.
	 */
	public Connection getConnection() throws CtxException
	{
		if (_jdbcConnection == null)
		{
			ServiceLocator.assertion().assertNotNull(_config,
				 "Please configure a database.");
			String url = _config.getURL();
			ServiceLocator.assertion().assertNotNull(url,
				 "The url provided for connection is wrong.");
			String user = _config.getUser();
			ServiceLocator.assertion().assertNotNull(user,
				 "The user/password provided for connection is wrong.");
			String passwd = _config.getPassword();
			ServiceLocator.assertion().assertNotNull(passwd,
				 "The user/password provided for connection is wrong.");
	
			try
			{
				_jdbcConnection = DriverManager.getConnection(url, user, passwd);
			}
			catch (Exception e)
			{
				ServiceLocator.except().rt(e, new CtxException.Context("Connect", e.getMessage()));
			}
		}

		return _jdbcConnection;
	}

	public PoolEntity nextEntity() {
		return _nextEntity;
	}

	public void setNextEntity(PoolEntity entity) {
		_nextEntity = entity;
	}

	public Pool pool() {
		return _pool;
	}

	/**
	 * DBAction.close reads this value to unlock the connection back into its pool.
	 */
	public void storePool(Pool pool) {
		_pool = pool;
	}
}
