/*
 * Stand-in for the ad network's server (stubs/, left out of the SDK's jar): answers ad requests from
 * a block table (lines of block id,source,vendor app id,vendor block id), and records and prints each
 * request, impressions, clicks and reports among them.   java stubs/adserver/AdServer.java <port> <table>
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {

	/** Each request as path?query, in the order received. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String[]> blocks = new HashMap<>();
	private final Path directory;
	private final HttpServer server;

	public AdServer(int port, Path table) throws IOException {
		for (String line : Files.readAllLines(table)) {
			String[] fields = line.split(",", -1);
			if (fields.length == 4) {
				blocks.put(fields[0], fields);
			}
		}
		directory = table.toAbsolutePath().getParent();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getQuery();
		requests.add(path + "?" + query);
		System.out.println("ad server: " + path + "?" + query);
		int status = 200;
		byte[] body = "{}".getBytes("UTF-8");
		if (path.equals("ad")) {
			Map<String, String> parameters = new HashMap<>();
			for (String pair : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				parameters.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
			}
			String[] block = blocks.get(parameters.get("blockid"));
			if (block == null) {
				status = 404;
				body = "{\"error\":\"unknown block\"}".getBytes("UTF-8");
			} else {
				String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
				body = answer(block, base, Integer.parseInt(parameters.get("num"))).getBytes("UTF-8");
			}
		} else if (path.equals("page.html")) {
			body = ("<html><body><h1>Landing page " + query + "</h1></body></html>").getBytes("UTF-8");
		} else if (path.matches("ad\\.(png|mp4)")) {
			body = Files.readAllBytes(directory.resolve(path));
		} else if (!path.matches("imp|click|report")) {
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Own blocks (source 10000) get num ads whose addresses point back here; vendor blocks get none. */
	private static String answer(String[] block, String base, int num) {
		StringBuilder ads = new StringBuilder();
		for (int i = 0; i < num && block[1].equals("10000"); i++) {
			ads.append(i > 0 ? "," : "").append(String.format("{\"image\":\"%1$sad.png\",\"url\":\"%1$spage.html?%2$s\","
					+ "\"video\":\"%1$sad.mp4\",\"imp\":\"%1$simp?%2$s\",\"click\":\"%1$sclick?%2$s\"}", base, "blockid=" + block[0] + "&i=" + i));
		}
		return String.format("{\"source\":%s,\"appId\":\"%s\",\"blockId\":\"%s\",\"ads\":[%s]}", block[1], block[2], block[3], ads);
	}

	public static void main(String[] args) throws IOException {
		new AdServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("ad server on port " + args[0]);
	}
}
