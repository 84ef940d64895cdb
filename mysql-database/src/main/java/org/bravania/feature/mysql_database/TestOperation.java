/*
 * Holds two string settings of a test operation, useful-module and option, each paired with a JSON
 * key name constant.
 */
package org.bravania.feature.mysql_database;

public class TestOperation {

	public static final String USEFULMODULE_JSON_NAME = "useful-module";

	private String usefulModule;

	public String getUsefulModule() {
		return usefulModule;
	}

	public static final String OPTION_JSON_NAME = "option";

	private String option;

	public String getOption() {
		return option;
	}

}
