// Stand-in for the host framework's VariableContext; the features only pass it through.
package org.bravania.context;

public interface VariableContext
{
}
