// Stand-in for the host framework's DatabaseImplementation: what a database feature offers the database feature.
package org.bravania.feature.database;

import org.bravania.parser.ETLTestValueObject;

public interface DatabaseImplementation
{
	enum operation
	{
		prepareDatabase
	}

	enum database_state
	{
		fail
	}

	enum data_format
	{
	}

	interface OperationRequest
	{
		PrepareRequest getPrepareRequest();
	}

	class PrepareRequest
	{
		private final DatabaseConnection connection;
		private final String mode;

		public PrepareRequest(DatabaseConnection connection, String mode)
		{
			this.connection = connection;
			this.mode = mode;
		}

		public DatabaseConnection getConnection()
		{
			return connection;
		}

		public String getMode()
		{
			return mode;
		}
	}

	String getImplementationId();

	Object processOperation(operation op, OperationRequest request) throws UnsupportedOperationException;

	data_format getDataFormatForExtract(ETLTestValueObject operands);

	database_state getDatabaseState(DatabaseConnection databaseConnection, String mode);

	String getDefaultSchema(DatabaseConnection databaseConnection, String mode);
}
