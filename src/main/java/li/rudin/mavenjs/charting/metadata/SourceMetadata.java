/*
 * Holds a source's name, fixed at construction.
 */
package li.rudin.mavenjs.charting.metadata;

/**
 * Describes a data source
 */
public class SourceMetadata {

	/**
	 * Set once; null is not rejected.
	 */
	private final String name;

	public SourceMetadata(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
