// Stand-in for the host framework's file feature: keeps the file producers by name.
package org.bravania.feature.file;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import org.bravania.feature.AbstractFeature;

@Singleton
public class FileFeatureModule extends AbstractFeature
{
	private final Map<String, FileProducer> fileProducers = new HashMap<>();

	@Override
	public String getFeatureName()
	{
		return "file";
	}

	public void addFileProducer(FileProducer producer)
	{
		fileProducers.put(producer.getName(), producer);
	}

	public FileProducer getFileProducer(String name)
	{
		return fileProducers.get(name);
	}
}
