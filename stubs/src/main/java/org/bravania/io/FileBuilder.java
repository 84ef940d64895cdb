// Stand-in for the host framework's FileBuilder: builds a path one part at a time.
package org.bravania.io;

import java.io.File;

public class FileBuilder
{
	private File file;

	public FileBuilder(File root)
	{
		file = root;
	}

	public FileBuilder subdir(String name)
	{
		file = new File(file, name);
		return this;
	}

	public FileBuilder name(String name)
	{
		return subdir(name);
	}

	public FileBuilder mkdirs()
	{
		file.mkdirs();
		return this;
	}

	public File file()
	{
		return file;
	}
}
