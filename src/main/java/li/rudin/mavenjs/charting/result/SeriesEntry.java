package li.rudin.mavenjs.charting.result;

/**
 * A value of a series at a point in time, with min and max if aggregated
 */
public class SeriesEntry {

	private final long time;
	private final double value;
	private final Double min;
	private final Double max;

	public SeriesEntry(long time, double value, Double min, Double max) {
		this.time = time;
		this.value = value;
		this.min = min;
		this.max = max;
	}

	public long getTime() {
		return time;
	}

	public double getValue() {
		return value;
	}

	public Double getMin() {
		return min;
	}

	public Double getMax() {
		return max;
	}

}
