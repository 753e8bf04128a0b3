/*
 * Update result that carries the affected-row count and assertions on that count.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

public class DBUpdateResult extends DBActionResult
{
	private int _updated = -1;

	public DBUpdateResult(boolean success, int updated)
	{
		super(success);
		_updated = updated;
	}

	public int getUpdatedCount()
	{
		return _updated;
	}

	/**
	 * A zero count fails this check, so an update that matches no rows is treated as an error.
	 */
	public void assertUpdatedAtleastOne() throws CtxException
	{
		ServiceLocator.assertion().assertTrue(_updated > 0, "Error updating");
	}

	/**
	 * Passes when at least cnt rows changed, so more than cnt also passes.
	 */
	public void assertUpdatedRow(int cnt) throws CtxException
	{
		ServiceLocator.assertion().assertTrue(_updated >= cnt, "Error updating");
	}
}
