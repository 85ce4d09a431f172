package li.rudin.mavenjs.charting;

import java.util.List;

import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;

/**
 * A source of chart data, provided as CDI bean by the using application
 */
public interface ChartingDataSource {

	SourceMetadata getMetadata();

	/**
	 * @return one result per field with its entries from <code>from</code> to <code>to</code>
	 */
	List<ChartResult> getData(long from, long to);

}
