// Stand-in for the host framework's TestExecutionError: a failure with an error id.
package org.bravania;

public class TestExecutionError extends Exception
{
	private final String errorId;

	public TestExecutionError(String message, String errorId, Throwable cause)
	{
		super(message, cause);
		this.errorId = errorId;
	}

	public String getErrorId()
	{
		return errorId;
	}
}
