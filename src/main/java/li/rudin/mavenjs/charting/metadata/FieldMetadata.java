package li.rudin.mavenjs.charting.metadata;

/**
 * Describes a field (series) of a data source
 */
public class FieldMetadata {

	private String name;

	public FieldMetadata() {
	}

	public FieldMetadata(String name) {
		this.name = name;
	}

	public FieldMetadata(FieldMetadata md) {
		this.name = md.name;
	}

	public String getName() {
		return name;
	}

}
