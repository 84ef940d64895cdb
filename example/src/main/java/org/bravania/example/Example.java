/*
 * Runs a project file from the command line: reads its JSON, binds a log, runtime support and the
 * informatica configuration in a Guice injector, then initializes four features and gathers their
 * listeners. For each entry of "tests" it calls begin on every listener, then sends each step
 * through run and prints the test name, operation and outcome. An exception in a step is caught
 * and printed, so later steps still run. After all tests the features are disposed, and the exit
 * code is 1 if any step threw, else 0.
 */
package org.bravania.example;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.name.Names;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bravania.ClassResponder;
import org.bravania.Log;
import org.bravania.NullClassListener;
import org.bravania.RuntimeSupport;
import org.bravania.TestExecutionError;
import org.bravania.feature.AbstractFeature;
import org.bravania.feature.database.DatabaseConnection;
import org.bravania.feature.database.DatabaseFeatureModule;
import org.bravania.feature.database.DatabaseImplementation;
import org.bravania.feature.file.FileFeatureModule;
import org.bravania.feature.file.FileProducer;
import org.bravania.feature.informatica.InformaticaFeatureModule;
import org.bravania.feature.informatica.InformaticaFeatureModuleConfiguration;
import org.bravania.feature.mysql_database.MySQLDatabaseFeatureModule;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;

/**
 * Does the host's part for both features: starts them for a project file, then runs each test
 * method's operations and prints one line per operation with its outcome.
 */
public class Example
{
	/**
	 * Set in main before any test runs; run reads these two fields directly for locateFile and
	 * prepareDatabase.
	 */
	private static FileFeatureModule files;
	private static DatabaseFeatureModule databases;
	/**
	 * Filled in feature order; run asks the listeners in this order and stops at the first that
	 * answers handled.
	 */
	private static final List<NullClassListener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception
	{
		// Made absolute so getParentFile below is not null for a bare name: "project.json" alone
		// has no parent, while its absolute form has the current folder as parent.
		File projectFile = new File(args[0]).getAbsoluteFile();
		JsonObject project = JsonParser.parseString(Files.readString(projectFile.toPath())).getAsJsonObject();
		// Dashed naming maps a JSON key such as "default-domain" onto the field defaultDomain.
		InformaticaFeatureModuleConfiguration configuration = new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES)
			.create()
			.fromJson(project.get("informatica"), InformaticaFeatureModuleConfiguration.class);
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Log.class).annotatedWith(Names.named("applicationLog")).toInstance(new Log());
			binder.bind(RuntimeSupport.class).toInstance(new RuntimeSupport(projectFile.getParentFile()));
			binder.bind(InformaticaFeatureModuleConfiguration.class).toInstance(configuration);
		});

		// InformaticaFeatureModule.initialize adds its producer to the FileFeatureModule it gets
		// from the injector, so lookups through files find that producer only if the injector
		// hands out one shared instance.
		files = injector.getInstance(FileFeatureModule.class);
		databases = injector.getInstance(DatabaseFeatureModule.class);
		// In prerequisite order: each feature comes after the features it names.
		List<AbstractFeature> features = Arrays.asList(files,
			databases,
			injector.getInstance(InformaticaFeatureModule.class),
			injector.getInstance(MySQLDatabaseFeatureModule.class));
		for(AbstractFeature feature: features)
		{
			feature.initialize(injector);
			// A null listener means the feature takes no operations; skipping it keeps the begin
			// and run loops free of null calls.
			if(feature.getListener() != null)
			{
				listeners.add(feature.getListener());
			}
		}

		boolean failed = false;
		// Each entry is one test: its key is the name, and its value is an array of steps, each an
		// object with "operation" and "operands".
		for(Map.Entry<String, JsonElement> test: project.getAsJsonObject("tests").entrySet())
		{
			for(NullClassListener listener: listeners)
			{
				// Called before every test's steps, so state a listener resets in begin does not
				// carry over from the previous test.
				listener.begin(null, null);
			}
			for(JsonElement step: test.getValue().getAsJsonArray())
			{
				String operation = step.getAsJsonObject().get("operation").getAsString();
				String outcome;
				try
				{
					outcome = run(operation, new ETLTestValueObject(step.getAsJsonObject().get("operands")));
				}
				catch(Exception e)
				{
					failed = true;
					// For a TestExecutionError with id ERR_CREATE_FOLDER, message "m" and a cause
					// whose message is "c", the outcome is "ERR_CREATE_FOLDER m: c"; other
					// exceptions omit the id part.
					outcome = (e instanceof TestExecutionError ? ((TestExecutionError) e).getErrorId() + " " : "")
						+ e.getMessage() + (e.getCause() == null ? "" : ": " + e.getCause().getMessage());
				}
				System.out.println(test.getKey() + " " + operation + ": " + outcome);
			}
		}

		// Reached after all tests, including ones whose steps failed, since step exceptions are
		// caught above.
		for(AbstractFeature feature: features)
		{
			feature.dispose();
		}
		System.exit(failed ? 1 : 0);
	}

	/**
	 * Handles locateFile and prepareDatabase itself and offers any other operation to the
	 * listeners, returning "handled" or "defer"; exceptions go back to main.
	 */
	private static String run(String operation, ETLTestValueObject operands) throws Exception
	{
		if(operation.equals("locateFile"))
		{
			FileProducer producer = files.getFileProducer(operands.queryRequired("producer").getValueAsString());
			String reference = operands.queryRequired("reference").getValueAsString();
			String classifier = optional(operands, "classifier");
			String context = optional(operands, "context");
			// Picks one of four locate calls from which optional operands are present; for
			// example, classifier "source" with no context calls locateFileWithClassifier.
			File file = context == null
				? classifier == null ? producer.locateFile(reference) : producer.locateFileWithClassifier(reference, classifier)
				: classifier == null ? producer.locateFileWithContext(reference, context)
				: producer.locateFileWithClassifierAndContext(reference, classifier, context);
			return file.getPath();
		}
		else if(operation.equals("prepareDatabase"))
		{
			DatabaseConnection connection = new DatabaseConnection(
				operands.queryRequired("server-name").getValueAsString(),
				operands.queryRequired("database-name").getValueAsString(),
				operands.queryRequired("user-name").getValueAsString(),
				operands.queryRequired("password").getValueAsString());
			// The request is passed as a lambda, so it is built only when the implementation asks
			// for it; a missing "mode" operand gives a null mode.
			databases.getDatabaseImplementation(operands.queryRequired("implementation").getValueAsString())
				.processOperation(DatabaseImplementation.operation.prepareDatabase,
					() -> new DatabaseImplementation.PrepareRequest(connection, optional(operands, "mode")));
			return "prepared";
		}

		for(NullClassListener listener: listeners)
		{
			if(listener.process(new ETLTestOperation(operation), operands, null, null) == ClassResponder.action_code.handled)
			{
				return "handled";
			}
		}
		return "defer";
	}

	/**
	 * Returns null when the operand is absent, because query gives null for a missing name.
	 */
	private static String optional(ETLTestValueObject operands, String name)
	{
		ETLTestValueObject value = operands.query(name);
		return value == null ? null : value.getValueAsString();
	}
}
