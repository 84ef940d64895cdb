// Stand-in for the host framework's ClassResponder: the action codes a listener answers with.
package org.bravania;

public interface ClassResponder
{
	enum action_code
	{
		handled,
		defer
	}
}
