/*
 * Declares the callback that runs one test operation. It takes the parsed settings, the operation
 * with its operand, and the variable and execution contexts. It returns an action code, or signals
 * failures through assertion, error or warning exceptions.
 */
package org.bravania.feature.mysql_database;

import org.bravania.ClassResponder;
import org.bravania.ExecutionContext;
import org.bravania.TestAssertionFailure;
import org.bravania.TestExecutionError;
import org.bravania.TestWarning;
import org.bravania.context.VariableContext;
import org.bravania.parser.ETLTestOperation;
import org.bravania.parser.ETLTestValueObject;

public interface TestOperationProcessor {

  public ClassResponder.action_code processTest(TestOperation testOp,
      ETLTestOperation op, ETLTestValueObject operand,
      VariableContext variableContext, ExecutionContext executionContext)
      throws TestAssertionFailure, TestExecutionError, TestWarning;
}
