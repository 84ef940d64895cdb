// Stand-in for the host framework's ExecutionContext; the features only pass it through.
package org.bravania;

public interface ExecutionContext
{
}
