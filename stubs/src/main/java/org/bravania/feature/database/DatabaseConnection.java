// Stand-in for the host framework's DatabaseConnection: one server and database, with the same database for every mode.
package org.bravania.feature.database;

public class DatabaseConnection
{
	private final String serverName;
	private final String databaseName;
	private final String userName;
	private final String password;

	public DatabaseConnection(String serverName, String databaseName, String userName, String password)
	{
		this.serverName = serverName;
		this.databaseName = databaseName;
		this.userName = userName;
		this.password = password;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getDatabaseName(String mode)
	{
		return databaseName;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}
}
