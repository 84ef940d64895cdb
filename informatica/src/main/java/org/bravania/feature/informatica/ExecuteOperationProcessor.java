/*
 * Defines the callback that carries out one execute operation: an implementation gets the parsed
 * settings, the raw test operation with its value object, and both contexts, and returns an action
 * code.
 */
package org.bravania.feature.informatica;

import org.bravania.ClassResponder;
import org.bravania.ExecutionContext;
import org.bravania.TestAssertionFailure;
import org.bravania.TestExecutionError;
import org.bravania.TestWarning;
import org.bravania.context.VariableContext;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;

public interface ExecuteOperationProcessor
{

	/**
	 * Besides returning a code, an implementation may end by throwing an assertion failure, an
	 * execution error or a warning.
	 */
	ClassResponder.action_code processExecute(ExecuteOperation executeOperation,
	                                           ETLTestOperation etlTestOperation,
	                                           ETLTestValueObject etlTestValueObject,
	                                           VariableContext context, ExecutionContext econtext)
		throws TestAssertionFailure, TestExecutionError, TestWarning;

}
