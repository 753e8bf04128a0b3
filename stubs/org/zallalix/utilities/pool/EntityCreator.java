package org.zallalix.utilities.pool;

import org.zallalix.utilities.exception.CtxException;

// Stand-in for the maker's utilities library: makes the entities of a pool.
public interface EntityCreator
{
	public PoolEntity newEntity() throws CtxException;
}
