// Stand-in for the host framework's TestAssertionFailure.
package org.bravania;

public class TestAssertionFailure extends Exception
{
}
