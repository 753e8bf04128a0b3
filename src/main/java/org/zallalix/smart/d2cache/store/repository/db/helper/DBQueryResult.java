/*
 * Wraps a JDBC ResultSet as an iterable of rows. The constructor reads the column count and column
 * names from the metadata once. Each row comes back as an Object array in column order. The
 * iterator moves the cursor forward in hasNext and reads the current row in next, so hasNext must
 * be called exactly once before each next. close frees only the ResultSet; the statement and
 * connection stay with the DBAction that made it.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Iterator;

import org.zallalix.utilities.exception.CtxException;
import org.zallalix.utilities.services.ServiceLocator;

public class DBQueryResult extends DBActionResult implements Iterable<Object[]>
{
	private ResultSet _results;
	private int _columns;
	private String[] _aliases;

	public DBQueryResult(boolean success, ResultSet res) throws CtxException
	{
		super(success);

		ServiceLocator.assertion().assertNotNull(res, "Not a query result.");
		_results = res;

		try 
		{
			ResultSetMetaData metadata = _results.getMetaData();
			_columns = metadata.getColumnCount();
			System.out.println("Got Column count: " + _columns);
			_aliases = new String[_columns];
			for (int i = 1; i <= _columns; i++)
			{
				_aliases[i -1] = metadata.getColumnName(i);
			}
		} catch (Exception e) {
			// Frees the ResultSet before reporting, since a caller gets no object it could close.
			close();
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				e.getMessage()));
		}
	}

	/**
	 * ResultSet columns are 1-based, so column i is stored in slot i-1.
	 */
	private Object[] getCurrentData() throws CtxException
	{
		try 
		{
			Object[] ret = new Object[_columns];
			for (int i = 1; i <= _columns; i++)
			{
				ret[i -1] = _results.getObject(i);
			}
			return ret;			
		} catch (Exception e) {
			ServiceLocator.except().rt(e, new CtxException.Context("SQLException",
				e.getMessage()));
		}

		return new Object[0];
	}

	public class ResultIterator implements Iterator<Object[]>
	{
		@Override
		public boolean hasNext() {
			// Each call moves the cursor one row, so calling it twice in a row skips a row.
			try {
				return _results.next();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}

		@Override
		public Object[] next() {
			try {
				return getCurrentData();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}

		@Override
		public void remove() {
			throw new RuntimeException();
		}
	}

	@Override
	public Iterator<Object[]> iterator() {
		return new ResultIterator();
	}

	public void close() throws CtxException
	{
		try
		{
			_results.close();
		}
		catch (Exception e)
		{
			ServiceLocator.except().rt(e, 
				new CtxException.Context("SQLException", e.getMessage()));
		}
	}

	/**
	 * Column names from the metadata, in the same order as the values in each row array.
	 */
	public String[] getAliases()
	{
		return _aliases;
	}
}
