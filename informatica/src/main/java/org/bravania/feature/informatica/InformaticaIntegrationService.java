/*
 * Represents one named integration service within a domain. The first time its client is
 * requested, it asks the feature module to create one and caches it for later calls. dispose
 * releases that client only if one was ever created.
 */
package org.bravania.feature.informatica;

import org.bravania.feature.informatica.util.InformaticaIntegrationServiceClient;

public class InformaticaIntegrationService
{
	private final String name;
	private final InformaticaDomain informaticaDomain;
	private final InformaticaFeatureModule informaticaFeatureModule;
	private InformaticaIntegrationServiceClient informaticaIntegrationServiceClient;

	public InformaticaIntegrationService(InformaticaDomain domain, String name, InformaticaFeatureModule module)
	{
		this.name = name;
		informaticaDomain = domain;
		informaticaFeatureModule = module;
	}

	public String getIntegrationServiceName()
	{
		return name;
	}

	public InformaticaDomain getInformaticaDomain()
	{
		return informaticaDomain;
	}

	public InformaticaIntegrationServiceClient getInformaticaIntegrationServiceClient() throws Exception
	{
		// If the module call throws, the field stays null, so the next call tries again.
		if(informaticaIntegrationServiceClient == null)
		{
			informaticaIntegrationServiceClient =
				informaticaFeatureModule.getIntegrationServiceClient(this);
		}

		return informaticaIntegrationServiceClient;
	}

	public void dispose()
	{
		if(informaticaIntegrationServiceClient != null)
			informaticaIntegrationServiceClient.dispose();
	}

}
