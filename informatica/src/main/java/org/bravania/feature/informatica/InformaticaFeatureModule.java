/*
 * Starts the informatica feature. initialize builds the domain configuration first, because the
 * runtime support, listener and file producer created after it all read it. The producer is then
 * registered with the file feature, which is why "file" is a prerequisite. dispose relies on
 * initialize having run, since it walks the configuration's domains.
 */
package org.bravania.feature.informatica;

import com.google.inject.Injector;

import java.util.Arrays;
import java.util.List;

import org.bravania.NullClassListener;
import org.bravania.feature.AbstractFeature;
import org.bravania.feature.FeatureModule;
import org.bravania.feature.file.FileFeatureModule;
import org.bravania.feature.informatica.util.InformaticaIntegrationServiceClient;
import org.bravania.parser.ETLTestValueObject;

/**
 * Starts the informatica feature: builds the configured domains, and hands the file feature its
 * producer and the host its listener.
 */
@FeatureModule
public class InformaticaFeatureModule extends AbstractFeature
{
	private final static List<String> prerequisites = Arrays.asList("file");

	private InformaticaConfiguration informaticaConfiguration;
	private InformaticaRuntimeSupport informaticaRuntimeSupport;
	private InformaticaClassListener informaticaClassListener;

	@Override
	public String getFeatureName()
	{
		return "informatica";
	}

	@Override
	public List<String> getPrerequisites()
	{
		return prerequisites;
	}

	@Override
	public void initialize(Injector inj)
	{
		informaticaConfiguration = new InformaticaConfiguration(inj.getInstance(InformaticaFeatureModuleConfiguration.class),
			this);
		// postCreate runs the injector's member injection on the new object and returns it, hence
		// the cast back to the created type.
		informaticaRuntimeSupport = (InformaticaRuntimeSupport) postCreate(new InformaticaRuntimeSupportImpl());
		informaticaClassListener = (InformaticaClassListener) postCreate(new InformaticaClassListener(this));

		// The producer receives its runtime support and configuration before it is registered, so
		// it can be used as soon as the file feature can return it; the test looks it up under
		// "informatica".
		InformaticaFileProducer informaticaFileProducer = new InformaticaFileProducer();
		informaticaFileProducer.setInformaticaRuntimeSupport(informaticaRuntimeSupport);
		informaticaFileProducer.receiveInformaticaConfiguration(informaticaConfiguration);
		inj.getInstance(FileFeatureModule.class).addFileProducer(informaticaFileProducer);
	}

	@Override
	public NullClassListener getListener()
	{
		return informaticaClassListener;
	}

	public InformaticaConfiguration getInformaticaConfiguration()
	{
		return informaticaConfiguration;
	}

	public InformaticaRuntimeSupport getInformaticaRuntimeSupport()
	{
		return informaticaRuntimeSupport;
	}

	/**
	 * Uses the operand named by ExecuteOperation.INFORMATICADOMAIN_JSON_NAME when present, else
	 * the default domain; a name that matches no domain makes getDomain return null, and this call
	 * then throws NullPointerException.
	 */
	public InformaticaRepository repositoryForRequest(ETLTestValueObject request)
	{
		ETLTestValueObject domainName = request.query(ExecuteOperation.INFORMATICADOMAIN_JSON_NAME);
		return informaticaConfiguration.getDomain(domainName == null ? null : domainName.getValueAsString())
			.getInformaticaRepository();
	}

	/**
	 * Builds a new client on each call; the client holds only the service, so nothing is lost
	 * between calls.
	 */
	public InformaticaIntegrationServiceClient getIntegrationServiceClient(InformaticaIntegrationService service)
	{
		return new InformaticaIntegrationServiceClient(service);
	}

	@Override
	public void dispose()
	{
		for(InformaticaDomain domain: informaticaConfiguration.getDomains().values())
		{
			domain.getInformaticaIntegrationService().dispose();
		}
	}
}
