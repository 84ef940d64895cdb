/*
 * Holds the settings of one execute operation, each private field paired with a constant naming
 * its JSON key. The class has only getters and no setters or constructor, so it never assigns
 * these fields itself; whatever maps the JSON keys onto the fields fills them, and any key left
 * unset reads back as null.
 */
package org.bravania.feature.informatica;

import java.util.Map;

public class ExecuteOperation
{
	public final static String FOLDER_JSON_NAME = "folder";
	private String folder;

	public final static String DEFAULTDOMAIN_JSON_NAME = "default-domain";
	private String defaultDomain;

	public final static String TASK_JSON_NAME = "task";
	private String task;

	public final static String DOMAINS_JSON_NAME = "domains";
	/**
	 * Raw Map, so key and value types are unchecked and callers must cast what they take out of
	 * it.
	 */
	private Map domains;

	public final static String INFORMATICADOMAIN_JSON_NAME = "informatica-domain";
	private String informaticaDomain;

	public final static String CONTEXT_JSON_NAME = "context";
	private Map context;

	public final static String CONTEXTNAME_JSON_NAME = "context-name";
	private String contextName;

	public final static String WORKFLOW_JSON_NAME = "workflow";
	private String workflow;

	public String getFolder()
    {
	    return folder;
    }

	public String getDefaultDomain()
    {
	    return defaultDomain;
    }

	public String getTask()
    {
	    return task;
    }

	public Map getDomains()
    {
	    return domains;
    }

	public String getInformaticaDomain()
    {
	    return informaticaDomain;
    }

	public Map getContext()
    {
	    return context;
    }

	public String getContextName()
    {
	    return contextName;
    }

	public String getWorkflow()
    {
	    return workflow;
    }

}
