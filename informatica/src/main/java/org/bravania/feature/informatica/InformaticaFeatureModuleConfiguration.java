/*
 * Holds a default domain name and a raw domains map, each with its JSON key constant; only getters
 * exist, so nothing here sets them.
 */
package org.bravania.feature.informatica;

import java.util.Map;

public class InformaticaFeatureModuleConfiguration
{
	public final static String DEFAULTDOMAIN_JSON_NAME = "default-domain";
	private String defaultDomain;

	public final static String DOMAINS_JSON_NAME = "domains";
	private Map domains;

	public String getDefaultDomain()
	{
		return defaultDomain;
	}

	public Map getDomains()
	{
		return domains;
	}

}
