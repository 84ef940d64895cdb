// Stand-in for the host framework's database feature: keeps the database implementations by id.
package org.bravania.feature.database;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import org.bravania.feature.AbstractFeature;

@Singleton
public class DatabaseFeatureModule extends AbstractFeature
{
	private final Map<String, DatabaseImplementation> databaseImplementations = new HashMap<>();

	@Override
	public String getFeatureName()
	{
		return "database";
	}

	public void addDatabaseImplementation(DatabaseImplementation implementation)
	{
		databaseImplementations.put(implementation.getImplementationId(), implementation);
	}

	public DatabaseImplementation getDatabaseImplementation(String implementationId)
	{
		return databaseImplementations.get(implementationId);
	}
}
