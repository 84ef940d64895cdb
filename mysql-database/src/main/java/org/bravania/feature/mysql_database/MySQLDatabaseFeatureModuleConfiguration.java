/*
 * Holds one configuration string, useful-module, together with its JSON key name.
 */
package org.bravania.feature.mysql_database;

public class MySQLDatabaseFeatureModuleConfiguration {

	public static final String USEFULMODULE_JSON_NAME = "useful-module";

	private String usefulModule;

	public String getUsefulModule() {
		return usefulModule;
	}

}
