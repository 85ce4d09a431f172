/*
 * Gathers source metadata in the order it is added.
 */
package li.rudin.mavenjs.charting.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata of all sources
 */
public class ChartMetadata {

	private final List<SourceMetadata> sources = new ArrayList<>();

	public void addSource(SourceMetadata source) {
		sources.add(source);
	}

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public List<SourceMetadata> getSources() {
		return sources;
	}

}
