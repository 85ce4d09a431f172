/*
 * Shrinks a series to at most maxItems points by averaging consecutive equal-size buckets, keeping
 * each bucket's lowest and highest values as min and max so spikes survive. The given ChartResult
 * is changed in place and returned with the milliseconds spent.
 */
package li.rudin.mavenjs.charting.calculations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

/**
 * A {@link Callable} to calculate an optimal subsample of the data
 */
public class SeriesIntegratorTask implements Callable<ChartResult> {

	private final ChartResult result;
	/**
	 * Maximum amount of entries
	 */
	private final int maxItems;

	public SeriesIntegratorTask(ChartResult result, int maxItems) {
		this.result = result;
		this.maxItems = maxItems;
	}

	@Override
	public ChartResult call() throws Exception {
		long startTime = System.currentTimeMillis();
		List<SeriesEntry> fullData = result.getData();
		List<SeriesEntry> calculatedData = new ArrayList<SeriesEntry>();
		int itemCount = fullData.size();
		// Bucket size is rounded up so the bucket count stays within maxItems: for 2500 entries
		// and maxItems 1000, 2.5 becomes 3, giving 834 buckets, the last holding one entry.
		double itemsToAverage = (double) itemCount / maxItems;
		itemsToAverage = Math.ceil(itemsToAverage);
		// When every entry already fits, the result comes back unchanged and without a generation
		// time.
		if (itemsToAverage <= 1) {
			return result;
		}
		for (int start = 0; true;) {
			int end = start + (int) itemsToAverage - 1;
			// Clamp so the final, possibly shorter bucket ends at the last entry.
			if (end > itemCount - 1) {
				end = itemCount - 1;
			}
			List<SeriesEntry> subList = fullData.subList(start, end + 1);
			int sublistSize = subList.size();
			long time = 0;
			double value = 0;
			Double min = null;
			Double max = null;
			for (SeriesEntry entry : subList) {
				value += entry.getValue();
				time += entry.getTime();
				if (min == null || min > entry.getValue()) {
					min = entry.getValue();
				}
				// Entries that were aggregated before carry their own min and max, which can lie
				// beyond their averaged value.
				if (entry.getMin() != null && min > entry.getMin()) {
					min = entry.getMin();
				}
				if (max == null || max < entry.getValue()) {
					max = entry.getValue();
				}
				if (entry.getMax() != null && max < entry.getMax()) {
					max = entry.getMax();
				}
			}
			// The long time sum is averaged with integer division, so fractions are truncated.
			time /= sublistSize;
			value /= sublistSize;
			calculatedData.add(new SeriesEntry(time, value, min, max));
			if (end == itemCount - 1) {
				long diffTime = System.currentTimeMillis() - startTime;
				result.setData(calculatedData);
				result.setDataGenerationTime(diffTime);
				return result;
			}
			start += (int) itemsToAverage;
		}
	}
}
