/*
 * Checks the database helper against a PostgreSQL pool named default. The tests cover connection
 * pooling, table create and drop through DBTableAccessor, named parameters in DBAccessor,
 * connection release on rollback, and SQL built by an AbstractDBAdmin subclass. Names carry a
 * nanoTime suffix, and results are read back from the server's catalogs.
 */
package org.zallalix.smart.d2cache.store.repository.db.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.junit.Test;
import org.zallalix.smart.d2cache.store.repository.db.params.CreateDBParams;
import org.zallalix.smart.d2cache.store.repository.db.params.CreateTable;
import org.zallalix.utilities.exception.CtxException;

public class DBHelperTest {

	private static final String POOL = "default";
	/**
	 * Sorting by column_name makes the expected lists alphabetical rather than in declaration
	 * order, e.g. active, age, born_on.
	 */
	private static final String COLUMNS = "SELECT column_name FROM information_schema.columns WHERE table_name = ? ORDER BY column_name";

	/**
	 * Supplies only the SQL text; the last test expects AbstractDBAdmin to run it and to check the
	 * params kind.
	 */
	private static class PostgresAdmin extends AbstractDBAdmin {
		protected String getDBCreateSQL(CreateDBParams params) {
			return "CREATE DATABASE " + params.getDatabase();
		}

		protected String getTableCreateSQL(CreateTable table) {
			StringJoiner sql = new StringJoiner(", ", "CREATE TABLE " + table.getTableName() + " (", ")");
			// For example id as String.class and founded as Date.class give CREATE TABLE
			// company_<n> (id VARCHAR, founded TIMESTAMP), in the map's iteration order.
			table.getColumns().forEach((name, type) -> sql.add(name + " " + TypeMapping.getTypeString(type)));
			return sql.toString();
		}
	}

	private static String unique(String name) {
		// Base names are lowercase because PostgreSQL folds unquoted identifiers to lowercase, and
		// the catalog lookups compare exact names.
		return name + "_" + System.nanoTime();
	}

	/**
	 * Flattens the rows in order, so rows (1, Ann) and (2, Bob) give [1, Ann, 2, Bob].
	 */
	private static List<Object> values(DBQueryResult result) {
		List<Object> values = new ArrayList<Object>();
		for (Object[] row : result) {
			values.addAll(Arrays.asList(row));
		}
		return values;
	}

	private static List<Object> query(String sql, Object value) throws CtxException {
		DBAccessor accessor = new DBAccessor(POOL, sql, new String[] {"value"});
		accessor.addParameter("value", value);
		try {
			return values(accessor.query());
		} finally {
			accessor.close();
		}
	}

	private static void execute(String sql) throws CtxException {
		DBAction action = new DBAction(POOL, sql);
		action.execute();
		action.close();
	}

	@Test
	public void testPooledConnection() throws Exception {
		DBConnection connection = DBConnectionPool.getDBConnection();
		connection.getConnection();
		connection.pool().unlockone(connection);

		// The action is expected to borrow this connection and give it back on close, so the next
		// lookup returns the same object.
		new DBAction(POOL, "SELECT 1").close();
		assertSame(connection, DBConnectionPool.getDBConnection(POOL));
		// With the JDBC connection closed underneath, a new action must fail, yet the pool must
		// still hand out this same object afterwards.
		connection.getConnection().close();
		connection.pool().unlockone(connection);
		assertThrows(CtxException.class, () -> new DBAction(POOL, "SELECT 1"));
		assertSame(connection, DBConnectionPool.getDBConnection(POOL));

		CtxException e = assertThrows(CtxException.class, () -> DBConnectionPool.getDBConnection("unknown"));
		assertEquals("Cannot find the pool specified", e.getMessage());
	}

	@Test
	public void testTableCreateAndDrop() throws Exception {
		String name = unique("contact");
		DBTableAccessor address = new DBTableAccessor(POOL, name + "_address");
		address.addColumn("id", String.class, 50);
		address.addColumn("street", String.class);
		DBTableAccessor table = new DBTableAccessor(POOL, name);
		// The expected columns show the name conversion: the part up to the slash is dropped and
		// camelCase becomes snake_case. This column becomes id, the only key column, and firstName
		// becomes first_name.
		table.addColumn("___smart_legend___/_id", String.class, 50);
		table.addColumn("firstName", String.class, 30, false, false);
		table.addColumn("age", Integer.class);
		table.addColumn("visits", long.class);
		table.addColumn("active", Boolean.class);
		table.addColumn("score", double.class);
		table.addColumn("bornOn", Date.class);
		// Creating the main table also creates the address table, and dropping it removes both, as
		// the column queries on both names show.
		table.addTableColumn("homeAddress", address);

		table.create();
		table.close();
		address.close();
		assertEquals(Arrays.asList("active", "age", "born_on", "first_name", "home_address", "id", "score", "visits"),
			query(COLUMNS, name));
		assertEquals(Arrays.asList("id"), query("SELECT column_name FROM information_schema.key_column_usage WHERE table_name = ?", name));
		assertEquals(Arrays.asList("id", "street"), query(COLUMNS, name + "_address"));

		table.drop();
		table.close();
		address.close();
		// A dropped table has no rows in information_schema.columns, so a zero sum shows both
		// tables are gone.
		assertEquals(0, query(COLUMNS, name).size() + query(COLUMNS, name + "_address").size());
	}

	@Test
	public void testColumnErrors() throws Exception {
		DBTableAccessor table = new DBTableAccessor(POOL, unique("contact"));
		table.addColumn("firstName", String.class);
		assertThrows(CtxException.class, () -> table.addColumn("firstName", String.class));
		// Object.class has no TypeMapping entry, so the column is rejected as soon as it is
		// declared, before any SQL runs.
		CtxException e = assertThrows(CtxException.class, () -> table.addColumn("photo", Object.class));
		assertEquals("Cannot find type for class: class java.lang.Object", e.getMessage());
	}

	@Test
	public void testParametersInsertAndQuery() throws Exception {
		String name = unique("person");
		execute("CREATE TABLE " + name + " (id VARCHAR(10) PRIMARY KEY, first_name VARCHAR(30))");
		// Names follow placeholder order: id fills the first ? and firstName the second.
		DBAccessor insert = new DBAccessor(POOL, "INSERT INTO " + name + " (id, first_name) VALUES (?, ?)",
			new String[] {"id", "firstName"});
		insert.addParameter("id", "1");
		insert.addParameter("firstName", "Ann");
		// The select below expects two rows, so naming id again after every name is set starts a
		// second row of values.
		insert.addParameter("id", "2");
		insert.addParameter("firstName", "Bob");
		insert.commit();

		DBAccessor select = new DBAccessor(POOL, "SELECT id, first_name FROM " + name + " ORDER BY id", null);
		DBQueryResult result = select.query();
		assertEquals(Arrays.asList("1", "Ann", "2", "Bob"), values(result));
		assertArrayEquals(new String[] {"id", "first_name"}, result.getAliases());
		select.close();

		DBAccessor update = new DBAccessor(POOL, "UPDATE " + name + " SET first_name = ? WHERE id = ?",
			new String[] {"firstName", "id"});
		update.addParameter("firstName", "Cid");
		// No row has id 3, so the update touches nothing, and commit is expected to throw "Error
		// updating" rather than pass.
		update.addParameter("id", "3");
		CtxException e = assertThrows(CtxException.class, update::commit);
		assertEquals("Error updating", e.getMessage());
		execute("DROP TABLE " + name);
	}

	@Test
	public void testRollbackReleasesConnection() throws Exception {
		// pg_backend_pid gives the server process of the session. Equal results mean rollback gave
		// the connection back and the second call reused it.
		assertEquals(backendPid(), backendPid());
	}

	private static Object backendPid() throws CtxException {
		DBAccessor accessor = new DBAccessor(POOL, "SELECT pg_backend_pid()", null);
		List<Object> pid = values(accessor.query());
		accessor.rollback();
		return pid;
	}

	@Test
	public void testAdminCreatesDatabaseAndTable() throws Exception {
		PostgresAdmin admin = new PostgresAdmin();
		String database = unique("store");
		admin.createDatabase(new CreateDBParams(POOL, database));
		assertEquals(Arrays.asList(database), query("SELECT datname FROM pg_database WHERE datname = ?", database));
		execute("DROP DATABASE " + database);

		String name = unique("company");
		Map<String, Class> columns = new LinkedHashMap<String, Class>();
		columns.put("id", String.class);
		columns.put("founded", Date.class);
		admin.createTable(new CreateTable(POOL, name, columns));
		assertEquals(Arrays.asList("founded", "id"), query(COLUMNS, name));
		execute("DROP TABLE " + name);

		// Each admin method must reject params made for the other action.
		assertThrows(CtxException.class, () -> admin.createDatabase(new CreateTable(POOL, name, columns)));
		assertThrows(CtxException.class, () -> admin.createTable(new CreateDBParams(POOL, database)));
	}
}
