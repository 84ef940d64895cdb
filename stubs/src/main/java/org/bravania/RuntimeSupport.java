// Stand-in for the host framework's RuntimeSupport: each feature's sources lie in a folder of the project named after it.
package org.bravania;

import java.io.File;

public class RuntimeSupport
{
	private final File projectRoot;

	public RuntimeSupport(File projectRoot)
	{
		this.projectRoot = projectRoot;
	}

	public File getFeatureSourceDirectory(String featureName)
	{
		return new File(projectRoot, featureName);
	}
}
