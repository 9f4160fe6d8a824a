package net.zalnetix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing-strategy server: GET /strategy?appid=A&channel=C answers the strategy
 * that stubs/strategy.json keeps under "A/C", and {"access":false} for a pair it doesn't know.
 */
public class StrategyServer
{
	public static HttpServer start(int port) throws IOException, JSONException
	{
		final JSONObject strategies = new JSONObject(
				new String(Files.readAllBytes(Paths.get("stubs/strategy.json")), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/strategy", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException
			{
				Map<String, String> query = new HashMap<String, String>();
				for (NameValuePair pair : URLEncodedUtils.parse(exchange.getRequestURI(), StandardCharsets.UTF_8))
				{
					query.put(pair.getName(), pair.getValue());
				}
				JSONObject answer = strategies.optJSONObject(query.get("appid") + "/" + query.get("channel"));
				byte[] body = (answer == null ? "{\"access\":false}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
