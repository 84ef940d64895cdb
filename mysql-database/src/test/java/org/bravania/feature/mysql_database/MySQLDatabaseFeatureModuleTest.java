/*
 * Checks against a real MySQL server that prepareDatabase through the "mysql" implementation
 * empties the tables of the test database. It first makes sure two tables exist and holds at least
 * one row each, then runs the operation and counts the rows of both tables on its own connection.
 * The server named by the environment must be reachable.
 */
package org.bravania.feature.mysql_database;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bravania.feature.database.DatabaseConnection;
import org.bravania.feature.database.DatabaseFeatureModule;
import org.bravania.feature.database.DatabaseImplementation;
import org.junit.Test;

public class MySQLDatabaseFeatureModuleTest {

	// The test database, from the environment, with the defaults that .ci/mariadb creates.
	private final DatabaseConnection databaseConnection = new DatabaseConnection(
			System.getenv().getOrDefault("ETL_DB_SERVER", "localhost"), System.getenv().getOrDefault("ETL_DB_NAME", "etl"),
			System.getenv().getOrDefault("ETL_DB_USER", "etl"), System.getenv().getOrDefault("ETL_DB_PASSWORD", "etl"));

	@Test
	public void prepareDatabaseEmptiesTheTablesOfTheTestDatabase() throws Exception {
		try (Connection conn = DriverManager.getConnection(
				"jdbc:mysql://" + databaseConnection.getServerName() + "/" + databaseConnection.getDatabaseName(null),
				databaseConnection.getUserName(), databaseConnection.getPassword())) {
			for (String table : new String[] {"customers", "orders"}) {
				// IF NOT EXISTS lets reruns reuse the tables; each run inserts one more row, so
				// each table holds at least one row before the prepare.
				conn.createStatement().execute("CREATE TABLE IF NOT EXISTS " + table + " (id INT, name VARCHAR(20))");
				PreparedStatement insert = conn.prepareStatement("INSERT INTO " + table + " VALUES (?, ?)");
				insert.setInt(1, 1);
				insert.setString(2, "first");
				insert.executeUpdate();
			}

			// The injector has no bindings of its own; the module registers "mysql" with the
			// DatabaseFeatureModule it gets, so the lookup below finds it only if the injector
			// returns that same instance.
			Injector injector = Guice.createInjector();
			MySQLDatabaseFeatureModule module = injector.getInstance(MySQLDatabaseFeatureModule.class);
			module.initialize(injector);
			injector.getInstance(DatabaseFeatureModule.class).getDatabaseImplementation("mysql").processOperation(
					DatabaseImplementation.operation.prepareDatabase,
					() -> new DatabaseImplementation.PrepareRequest(databaseConnection, null));
			// Disposed before counting; the count below runs on the test's own connection, which
			// stays open.
			module.dispose();

			ResultSet rs = conn.createStatement().executeQuery(
					"SELECT (SELECT COUNT(*) FROM customers) + (SELECT COUNT(*) FROM orders)");
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
	}
}
