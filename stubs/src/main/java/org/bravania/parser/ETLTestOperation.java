// Stand-in for the host framework's ETLTestOperation: an operation's name.
package org.bravania.parser;

public class ETLTestOperation
{
	private final String operationName;

	public ETLTestOperation(String operationName)
	{
		this.operationName = operationName;
	}

	public String getOperationName()
	{
		return operationName;
	}
}
