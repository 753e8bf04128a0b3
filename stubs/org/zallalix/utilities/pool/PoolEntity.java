package org.zallalix.utilities.pool;

// Stand-in for the maker's utilities library: an entity of a pool, linked to the next free one.
public interface PoolEntity
{
	public PoolEntity nextEntity();
	public void setNextEntity(PoolEntity entity);
	public Pool pool();
	public void storePool(Pool pool);
}
