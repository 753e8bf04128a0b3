/*
 * Connection settings for one named pool, including the driver class to load and the credentials
 * DBConnection checks before connecting.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import org.zallalix.smart.d2cache.store.StoreConfig;

public interface DBRepoConfig extends StoreConfig
{
	public String getDriverClass();
	public String getName();
	public String getServer();
	public int getPort();
	public String getDatabase();
	public String getUser();
	public String getPassword();

	public String getURL();
}
