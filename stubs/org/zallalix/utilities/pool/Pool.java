package org.zallalix.utilities.pool;

import org.zallalix.utilities.exception.CtxException;

// Stand-in for the maker's utilities library: a pool that hands out entities and takes them back.
public interface Pool
{
	public PoolEntity lockone() throws CtxException;
	public void unlockone(PoolEntity entity);
}
