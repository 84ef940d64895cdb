/*
 * Runs Informatica test operations against the module's repositories and domains. Before each test
 * method, begin purges every domain's localized working root. process picks a branch by operation
 * name: folder and connection branches call the repository client, and "execute" parses the
 * operation's JSON into an ExecuteOperation for processExecute. processExecute copies any workflow
 * parameter template into the domain's ParameterFiles directory and starts the workflow through
 * the integration service client. Failures inside each try become TestExecutionError with a
 * branch-specific code. applicationLog must be injected before begin purges a root or a failure is
 * logged.
 */
package org.bravania.feature.informatica;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;
import javax.inject.Named;

import org.bravania.ClassResponder;
import org.bravania.ExecutionContext;
import org.bravania.Log;
import org.bravania.NullClassListener;
import org.bravania.TestAssertionFailure;
import org.bravania.TestExecutionError;
import org.bravania.TestWarning;
import org.bravania.context.VariableContext;
import org.bravania.feature.informatica.util.InformaticaRepositoryClient;
import org.bravania.parser.ETLTestMethod;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;
import org.bravania.util.IOUtils;

/**
 * Handles the Informatica folder, connection and execute operations and clears each domain's local
 * workspace before every test method.
 */
public class InformaticaClassListener extends NullClassListener implements ExecuteOperationProcessor
{
	/**
	 * Source of the configuration, repositories and runtime support, read by begin, process and
	 * processExecute alike.
	 */
	private final InformaticaFeatureModule informaticaFeatureModule;

	/**
	 * Assigned only through setLogger after construction, so it is null until injection happens.
	 */
	private Log applicationLog;

	public InformaticaClassListener(InformaticaFeatureModule informaticaFeatureModule)
	{
		this.informaticaFeatureModule = informaticaFeatureModule;
	}

	@Override
	public void begin(ETLTestMethod mt, VariableContext context) throws
	                                                             TestAssertionFailure,
	                                                             TestExecutionError,
	                                                             TestWarning
	{
		// Every configured domain's localized working root is purged before each test method, so
		// files left by an earlier test cannot affect this one.
		for(InformaticaDomain domain: informaticaFeatureModule.getInformaticaConfiguration().getDomains().values())
		{
			File workingRoot = domain.getLocalizedWorkingRoot();
			// A root that was never created is skipped; only existing ones are purged.
			if(workingRoot.exists())
			{
				applicationLog.info("Purging remote workspace at path: " + workingRoot);
				IOUtils.purge(workingRoot,true);
				applicationLog.info("Done");
			}
		}
	}

	/**
	 * The name qualifier picks the Log binding called "applicationLog" when more than one is
	 * available.
	 */
	@Inject
	public void setLogger(@Named("applicationLog") Log logger)
	{
		this.applicationLog = logger;
	}

	@Override
	public ClassResponder.action_code process(ETLTestOperation etlTestOperation,
	                                          ETLTestValueObject etlTestValueObject,
	                                          VariableContext context,
	                                          ExecutionContext econtext) throws
	                                                                     TestAssertionFailure,
	                                                                     TestExecutionError,
	                                                                     TestWarning
	{

		// The repository is resolved before the operation name is checked, so it is resolved even
		// for operations this listener then defers.
		InformaticaRepository informaticaRepository = informaticaFeatureModule
			.repositoryForRequest(etlTestValueObject);

		// Operations are matched by exact, case-sensitive name.
		if(etlTestOperation.getOperationName().equals("createInformaticaFolder"))
		{
			// The client is fetched before the try, so an exception here escapes without the
			// ERR_CREATE_FOLDER wrapping.
			InformaticaRepositoryClient repositoryClient = informaticaRepository.getInformaticaRepositoryClient();
			try
			{
				// queryRequired runs inside the try, so a missing "folder" value also surfaces as
				// ERR_CREATE_FOLDER.
				repositoryClient.createFolder(etlTestValueObject.queryRequired("folder").getValueAsString());
			}
			catch(Exception e)
			{
				// Of the branches that throw TestExecutionError, only this one and processExecute
				// also log at severe level; the delete and connection branches just throw.
				applicationLog.severe("Failed to execute Informatica Command",e);
				throw new TestExecutionError("Failed to execute Informatica Command",
					"ERR_CREATE_FOLDER",
					e);
			}

			// handled tells the caller that this listener consumed the operation, while defer at
			// the end passes it on.
			return ClassResponder.action_code.handled;

		}
		else if(etlTestOperation.getOperationName().equals("deleteInformaticaFolder"))
		{
			InformaticaRepositoryClient repositoryClient = informaticaRepository.getInformaticaRepositoryClient();
			try
			{
				repositoryClient.deleteFolder(etlTestValueObject.queryRequired("folder").getValueAsString());
			}
			catch(Exception e)
			{
				throw new TestExecutionError("Failed to execute Informatica Command",
					"ERR_DELETE_FOLDER",
					e);
			}

			return ClassResponder.action_code.handled;

		}
		else if(etlTestOperation.getOperationName().equals("createInformaticaConnection"))
		{
			InformaticaRepositoryClient repositoryClient = informaticaRepository.getInformaticaRepositoryClient();

			try
			{
				// Arguments are passed by position, so this order must match createConnection's
				// parameters.
				repositoryClient.createConnection(etlTestValueObject.queryRequired("serverName").getValueAsString(),
					etlTestValueObject.queryRequired("databaseName").getValueAsString(),
					etlTestValueObject.queryRequired("databaseUserName").getValueAsString(),
					etlTestValueObject.queryRequired("databasePassword").getValueAsString(),
					etlTestValueObject.queryRequired("relationalConnectionName").getValueAsString());
			}
			catch(Exception e)
			{
				throw new TestExecutionError("Failed to execute Informatica Command",
					"ERR_CREATE_CONNECTION",
					e);
			}

			return ClassResponder.action_code.handled;

		}
		else if(etlTestOperation.getOperationName().equals("deleteInformaticaConnection"))
		{
			InformaticaRepositoryClient repositoryClient = informaticaRepository.getInformaticaRepositoryClient();
			try
			{
				// The connection is identified by the same relationalConnectionName key that the
				// create branch passes in.
				repositoryClient.deleteConnection(etlTestValueObject.queryRequired("relationalConnectionName").getValueAsString());
			}
			catch(Exception e)
			{
				throw new TestExecutionError("Failed to execute Informatica Command",
					"ERR_DELETE_CONNECTION",
					e);
			}

			return ClassResponder.action_code.handled;

		}
		else if(etlTestOperation.getOperationName().equals("execute"))
		{
			// The LOWER_CASE_WITH_DASHES policy reads a Java field such as informaticaDomain from
			// the JSON key informatica-domain. Parsing sits outside any try, so malformed input is
			// not turned into an ERR_ code.
			ExecuteOperation executeOperation = new GsonBuilder()
				.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
				.create()
				.fromJson(etlTestValueObject.getJsonNode(), ExecuteOperation.class);

			// processExecute is also public on the interface, so it can be called directly with an
			// ExecuteOperation that is already parsed.
			return processExecute(executeOperation, etlTestOperation, etlTestValueObject, context, econtext);

		}

		else

			return ClassResponder.action_code.defer;

	}

	@Override
	public ClassResponder.action_code processExecute(ExecuteOperation executeOperation,
	                                                 ETLTestOperation etlTestOperation,
	                                                 ETLTestValueObject etlTestValueObject,
	                                                 VariableContext context,
	                                                 ExecutionContext econtext)
		throws TestAssertionFailure, TestExecutionError, TestWarning
	{
		InformaticaRuntimeSupport runtimeSupport = informaticaFeatureModule.getInformaticaRuntimeSupport();
		try
		{
			// The domain lookup sits inside the try, so any exception it raises is reported as
			// ERR_EXECUTE_WORKFLOW.
			InformaticaDomain domain = informaticaFeatureModule.getInformaticaConfiguration()
				.getDomain(executeOperation.getInformaticaDomain());

			// The parameter template is copied into the domain's ParameterFiles, and pmcmd is given
			// that copy's path as the Informatica server sees it.
			String parameterFile = null;
			// getInformaticaWorkflowParameterTemplate creates the ParameterFiles directory but not
			// the file. When the file is absent, parameterFile stays null and startWorkflow
			// receives null.
			File template = runtimeSupport.getInformaticaWorkflowParameterTemplate(executeOperation.getFolder(),
				executeOperation.getWorkflow());
			if(template.exists())
			{
				// getParmFilesRemote creates <localized root>/ParameterFiles if needed.
				// REPLACE_EXISTING lets a later run overwrite a copy left by an earlier one.
				File parameters = new File(runtimeSupport.getParmFilesRemote(domain), template.getName());
				Files.copy(template.toPath(), parameters.toPath(), StandardCopyOption.REPLACE_EXISTING);
				// The path is built from getWorkingRoot, not the localized root where the copy was
				// written. For example, template wf_load.PRM with working root /infa/work gives
				// /infa/work/ParameterFiles/wf_load.PRM.
				parameterFile = new File(new File(domain.getWorkingRoot(), "ParameterFiles"), template.getName())
					.getPath();
			}

			// Folder, workflow, task and parameter file are passed in this positional order.
			domain.getInformaticaIntegrationService().getInformaticaIntegrationServiceClient().startWorkflow(
				executeOperation.getFolder(),
				executeOperation.getWorkflow(),
				executeOperation.getTask(),
				parameterFile);
		}
		catch(Exception e)
		{
			applicationLog.severe("Failed to execute Informatica workflow",e);
			throw new TestExecutionError("Failed to execute Informatica workflow",
				"ERR_EXECUTE_WORKFLOW",
				e);
		}

		// Reached only when startWorkflow returns without throwing.
		return ClassResponder.action_code.handled;
	}
}
