/*
 * Registers a MySQL implementation with the database feature. The injected DatabaseFeatureModule
 * must be set before initialize, which builds the implementation through postCreate and adds it
 * there. dispose releases that same instance, so it needs initialize to have run. The feature
 * declares "database" as its prerequisite.
 */
package org.bravania.feature.mysql_database;

import com.google.inject.Injector;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.bravania.feature.AbstractFeature;
import org.bravania.feature.FeatureModule;
import org.bravania.feature.database.DatabaseFeatureModule;

@FeatureModule
public class MySQLDatabaseFeatureModule extends AbstractFeature {

	private DatabaseFeatureModule databaseFeatureModule;
	private MySQLDatabaseImplementation mySQLDatabaseImplementation;

	private final static List<String> prerequisites = Arrays.asList("database");

	@Inject
	public void setDatabaseFeatureModule(DatabaseFeatureModule module) {
		this.databaseFeatureModule = module;
	}

	@Override
	public void dispose() {
		// Throws NullPointerException if initialize never ran, because the implementation is only
		// created there.
		mySQLDatabaseImplementation.dispose();
	}

	@Override
	public List<String> getPrerequisites() {
		return prerequisites;
	}

	@Override
	public String getFeatureName() {
		return "mysql-database";
	}

	@Override
	public void initialize(Injector inj) {
		mySQLDatabaseImplementation = (MySQLDatabaseImplementation) this
				.postCreate(new MySQLDatabaseImplementation());
		this.databaseFeatureModule
				.addDatabaseImplementation(mySQLDatabaseImplementation);
	}

}
