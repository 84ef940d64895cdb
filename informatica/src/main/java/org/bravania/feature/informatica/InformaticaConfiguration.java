/*
 * Turns each entry of the module configuration's domain map into an InformaticaDomain, initializes
 * it with its name and the feature module, and keeps it by name. The default domain is looked up
 * once, after all domains are stored, from the configured default name. A default name that
 * matches no domain leaves defaultDomain null, and getDomain(null) then returns null.
 */
package org.bravania.feature.informatica;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The domains of the feature's configuration, keyed by Informatica domain name.
 */
public class InformaticaConfiguration
{
	private final Map<String, InformaticaDomain> domains = new HashMap<>();
	private final InformaticaDomain defaultDomain;

	public InformaticaConfiguration(InformaticaFeatureModuleConfiguration configuration, InformaticaFeatureModule module)
	{
		Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES).create();
		for(Object name: configuration.getDomains().keySet())
		{
			// The map values are untyped, so each is written to a JSON tree and read back with
			// dashed naming; a key "working-root" fills the field workingRoot.
			InformaticaDomain domain = gson.fromJson(gson.toJsonTree(configuration.getDomains().get(name)),
				InformaticaDomain.class);
			domain.initialize((String) name, module);
			domains.put((String) name, domain);
		}
		defaultDomain = domains.get(configuration.getDefaultDomain());
	}

	public Map<String, InformaticaDomain> getDomains()
	{
		return domains;
	}

	public InformaticaDomain getDefaultDomain()
	{
		return defaultDomain;
	}

	/**
	 * The named domain; no name means the default domain.
	 */
	public InformaticaDomain getDomain(String name)
	{
		return name == null ? defaultDomain : domains.get(name);
	}
}
