/*
 * Runs the charting REST endpoints in an embedded Meecrowave server shared by the class and checks
 * their JSON over plain HTTP. Each test builds a URL on the injected port through connect, and get
 * parses the body into a JSON object or array. The tests expect the example CSV source named
 * weather to be the only source.
 */
package li.rudin.mavenjs.charting.api;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonStructure;

import org.apache.meecrowave.Meecrowave;
import org.apache.meecrowave.junit.MonoMeecrowave;
import org.apache.meecrowave.testing.ConfigurationInject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Tests {@link ApplicationApi} in Meecrowave with the example CSV source
 */
@RunWith(MonoMeecrowave.Runner.class)
public class ApplicationApiTest {

	/**
	 * Filled by the runner; its HTTP port is where requests go.
	 */
	@ConfigurationInject
	private Meecrowave.Builder config;

	@Test
	public void listsSources() throws IOException {
		JsonArray sources = ((JsonObject) get("/charting/")).getJsonArray("sources");
		assertEquals(1, sources.size());
		assertEquals("weather", sources.getJsonObject(0).getString("name"));
	}

	@Test
	public void aggregatesEachField() throws IOException {
		JsonArray results = (JsonArray) get("/charting/weather/1000/5000?maxItems=2");
		assertEquals(2, results.size());
		assertEquals("temperature", results.getJsonObject(0).getString("name"));
		assertEquals("humidity", results.getJsonObject(1).getString("name"));
		// Each entry holds a bucket's mean value with its min and max, e.g. 16 and 18 averaging to
		// 17.
		assertEquals("[{\"max\":14.0,\"min\":10.0,\"time\":2000,\"value\":12.0},"
				+ "{\"max\":18.0,\"min\":16.0,\"time\":4500,\"value\":17.0}]",
				results.getJsonObject(0).getJsonArray("data").toString());
		assertEquals("[{\"max\":80.0,\"min\":70.0,\"time\":2000,\"value\":75.0},"
				+ "{\"max\":65.0,\"min\":60.0,\"time\":4500,\"value\":62.5}]",
				results.getJsonObject(1).getJsonArray("data").toString());
	}

	@Test
	public void unknownSourceFails() throws IOException {
		// getResponseCode reads the error status without throwing, unlike get.
		assertEquals(500, connect("/charting/nothing/1000/5000").getResponseCode());
	}

	private HttpURLConnection connect(String path) throws IOException {
		return (HttpURLConnection) new URL("http://localhost:" + config.getHttpPort() + path).openConnection();
	}

	private JsonStructure get(String path) throws IOException {
		// The reader is closed by try-with-resources.
		try (JsonReader reader = Json.createReader(connect(path).getInputStream())) {
			return reader.read();
		}
	}

}
