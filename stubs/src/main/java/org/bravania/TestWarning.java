// Stand-in for the host framework's TestWarning.
package org.bravania;

public class TestWarning extends Exception
{
}
