// Stand-in for the two outside web services that the app calls and that can't be had here:
// the maker's apps list (.../webservice/Main/otherApps) and the cricket API (.../api/cricket/
// and .../api/cricketScore/?unique_id=ID), answered for any host, e.g. as the app's HTTP proxy.
// Its answers come from DATA_DIR: apps.txt (name|description|icon URL|link, a line an app) and
// matches.txt (unique_id|title|description|score, a line a match); any other path is served as
// the file of that name in DATA_DIR (the icons).
// Run: java stubs/Services.java PORT DATA_DIR
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Services {

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String dir) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			List<String> items = new ArrayList<String>();
			String score = "{}";
			byte[] body = null;
			if (path.endsWith("/otherApps")) {
				for (String[] f : rows(dir, "apps.txt"))
					items.add(json("appName", f[0], "appDescription", f[1], "appIcon", f[2], "appLink", f[3]));
				body = ("[" + String.join(",", items) + "]").getBytes("UTF-8");
			} else if (path.endsWith("/cricket/")) {
				for (String[] f : rows(dir, "matches.txt"))
					items.add(json("unique_id", f[0], "title", f[1], "description", f[2]));
				body = ("{\"data\":[" + String.join(",", items) + "]}").getBytes("UTF-8");
			} else if (path.endsWith("/cricketScore/")) {
				for (String[] f : rows(dir, "matches.txt"))
					if (("unique_id=" + f[0]).equals(query) && f.length > 3)
						score = json("score", f[3]);
				body = score.getBytes("UTF-8");
			} else {
				Path file = Paths.get(dir, new File(path).getName());
				if (Files.isRegularFile(file))
					body = Files.readAllBytes(file);
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null)
					out.write(body);
			}
		});
		server.start();
		return server;
	}

	static List<String[]> rows(String dir, String name) throws java.io.IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(dir, name)))
			if (!line.isEmpty())
				rows.add(line.split("\\|"));
		return rows;
	}

	static String json(String... pairs) {
		List<String> fields = new ArrayList<String>();
		for (int i = 0; i < pairs.length; i += 2)
			fields.add("\"" + pairs[i] + "\":\"" + pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
		return "{" + String.join(",", fields) + "}";
	}
}
