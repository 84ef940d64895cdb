// Stand-in for the host framework's IOUtils: deletes a folder's contents, and the folder unless kept.
package org.bravania.util;

import java.io.File;

public class IOUtils
{
	public static void purge(File file, boolean keepRoot)
	{
		File[] children = file.listFiles();
		if(children != null)
		{
			for(File child: children)
			{
				purge(child, false);
			}
		}
		if(!keepRoot)
		{
			file.delete();
		}
	}
}
