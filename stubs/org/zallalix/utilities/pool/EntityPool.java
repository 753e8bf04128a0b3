package org.zallalix.utilities.pool;

import org.zallalix.utilities.exception.CtxException;

// Stand-in for the maker's utilities library: a pool that reuses the entities given back to it.
public class EntityPool implements Pool
{
	private EntityCreator _creator;
	private PoolEntity _free;

	public EntityPool(EntityCreator creator)
	{
		_creator = creator;
	}

	public synchronized PoolEntity lockone() throws CtxException
	{
		if (_free == null)
		{
			return _creator.newEntity();
		}

		PoolEntity entity = _free;
		_free = entity.nextEntity();
		entity.setNextEntity(null);
		return entity;
	}

	public synchronized void unlockone(PoolEntity entity)
	{
		entity.setNextEntity(_free);
		_free = entity;
	}
}
