/*
 * Serves one source from a comma-separated file whose first row names the columns: the first
 * column is a time, each further column a field. getData rereads the file on every call, builds
 * one ChartResult per field, and adds an entry without min or max for each row whose time lies
 * within from and to, inclusive.
 */
package li.rudin.mavenjs.charting.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

import li.rudin.mavenjs.charting.ChartingDataSource;
import li.rudin.mavenjs.charting.metadata.FieldMetadata;
import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;
import li.rudin.mavenjs.charting.result.SeriesEntry;

/**
 * Example source: the columns of the CSV file named by the system property <code>charting.csv</code>
 */
@ApplicationScoped
public class CsvDataSource implements ChartingDataSource {

	private final Path file = Paths.get(System.getProperty("charting.csv", "src/test/resources/weather.csv"));

	@Override
	public SourceMetadata getMetadata() {
		// The name drops a trailing .csv, so weather.csv gives weather.
		return new SourceMetadata(file.getFileName().toString().replaceFirst("\\.csv$", ""));
	}

	@Override
	public List<ChartResult> getData(long from, long to) {
		List<String[]> rows = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(file)) {
				if (!line.trim().isEmpty()) {
					// Blank lines are skipped; the split also trims spaces around commas.
					rows.add(line.trim().split("\\s*,\\s*"));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
		// A file without any nonblank line makes this throw.
		String[] header = rows.get(0);
		List<ChartResult> results = new ArrayList<>();
		for (int i = 1; i < header.length; i++) {
			results.add(new ChartResult(new FieldMetadata(header[i])));
		}
		for (String[] row : rows.subList(1, rows.size())) {
			long time = Long.parseLong(row[0]);
			if (time >= from && time <= to) {
				for (int i = 1; i < header.length; i++) {
					results.get(i - 1).getData().add(new SeriesEntry(time, Double.parseDouble(row[i]), null, null));
				}
			}
		}
		return results;
	}

}
