/*
 * Result that records only whether a database action succeeded.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

public class DBActionResult
{
	private boolean success;
	public DBActionResult(boolean success)
	{
		this.success = success;
	}

	public boolean hasSucceeded()
	{
		return success;
	}

}
