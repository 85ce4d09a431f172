package li.rudin.mavenjs.charting.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import li.rudin.mavenjs.charting.ChartingDataSource;
import li.rudin.mavenjs.charting.calculations.SeriesIntegratorTask;
import li.rudin.mavenjs.charting.metadata.ChartMetadata;
import li.rudin.mavenjs.charting.metadata.SourceMetadata;
import li.rudin.mavenjs.charting.result.ChartResult;

/**
 * Main entry point to query stored data
 */
@Path("/charting")
@ApplicationScoped
public class ApplicationApi implements Serializable {

	/**
	 * All datasources found at initialization
	 */
	@Inject
	Instance<ChartingDataSource> sources;

	/**
	 * mapping of source name -> source for further usage
	 */
	private final Map<String, ChartingDataSource> sourceMap = new HashMap<>();

	/**
	 * Pre-instantiated metadata for all sources
	 */
	private final ChartMetadata metadata = new ChartMetadata();

	@PostConstruct
	public void init() {
		for (ChartingDataSource source : sources) {
			SourceMetadata sourceMetadata = source.getMetadata();
			metadata.addSource(sourceMetadata);
			sourceMap.put(sourceMetadata.getName(), source);
		}
	}

	/**
	 * A pool of threads to aggregate data
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

	@PreDestroy
	public void destroy() {
		pool.shutdown();
	}

	/**
	 * @return all metadata for all sources
	 */
	@GET
	@Produces("application/json")
	@Path("/")
	public ChartMetadata getMetadata() {
		return metadata;
	}

	/**
	 * Fetches data from a source, delegated to a different thread where data will be aggregated to the wanted maximum
	 * amount of items
	 * 
	 * @param source
	 *            source's name
	 * @param from
	 *            first timestamp to fetch data
	 * @param to
	 *            last timestamp to fetch data
	 * @param maxItems
	 *            maximum amount of series entries
	 * @return all data for the time period
	 * @throws InterruptedException
	 *             if interrupted while waiting for a task
	 * @throws ExecutionException
	 *             if a task fails
	 */
	@GET
	@Produces("application/json")
	@Path("/{source}/{from}/{to}")
	public List<ChartResult> query(@PathParam("source") String source, @PathParam("from") long from,
			@PathParam("to") long to, @QueryParam("maxItems") @DefaultValue("1000") int maxItems)
			throws InterruptedException, ExecutionException {
		ChartingDataSource dataSource = sourceMap.get(source);
		if (dataSource == null) {
			throw new IllegalArgumentException("no such source: " + source);
		}
		List<ChartResult> data = new ArrayList<>();
		List<Future<ChartResult>> futures = new ArrayList<>();
		for (ChartResult result : dataSource.getData(from, to)) {
			futures.add(pool.submit(new SeriesIntegratorTask(result, maxItems)));
		}
		for (Future<ChartResult> future : futures) {
			data.add(future.get());
		}
		return data;
	}



}
