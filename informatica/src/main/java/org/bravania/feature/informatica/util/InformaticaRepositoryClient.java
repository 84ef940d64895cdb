/*
 * Runs pmrep through InformaticaCommand for folder and connection work on one repository. Before
 * the first command it runs pmrep connect with the repository name and the domain's name and
 * credentials, then marks itself connected so later commands skip that step. A failing command
 * throws IOException carrying pmrep's output.
 */
package org.bravania.feature.informatica.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bravania.feature.informatica.InformaticaDomain;
import org.bravania.feature.informatica.InformaticaRepository;

/**
 * Runs pmrep against one repository. It connects before its first command only.
 */
public class InformaticaRepositoryClient
{
	private final InformaticaRepository informaticaRepository;
	private boolean connected;

	public InformaticaRepositoryClient(InformaticaRepository repository)
	{
		informaticaRepository = repository;
	}

	public void createFolder(String folder) throws Exception
	{
		pmrep("createfolder", "-n", folder);
	}

	public void deleteFolder(String folder) throws Exception
	{
		pmrep("deletefolder", "-n", folder);
	}

	public void createConnection(String serverName, String databaseName, String userName, String password,
		String connectionName) throws Exception
	{
		pmrep("createconnection", "-s", "Microsoft SQL Server", "-n", connectionName, "-u", userName,
			"-p", password, "-v", serverName, "-b", databaseName);
	}

	public void deleteConnection(String connectionName) throws Exception
	{
		pmrep("deleteconnection", "-n", connectionName, "-f");
	}

	private void pmrep(String... arguments) throws Exception
	{
		if(!connected)
		{
			InformaticaDomain domain = informaticaRepository.getInformaticaDomain();
			InformaticaCommand.run(Arrays.asList("pmrep", "connect", "-r", informaticaRepository.getRepositoryName(),
				"-d", domain.getName(), "-n", domain.getUserName(), "-x", domain.getPassword()));
			// Set only after connect succeeds, so a failed connect throws here and the next
			// command tries to connect again.
			connected = true;
		}

		// Copied into an ArrayList because the list from Arrays.asList has fixed size and add
		// would throw UnsupportedOperationException; createFolder("SALES") then runs pmrep
		// createfolder -n SALES.
		List<String> command = new ArrayList<>(Arrays.asList(arguments));
		command.add(0, "pmrep");
		InformaticaCommand.run(command);
	}
}
