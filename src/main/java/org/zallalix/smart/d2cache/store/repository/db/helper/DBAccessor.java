/*
 * Queues named parameter values and runs one prepared statement on a pooled connection. Values are
 * grouped by name, and row i of every name forms the i-th parameter set. commit then runs one
 * update per set and query uses only the first set. The DBAction is made in setupSQL, so a
 * subclass using the name-only constructor must call setupSQL before query, commit or close.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zallalix.utilities.exception.CtxException;

public class DBAccessor
{
	private String _dbName;
	private String _sqlToExecute;
	protected DBAction _sqlAction;
	private String[] _paramSequence;
	private Map<String, List<Object>> _parameters;
	/**
	 * Length of the longest value list added so far, which is the number of updates commit will
	 * run.
	 */
	private int _setCount;

	/**
	 * Leaves the statement unset so a subclass can build its SQL later and pass it to setupSQL.
	 */
	protected DBAccessor(String name) throws CtxException
	{
		_dbName = name;
	}

	public DBAccessor(String name, String sql, 
		String[] sequence) throws CtxException
	{
		_dbName = name;
		setupSQL(sql, sequence);
	}

	/**
	 * Each call borrows a new connection through DBAction and drops all queued parameters.
	 */
	protected void setupSQL(String sql, String[] sequence) throws CtxException
	{
		_sqlToExecute = sql;
		_sqlAction = new DBAction(_dbName, sql);
		_paramSequence = sequence;
		_parameters = new HashMap<String, List<Object>>();
		_setCount = 0;
	}

	/**
	 * Example: with sequence {"a","b"}, adding a=1, a=2, b=3 gives two sets, [1,3] and [2,null],
	 * and _setCount becomes 2.
	 */
	public void addParameter(String name, Object value)
	{
		List<Object> vals = _parameters.get(name);
		if (vals == null)
		{
			vals = new ArrayList<Object>();
		}

		vals.add(value);
		_parameters.put(name, vals);
		if (vals.size() > _setCount)
		{
			_setCount = vals.size();
		}
	}

	/**
	 * Builds one positional array in _paramSequence order, using null for any name with fewer than
	 * ind+1 values; returns null when there is no sequence, so nothing gets bound.
	 */
	private Object[] getNextParamSet(int ind) throws CtxException
	{
		Object []ret = null;
		if (_paramSequence != null)
		{
			ret = new Object[_paramSequence.length]; 
		}

		for (int i = 0; (_paramSequence != null && i < _paramSequence.length); i++)
		{
			List<Object> vals = _parameters.get(_paramSequence[i]);
			if (vals != null && vals.size() > ind)
			{
				ret[i] = vals.get(ind);
			}
			else
			{
				ret[i] = null;
			}
		}

		return ret;
	}

	/**
	 * Binds only set 0; values added after the first for a name are ignored here.
	 */
	public DBQueryResult query() throws CtxException
	{
		Object[] parms = getNextParamSet(0);
		return (DBQueryResult) _sqlAction.query(parms);
	}

	/**
	 * Each update must touch at least one row or the assertion fails, and the finally block
	 * releases the connection whether or not this succeeds.
	 */
	public void commit() throws CtxException
	{
		try
		{
			// With no parameters added, the statement runs exactly once with nothing bound.
			if (_setCount <= 0)
			{
				DBUpdateResult result = (DBUpdateResult) _sqlAction.update(null);
				result.assertUpdatedAtleastOne();
			}
			else
			{
				for (int i = 0; i < _setCount; i++)
				{
					Object[] parms = getNextParamSet(i);
					DBUpdateResult result = (DBUpdateResult) _sqlAction.update(parms);
					result.assertUpdatedAtleastOne();
				}
			}
		}
		finally
		{
			close();
		}
	}

	/**
	 * Nothing runs before commit, so discarding queued values only needs the statement and
	 * connection released.
	 */
	public void rollback() throws CtxException
	{
		close();
	}

	public void close() throws CtxException
	{
		_sqlAction.close();
	}
}
