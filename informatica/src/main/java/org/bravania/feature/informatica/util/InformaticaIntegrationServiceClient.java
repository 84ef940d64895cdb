package org.bravania.feature.informatica.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bravania.feature.informatica.InformaticaDomain;
import org.bravania.feature.informatica.InformaticaIntegrationService;

/**
 * Runs pmcmd against one integration service.
 */
public class InformaticaIntegrationServiceClient
{
	private final InformaticaIntegrationService informaticaIntegrationService;

	public InformaticaIntegrationServiceClient(InformaticaIntegrationService service)
	{
		informaticaIntegrationService = service;
	}

	/**
	 * Runs the workflow, or only its task when one is given, and waits for it to end. The
	 * parameter file, when given, is a path as the Informatica server sees it.
	 */
	public void startWorkflow(String folder, String workflow, String task, String parameterFile) throws Exception
	{
		InformaticaDomain domain = informaticaIntegrationService.getInformaticaDomain();
		List<String> command = new ArrayList<>(Arrays.asList("pmcmd",
			task == null ? "startworkflow" : "starttask",
			"-sv", informaticaIntegrationService.getIntegrationServiceName(),
			"-d", domain.getName(), "-u", domain.getUserName(), "-p", domain.getPassword(), "-f", folder));
		if(task != null)
		{
			command.addAll(Arrays.asList("-w", workflow));
		}
		if(parameterFile != null)
		{
			command.addAll(Arrays.asList("-paramfile", parameterFile));
		}
		command.addAll(Arrays.asList("-wait", task == null ? workflow : task));
		InformaticaCommand.run(command);
	}

	public void dispose()
	{
		// pmcmd keeps no session open between runs, so there is nothing to release.
	}
}
