/*
 * Pairs a field's metadata with its series entries and the milliseconds spent producing them; the
 * integrator swaps in the reduced list and sets that time.
 */
package li.rudin.mavenjs.charting.result;

import java.util.ArrayList;
import java.util.List;

import li.rudin.mavenjs.charting.metadata.FieldMetadata;

/**
 * Assigns the generated {@link SeriesEntry}s to a metadata
 */
public class ChartResult extends FieldMetadata {

	/**
	 * A fresh result returns an empty list rather than null.
	 */
	private List<SeriesEntry> data = new ArrayList<>();
	private long dataGenerationTime;

	public ChartResult() {
	}

	public ChartResult(FieldMetadata md) {
		super(md);
	}

	public List<SeriesEntry> getData() {
		return data;
	}

	public void setData(List<SeriesEntry> data) {
		this.data = data;
	}

	public long getDataGenerationTime() {
		return dataGenerationTime;
	}

	public void setDataGenerationTime(long dataGenerationTime) {
		this.dataGenerationTime = dataGenerationTime;
	}


}
