/*
 * Parameters for an admin or data action, tagged with one action kind.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

public interface DBActionParams
{
	public enum dbaction {createdb, createtable, select, insert, update, deleterow, droptable, dropdb};
	public dbaction getAction();
}
