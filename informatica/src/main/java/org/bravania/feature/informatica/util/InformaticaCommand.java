package org.bravania.feature.informatica.util;

import java.io.IOException;
import java.util.List;

/**
 * Runs an Informatica command-line program found on the PATH; a non-zero exit throws with its output.
 */
public class InformaticaCommand
{
	public static void run(List<String> command) throws IOException, InterruptedException
	{
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes()).trim();
		if(process.waitFor() != 0)
		{
			throw new IOException(command.get(0) + " " + command.get(1) + " failed: " + output);
		}
	}
}
