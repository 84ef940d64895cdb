// Stand-in for the host framework's BaseDatabaseImplemenation: opens and keeps one JDBC connection per connection and mode.
package org.bravania.feature.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public abstract class BaseDatabaseImplemenation implements DatabaseImplementation
{
	private final Map<List<Object>, Connection> connections = new HashMap<>();

	protected abstract String getJdbcUrl(DatabaseConnection dc, String mode, int id);

	protected abstract Class getJdbcDriverClass();

	protected Connection getConnection(DatabaseConnection dc, String mode) throws Exception
	{
		List<Object> key = Arrays.asList(dc, mode);
		if(!connections.containsKey(key))
		{
			Properties properties = new Properties();
			properties.setProperty("user", dc.getUserName());
			properties.setProperty("password", dc.getPassword());
			Driver driver = (Driver) getJdbcDriverClass().getDeclaredConstructor().newInstance();
			connections.put(key, driver.connect(getJdbcUrl(dc, mode, 0), properties));
		}
		return connections.get(key);
	}

	public void dispose()
	{
		for(Connection connection: connections.values())
		{
			try
			{
				connection.close();
			}
			catch(SQLException e)
			{
				// closing is best effort
			}
		}
		connections.clear();
	}
}
