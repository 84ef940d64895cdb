// Stand-in for the host framework's NullClassListener: the listener that does nothing.
package org.bravania;

import org.bravania.context.VariableContext;
import org.bravania.parser.ETLTestMethod;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;

public class NullClassListener
{
	public void begin(ETLTestMethod mt, VariableContext context)
		throws TestAssertionFailure, TestExecutionError, TestWarning
	{
	}

	public ClassResponder.action_code process(ETLTestOperation etlTestOperation, ETLTestValueObject etlTestValueObject,
		VariableContext context, ExecutionContext econtext)
		throws TestAssertionFailure, TestExecutionError, TestWarning
	{
		return ClassResponder.action_code.defer;
	}
}
