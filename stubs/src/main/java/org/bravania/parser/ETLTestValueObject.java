// Stand-in for the host framework's ETLTestValueObject: an operation's operands as a Gson tree.
package org.bravania.parser;

import com.google.gson.JsonElement;

public class ETLTestValueObject
{
	private final JsonElement jsonNode;

	public ETLTestValueObject(JsonElement jsonNode)
	{
		this.jsonNode = jsonNode;
	}

	public JsonElement getJsonNode()
	{
		return jsonNode;
	}

	public ETLTestValueObject query(String name)
	{
		JsonElement value = jsonNode.getAsJsonObject().get(name);
		return value == null ? null : new ETLTestValueObject(value);
	}

	public ETLTestValueObject queryRequired(String name)
	{
		ETLTestValueObject value = query(name);
		if(value == null)
		{
			throw new IllegalArgumentException("Missing required value: " + name);
		}
		return value;
	}

	public String getValueAsString()
	{
		return jsonNode.getAsString();
	}
}
