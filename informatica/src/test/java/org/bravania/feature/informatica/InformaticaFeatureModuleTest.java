/*
 * Starts the informatica feature against two domains, dev (the default) and qa, whose working
 * roots lie in a temporary folder. It then drives the listener and file producer directly. Pmrep
 * and pmcmd effects are checked as files under the standIn folder from INFA_STANDIN_HOME, one
 * subfolder per domain. Each test gets a fresh module, listener and producer from startFeature.
 */
package org.bravania.feature.informatica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.name.Names;

import java.io.File;
import java.nio.file.Files;

import org.bravania.ClassResponder;
import org.bravania.Log;
import org.bravania.NullClassListener;
import org.bravania.RuntimeSupport;
import org.bravania.TestExecutionError;
import org.bravania.feature.file.FileFeatureModule;
import org.bravania.feature.file.FileProducer;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;
import org.bravania.util.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InformaticaFeatureModuleTest
{
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * The environment variable must be set; new File(null) throws NullPointerException before any
	 * test runs.
	 */
	private final File standIn = new File(System.getenv("INFA_STANDIN_HOME"));
	private File root;
	private NullClassListener listener;
	private FileProducer producer;

	@Before
	public void startFeature()
	{
		IOUtils.purge(standIn, true);
		root = temporaryFolder.getRoot();
		// JsonParser accepts the single quotes used here because it parses leniently.
		String domains = "{'default-domain': 'dev', 'domains': {" + domain("dev") + ", " + domain("qa") + "}}";
		InformaticaFeatureModuleConfiguration configuration = new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
			.create()
			.fromJson(JsonParser.parseString(domains), InformaticaFeatureModuleConfiguration.class);
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Log.class).annotatedWith(Names.named("applicationLog")).toInstance(new Log());
			binder.bind(RuntimeSupport.class).toInstance(new RuntimeSupport(root));
			binder.bind(InformaticaFeatureModuleConfiguration.class).toInstance(configuration);
		});
		InformaticaFeatureModule module = injector.getInstance(InformaticaFeatureModule.class);
		module.initialize(injector);
		listener = module.getListener();
		producer = injector.getInstance(FileFeatureModule.class).getFileProducer("informatica");
	}

	/**
	 * The working and localized roots are the same folder here, so a path passed to pmcmd is also
	 * a path this test can read, as the paramfile check in the execute test shows.
	 */
	private String domain(String name)
	{
		return "'" + name + "': {'working-root': '" + root + "/" + name + "', 'localized-working-root': '" + root + "/"
			+ name + "', 'repository': 'rep', 'integration-service': 'is', 'user-name': 'u', 'password': 'p'}";
	}

	/**
	 * Both contexts are null, as in the host's main loop.
	 */
	private ClassResponder.action_code process(String operation, String operands) throws Exception
	{
		return listener.process(new ETLTestOperation(operation), new ETLTestValueObject(JsonParser.parseString(operands)),
			null, null);
	}

	/**
	 * Fails the test unless the operation throws TestExecutionError.
	 */
	private String errorId(String operation, String operands)
	{
		return assertThrows(TestExecutionError.class, () -> process(operation, operands)).getErrorId();
	}

	@Test
	public void folderAndConnectionOperationsReachPmrep() throws Exception
	{
		assertEquals(ClassResponder.action_code.handled, process("createInformaticaFolder", "{'folder': 'SALES'}"));
		assertTrue(new File(standIn, "dev/folders/SALES").exists());
		// A second create of the same folder fails, as does a create with no folder operand, and
		// both report ERR_CREATE_FOLDER.
		assertEquals("ERR_CREATE_FOLDER", errorId("createInformaticaFolder", "{'folder': 'SALES'}"));
		assertEquals("ERR_CREATE_FOLDER", errorId("createInformaticaFolder", "{}"));
		// An operation the feature does not know is deferred rather than rejected.
		assertEquals(ClassResponder.action_code.defer, process("runQuery", "{}"));
		process("createInformaticaConnection", "{'serverName': 'db', 'databaseName': 'etl', 'databaseUserName': 'u',"
			+ " 'databasePassword': 'p', 'relationalConnectionName': 'ETL'}");
		assertTrue(new File(standIn, "dev/connections/ETL").exists());
		process("deleteInformaticaConnection", "{'relationalConnectionName': 'ETL'}");
		assertFalse(new File(standIn, "dev/connections/ETL").exists());
		process("deleteInformaticaFolder", "{'folder': 'SALES'}");
		assertFalse(new File(standIn, "dev/folders/SALES").exists());

		// The domain operand sends this folder to qa's repository, so it is recorded under qa
		// instead of dev.
		process("createInformaticaFolder", "{'folder': 'SALES', 'informatica-domain': 'qa'}");
		assertTrue(new File(standIn, "qa/folders/SALES").exists());
	}

	@Test
	public void beginEmptiesExistingWorkingRoots() throws Exception
	{
		File source = new File(root, "dev/SrcFiles/in.txt");
		source.getParentFile().mkdirs();
		source.createNewFile();

		listener.begin(null, null);

		// The contents of dev's working root are removed, but the folder itself stays, so list
		// gives an empty array rather than null; qa's root did not exist and begin does not create
		// it.
		assertEquals(0, new File(root, "dev").list().length);
		assertFalse(new File(root, "qa").exists());
	}

	@Test
	public void fileProducerResolvesClassifierAndContext()
	{
		// With no classifier the file lands in TgtFiles, "source" maps to SrcFiles and "lookup" to
		// LkpFiles.
		assertEquals(new File(root, "dev/TgtFiles/out.txt"), producer.locateFile("out.txt"));
		assertEquals(new File(root, "dev/SrcFiles/in.txt"), producer.locateFileWithClassifier("in.txt", "source"));
		assertEquals(new File(root, "qa/LkpFiles/lkp.txt"),
			producer.locateFileWithClassifierAndContext("lkp.txt", "lookup", "qa"));
		// Context "prod" names no domain, and the default domain dev is used.
		assertEquals(new File(root, "dev/TgtFiles/out.txt"), producer.locateFileWithContext("out.txt", "prod"));
		assertThrows(IllegalArgumentException.class, () -> producer.locateFileWithClassifier("in.txt", "bad"));
	}

	@Test
	public void executeRunsTheWorkflowWithItsParameterFile() throws Exception
	{
		// The template lies under the feature's folder of the project root, by folder and workflow
		// name; execute is expected to copy it into dev's working root and pass that copy as the
		// paramfile.
		File template = new File(root, "informatica/SALES/ParameterFiles/wf_load.PRM");
		template.getParentFile().mkdirs();
		Files.writeString(template.toPath(), "[Global]");
		process("createInformaticaFolder", "{'folder': 'SALES'}");

		assertEquals(ClassResponder.action_code.handled,
			process("execute", "{'folder': 'SALES', 'workflow': 'wf_load', 'task': 's_load'}"));

		// The stand-in records the run only when the parameter file it is given exists.
		assertEquals("folder=SALES workflow=wf_load task=s_load paramfile=" + root + "/dev/ParameterFiles/wf_load.PRM\n",
			Files.readString(new File(standIn, "dev/runs").toPath()));
		// Folder NONE was never created, so the run fails and reports ERR_EXECUTE_WORKFLOW.
		assertEquals("ERR_EXECUTE_WORKFLOW", errorId("execute", "{'folder': 'NONE', 'workflow': 'wf_load'}"));
	}
}
