package org.bravania.feature.informatica;

import org.bravania.feature.informatica.util.InformaticaRepositoryClient;

/**
 * The repository service of a domain. Its client is created on first use and reused after that.
 */
public class InformaticaRepository
{
	private final InformaticaDomain informaticaDomain;
	private final String name;
	private InformaticaRepositoryClient informaticaRepositoryClient;

	public InformaticaRepository(InformaticaDomain domain, String name)
	{
		informaticaDomain = domain;
		this.name = name;
	}

	public String getRepositoryName()
	{
		return name;
	}

	public InformaticaDomain getInformaticaDomain()
	{
		return informaticaDomain;
	}

	public InformaticaRepositoryClient getInformaticaRepositoryClient()
	{
		if(informaticaRepositoryClient == null)
		{
			informaticaRepositoryClient = new InformaticaRepositoryClient(this);
		}

		return informaticaRepositoryClient;
	}
}
