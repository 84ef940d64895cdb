// Stand-in for the host framework's Log: writes to standard error.
package org.bravania;

public class Log
{
	public void info(String message)
	{
		System.err.println("INFO " + message);
	}

	public void severe(String message, Throwable cause)
	{
		System.err.println("SEVERE " + message + ": " + cause);
	}
}
