/*
 * Application singleton that maps pool names to connection pools. On construction it reads
 * jdbc.cfg from the classpath as YAML into a list of repository configs and keeps one
 * DBConnectionCreator per config name. getDBConnection finds the singleton by name, creates the
 * EntityPool for a name on its first request, locks one DBConnection from it and records the pool
 * on the connection so the caller can unlock it later. Pools live in a static map shared by every
 * instance, and a name with no config fails an assertion.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.zallalix.utilities.config.Format;
import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.objservices.ObjectServiceLocator;
import org.zallalix.utilities.pool.EntityCreator;
import org.zallalix.utilities.pool.EntityPool;
import org.zallalix.utilities.pool.Pool;
import org.zallalix.utilities.pool.PoolEntity;
import org.zallalix.utilities.services.ServiceLocator;
import org.zallalix.utilities.utils.ApplicationSingleton;

public class DBConnectionPool extends ApplicationSingleton
{
	private final static String CONNECTIONNAME = "org.zallalix.smart.d2cache.store.repository.db.helper.DBConnectionPool";
	private final static String DEFAULT = "default";
	private final static String DEFAULT_CFG = "jdbc";

	/**
	 * setSingleInstance keeps the first object it gets and ignores later calls.
	 */
	private static DBConnectionPool SINGLE_INSTANCE = null;
	protected static void setSingleInstance(Object obj)
	{
		if (SINGLE_INSTANCE == null)
		{
			SINGLE_INSTANCE = (DBConnectionPool)obj;
		}
	}
	protected static Object getSingleInstance() {return SINGLE_INSTANCE;}

	private static final Map<String, Pool> DBPOOLS = new ConcurrentHashMap<String, Pool>();

	/**
	 * Factory the EntityPool uses to build a new DBConnection from one config each time the pool
	 * needs another entity.
	 */
	public class DBConnectionCreator implements EntityCreator
	{
		private DBRepoConfig _config;

		private DBConnectionCreator(DBRepoConfig cfg)
		{
			_config = cfg;
		}

		public PoolEntity newEntity() throws CtxException
		{
			return new DBConnection(_config);
		}
	}

	private Map<String, DBConnectionCreator> _configs;

	private DBConnectionPool() throws CtxException
	{
		this(DEFAULT_CFG);
	}

	private DBConnectionPool(String cfg) throws CtxException
	{
		_configs = new HashMap<String, DBConnectionCreator>();
		DBRepoConfig[] cfgs = readConfigs(cfg);
		setupConfigs(cfgs);
	}

	/**
	 * Target type for mapping the YAML values; its configs list is filled from the config file,
	 * not by code here.
	 */
	@SuppressWarnings("unused")
	private class DBConfig implements Serializable {
		private List<DefaultDBConfig> configs;
	}

	/**
	 * The default name "jdbc" resolves to the resource jdbc.cfg; returns null when the file has no
	 * configs list, and setupConfigs then rejects that.
	 */
	private DBRepoConfig[] readConfigs(String cfg) throws CtxException
	{
		String file = cfg + ".cfg";
		InputStream stream = getClass().getClassLoader().getResourceAsStream(file);
		ServiceLocator.assertion().assertNotNull(stream, "Cannot find the database configuration file.");

		Format fmt = ObjectServiceLocator.config().readYMLConfig(stream);
		Map values = fmt.allValues();
		DBConfig conf = (DBConfig)ObjectServiceLocator.convert().mapToObject(DBConfig.class, values);
		if (conf.configs != null) {
			return conf.configs.toArray(new DBRepoConfig[0]);
		}
		return null;
	}

	/**
	 * Requires at least one config; a name already in the static DBPOOLS map fails the assertion.
	 */
	private void setupConfigs(DBRepoConfig []configs) throws CtxException
	{
		ServiceLocator.assertion().assertNotNull(configs,
				"Need to provide a db configuration");
		ServiceLocator.assertion().assertTrue(configs.length > 0,
				"Need to provide atleast one db configuration");
		for (int i = 0; i < configs.length; i++)
		{
			DBRepoConfig cfg = configs[i];
			ServiceLocator.assertion().assertFalse(DBPOOLS.containsKey(cfg.getName()),
					"Cannot have two pools with same name.");
			_configs.put(cfg.getName(), new DBConnectionCreator(cfg));
		}
	}

	/**
	 * The pool is taken from the map again after creation so both paths use the stored instance;
	 * storePool ties the locked connection to its pool for DBAction.close.
	 */
	private DBConnection getConnection(String name) throws CtxException
	{
		ServiceLocator.assertion().assertTrue(_configs.containsKey(name), "Cannot find the pool specified");

		Pool p = DBPOOLS.get(name);
		if (p == null)
		{
			DBPOOLS.put(name, new EntityPool(_configs.get(name)));
		}
		p = DBPOOLS.get(name);
		DBConnection ret = (DBConnection)p.lockone();
		ret.storePool(p);
		return ret;
	}

	public static DBConnection getDBConnection(String name) throws CtxException
	{
		DBConnectionPool dbp = (DBConnectionPool)ApplicationSingleton.getAppInstance(CONNECTIONNAME);
		return dbp.getConnection(name);
	}

	/**
	 * Uses the pool named "default", so the config file needs an entry with that name for this
	 * call to succeed.
	 */
	public static DBConnection getDBConnection() throws CtxException
	{
		return getDBConnection(DEFAULT);
	}

}
