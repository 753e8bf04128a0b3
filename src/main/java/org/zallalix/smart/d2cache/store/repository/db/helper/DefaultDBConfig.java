/*
 * Holds the connection settings of a database pool, which are read through getters only, and
 * builds a PostgreSQL JDBC URL from them.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

public class DefaultDBConfig implements DBRepoConfig
{
	private String driverClass;
	private String name;
	private String server;
	private int port;
	private String database;
	private String user;
	private String password;

	public String getDriverClass()
	{
		return driverClass;
	}

	public String getName()
	{
		return name;
	}

	public String getServer()
	{
		return server;
	}

	public int getPort()
	{
		return port;
	}

	public String getDatabase()
	{
		return database;
	}

	public String getUser()
	{
		return user;
	}

	public String getPassword()
	{
		return password;
	}

	public String getURL()
	{
		return "jdbc:postgresql://" + server + ":" + port + "/" + database;
	}
}
