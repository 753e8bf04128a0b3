/*
 * Creates databases and tables from typed DBActionParams passed in by the caller.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import org.zallalix.utilities.exception.CtxException;

public interface DBAdmin
{
	public void createDatabase(DBActionParams params) throws CtxException;
	public void createTable(DBActionParams params) throws CtxException;
}
