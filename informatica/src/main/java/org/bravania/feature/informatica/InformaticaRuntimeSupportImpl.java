/*
 * Builds every path from two roots: the informatica feature source directory from the injected
 * RuntimeSupport, and a domain's localized working root. Folder paths nest as the source
 * directory, then the folder, with parameter files in a ParameterFiles subdirectory of that
 * folder. The folder methods create directories on the way, while the workflow and template
 * methods return file paths without creating the files. Each per-domain getter creates its
 * subdirectory under the working root before returning it. RuntimeSupport must be injected before
 * any folder method runs.
 */
package org.bravania.feature.informatica;

import java.io.File;

import javax.inject.Inject;

import org.bravania.RuntimeSupport;
import org.bravania.io.FileBuilder;

public class InformaticaRuntimeSupportImpl implements InformaticaRuntimeSupport
{
	private RuntimeSupport runtimeSupport;

	@Inject
	public void setRuntimeSupport(RuntimeSupport runtimeSupport)
	{
		this.runtimeSupport = runtimeSupport;
	}

	public File getInformaticaSourceDirectory()
	{
		return runtimeSupport.getFeatureSourceDirectory("informatica");
	}

	public File getInformaticaSourceDirectory(String folder)
	{
		return new FileBuilder(getInformaticaSourceDirectory())
			.subdir(folder)
			.mkdirs()
			.file();
	}

	public File getInformaticaWorkflowParameterDirectory(String folder)
	{
		return new FileBuilder(getInformaticaSourceDirectory(folder))
			.subdir("ParameterFiles")
			.mkdirs()
			.file();
	}

	public File getInformaticaWorkflow(String folder, String workflowName)
	{
		// Example: folder f1 and workflow wf give f1/wf.xml under the source directory; the f1
		// directory is created, the XML file is not.
		return new FileBuilder(getInformaticaSourceDirectory(folder))
			.name(workflowName + ".xml")
			.file();
	}

	public File getInformaticaWorkflowParameterTemplate(String folder, String workflowName)
	{

		// The template takes the .PRM extension, for example f1/ParameterFiles/wf.PRM, and the
		// ParameterFiles directory is created first.
		return new FileBuilder(getInformaticaWorkflowParameterDirectory(folder))
			.name(workflowName + ".PRM")
			.file();
	}

	public File getSrcFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();

		File srcFiles= new FileBuilder(localRoot).subdir("SrcFiles").file();
		// The result of mkdirs is ignored, so a failure shows up only later, for example in
		// InformaticaFileProducer's existence check.
		srcFiles.mkdirs();
		return srcFiles;
	}

	public File getLkpFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();
		File lkpFiles= new FileBuilder(localRoot).subdir("LkpFiles").file();
		lkpFiles.mkdirs();
		return lkpFiles;
	}

	public File getTgtFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();
		File tgtFiles= new FileBuilder(localRoot).subdir("TgtFiles").file();
		tgtFiles.mkdirs();
		return tgtFiles;
	}

	public File getBadFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();
		File badFiles= new FileBuilder(localRoot).subdir("BadFiles").file();
		badFiles.mkdirs();
		return badFiles;
	}

	public File getLogFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();
		// Log files go into a directory named SessionLogs.
		File logFiles= new FileBuilder(localRoot).subdir("SessionLogs").file();
		logFiles.mkdirs();
		return logFiles;
	}


	public File getParmFilesRemote(InformaticaDomain domain)
	{
		File localRoot = domain.getLocalizedWorkingRoot();
		// Built with File directly rather than FileBuilder, but it uses the same ParameterFiles
		// name as the folder-based parameter directory.
		File parmFiles=new File(localRoot, "ParameterFiles");
		parmFiles.mkdirs();
		return parmFiles;
	}
}
