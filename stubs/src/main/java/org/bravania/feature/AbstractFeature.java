// Stand-in for the host framework's AbstractFeature: the base of every feature, created by the host's injector.
package org.bravania.feature;

import com.google.inject.Injector;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.bravania.NullClassListener;

public abstract class AbstractFeature
{
	@Inject
	private Injector injector;

	public abstract String getFeatureName();

	public List<String> getPrerequisites()
	{
		return Collections.emptyList();
	}

	public void initialize(Injector inj)
	{
	}

	public NullClassListener getListener()
	{
		return null;
	}

	public void dispose()
	{
	}

	protected Object postCreate(Object object)
	{
		injector.injectMembers(object);
		return object;
	}
}
