// Stand-in for the host framework's ETLTestMethod; the features only pass it through.
package org.bravania.parser;

public interface ETLTestMethod
{
}
