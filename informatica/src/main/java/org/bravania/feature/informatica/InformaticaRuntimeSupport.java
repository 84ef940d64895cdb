/*
 * Declares where Informatica files live: workflow XML, parameter directories and templates keyed
 * by folder and workflow name, and per-domain working directories for source, lookup, target, bad,
 * log and parameter files.
 */
package org.bravania.feature.informatica;

import java.io.File;

public interface InformaticaRuntimeSupport
{
	public File getInformaticaSourceDirectory();

	public File getInformaticaSourceDirectory(String folder);

	public File getInformaticaWorkflowParameterDirectory(String folder);

	public File getInformaticaWorkflow(String folder, String workflowName);

	public File getInformaticaWorkflowParameterTemplate(String folder, String workflowName);

	public File getSrcFilesRemote(InformaticaDomain domain);

	public File getLkpFilesRemote(InformaticaDomain domain);

	public File getTgtFilesRemote(InformaticaDomain domain);

	public File getBadFilesRemote(InformaticaDomain domain);

	public File getLogFilesRemote(InformaticaDomain domain);

	public File getParmFilesRemote(InformaticaDomain domain);
}
