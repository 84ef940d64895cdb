package org.bravania.feature.informatica;

import java.io.File;

/**
 * One Informatica domain with its repository and integration service. The working root is the
 * shared folder as the Informatica server sees it; the localized working root is the same folder
 * as this machine reaches it.
 */
public class InformaticaDomain
{
	private String workingRoot;
	private String localizedWorkingRoot;
	private String repository;
	private String integrationService;
	private String userName;
	private String password;

	private transient String name;
	private transient InformaticaRepository informaticaRepository;
	private transient InformaticaIntegrationService informaticaIntegrationService;

	void initialize(String name, InformaticaFeatureModule module)
	{
		this.name = name;
		informaticaRepository = new InformaticaRepository(this, repository);
		informaticaIntegrationService = new InformaticaIntegrationService(this, integrationService, module);
	}

	public String getName()
	{
		return name;
	}

	public String getWorkingRoot()
	{
		return workingRoot;
	}

	public File getLocalizedWorkingRoot()
	{
		return new File(localizedWorkingRoot);
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	public InformaticaRepository getInformaticaRepository()
	{
		return informaticaRepository;
	}

	public InformaticaIntegrationService getInformaticaIntegrationService()
	{
		return informaticaIntegrationService;
	}
}
