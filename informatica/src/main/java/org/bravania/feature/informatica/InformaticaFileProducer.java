/*
 * Resolves a file reference to a path in a domain's working area for the file producer named
 * informatica. All four public lookups funnel into one private method, passing either the
 * configured default domain or the domain mapped to a context name. The classifier then picks the
 * target, source or lookup directory from the runtime support. Both injected collaborators must be
 * set before any lookup, since every path reads the configuration and the runtime support.
 */
package org.bravania.feature.informatica;

import java.io.File;

import javax.inject.Inject;

import org.bravania.feature.file.FileProducer;

public class InformaticaFileProducer implements FileProducer
{
	private InformaticaConfiguration informaticaConfiguration;
	private InformaticaRuntimeSupport informaticaRuntimeSupport;

	@Inject
	public void setInformaticaRuntimeSupport(InformaticaRuntimeSupport support)
	{
		this.informaticaRuntimeSupport = support;
	}

	@Inject
	public void receiveInformaticaConfiguration(InformaticaConfiguration ic)
	{
		informaticaConfiguration = ic;
	}

	@Override
	public String getName()
	{
		return "informatica";
	}

	@Override
	public File locateFile(String reference)
	{
		return locateFileWithClassifierAndDomain(reference,
			null,
			informaticaConfiguration.getDefaultDomain());
	}

	@Override
	public File locateFileWithClassifier(String reference, String classifier)
	{
		return locateFileWithClassifierAndDomain(reference,
			classifier,
			informaticaConfiguration.getDefaultDomain());
	}

	@Override
	public File locateFileWithContext(String reference, String context)
	{
		// If the context has no entry in the domains map, the lookup yields null and the private
		// method falls back to the default domain.
		return locateFileWithClassifierAndDomain(reference,
			null,
			informaticaConfiguration.getDomains().get(context));
	}

	@Override
	public File locateFileWithClassifierAndContext(String reference, String classifier, String context)
	{
		return locateFileWithClassifierAndDomain(reference,
			classifier,
			informaticaConfiguration.getDomains().get(context));
	}

	private File locateFileWithClassifierAndDomain(String reference,
	                                               String classifier,
	                                               InformaticaDomain domain)
	{
		if(domain==null){
			domain=informaticaConfiguration.getDefaultDomain();
		}

		File subLocation = null;


		// A null classifier counts as target; any value other than the three exact, case-sensitive
		// names throws.
		if(classifier==null || classifier.equals("target"))
		{
			subLocation = informaticaRuntimeSupport.getTgtFilesRemote(domain);
		}
		else if(classifier.equals("source"))
		{
			subLocation = informaticaRuntimeSupport.getSrcFilesRemote(domain);
		}
		else if(classifier.equals("lookup"))
		{
			subLocation = informaticaRuntimeSupport.getLkpFilesRemote(domain);
		}
		else
		{
			throw new IllegalArgumentException("Invalid classifier: " + classifier);
		}


		// InformaticaRuntimeSupportImpl calls mkdirs before returning, so a missing directory here
		// means creation failed or it was removed since.
		if(!subLocation.exists())
		{
			throw new IllegalStateException("Directory no longer exists: " + subLocation.getAbsolutePath());
		}

		// The returned file itself is not checked for existence; for example, reference out.csv
		// with classifier source gives out.csv inside the source directory.
		return new File(subLocation,reference);
	}
}
