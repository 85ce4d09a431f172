/*
 * Checks the bucket averaging of SeriesIntegratorTask without a server: integrate wraps entries in
 * a ChartResult, runs the task's call and returns the resulting data.
 */
package li.rudin.mavenjs.charting.calculations;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

/**
 * Tests the aggregation of {@link SeriesIntegratorTask}
 */
public class SeriesIntegratorTaskTest {

	@Test
	public void shortSeriesStaysUnchanged() throws Exception {
		List<SeriesEntry> data = Arrays.asList(entry(1000, 1), entry(2000, 2));
		// SeriesEntry has no equals, so this passes only if the same entry objects come back.
		assertEquals(data, integrate(2, data));
	}

	@Test
	public void longSeriesIsAveragedInBuckets() throws Exception {
		// Five entries into two buckets: 2000 to 4000 give time 3000, value 14, min 12, max 16;
		// 5000 and 6000 give 5500, 19, 18, 20.
		List<SeriesEntry> data = integrate(2,
				Arrays.asList(entry(2000, 12), entry(3000, 14), entry(4000, 16), entry(5000, 18), entry(6000, 20)));
		assertEquals(2, data.size());
		assertEntry(data.get(0), 3000, 14, 12, 16);
		assertEntry(data.get(1), 5500, 19, 18, 20);
	}

	@Test
	public void aggregatedMinAndMaxWidenTheBucket() throws Exception {
		// Given min and max win over plain values: the bucket spans 5 to 25, not 10 to 20.
		List<SeriesEntry> data = integrate(1,
				Arrays.asList(new SeriesEntry(1000, 10, 5d, 11d), new SeriesEntry(2000, 20, 19d, 25d)));
		assertEntry(data.get(0), 1500, 15, 5, 25);
	}

	private static SeriesEntry entry(long time, double value) {
		return new SeriesEntry(time, value, null, null);
	}

	private static List<SeriesEntry> integrate(int maxItems, List<SeriesEntry> data) throws Exception {
		ChartResult result = new ChartResult();
		result.setData(data);
		return new SeriesIntegratorTask(result, maxItems).call().getData();
	}

	private static void assertEntry(SeriesEntry entry, long time, double value, double min, double max) {
		assertEquals(time, entry.getTime());
		assertEquals(value, entry.getValue(), 1e-9);
		assertEquals(min, entry.getMin(), 1e-9);
		assertEquals(max, entry.getMax(), 1e-9);
	}

}
