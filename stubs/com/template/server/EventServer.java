package com.template.server;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the event server, which can't be had here: a small HTTP server on localhost.
 * - /feedback and /meeting take a JSON post, keep it (posts(name), and printed) and answer
 *   "success", or answer 400 "error: not valid JSON" for a body that is not JSON.
 * - any request with saddr=lat,lon and daddr=lat,lon answers the route: a KML document with a
 *   placemark at each end and a LineString from the start to the end.
 * - every other path is a file of the folder (versions, packages, RSS and twitter feeds, pages),
 *   whatever the method; 404 when there is none.
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.template.server.EventServer -Dexec.args="FOLDER PORT"
 */
public class EventServer implements HttpHandler
{
	File folder;
	HttpServer server;
	HashMap<String, List<String>> posts = new HashMap<String, List<String>>();

	public static void main(String[] args) throws Exception
	{
		EventServer eventServer = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Event server on http://localhost:" + eventServer.getPort() + "/ serving " + eventServer.folder.getAbsolutePath());
	}

	/** Starts the server on port of localhost (0: a free port). */
	public static EventServer start(File folder, int port) throws Exception
	{
		EventServer eventServer = new EventServer();
		eventServer.folder = folder;
		eventServer.posts.put("feedback", new ArrayList<String>());
		eventServer.posts.put("meeting", new ArrayList<String>());
		eventServer.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		eventServer.server.createContext("/", eventServer);
		eventServer.server.start();
		return eventServer;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public String url(String path)
	{
		return "http://localhost:" + getPort() + "/" + path;
	}

	/** The bodies kept for the post name ("feedback" or "meeting"). */
	public List<String> posts(String name)
	{
		return posts.get(name);
	}

	public void stop()
	{
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange)
	{
		try
		{
			String path = exchange.getRequestURI().getPath().substring(1);
			HashMap<String, String> query = query(exchange.getRequestURI().getRawQuery());
			byte[] body = read(exchange.getRequestBody());
			if (posts.containsKey(path))
			{
				String json = new String(body, "UTF-8");
				if (validJson(json))
				{
					synchronized (this)
					{
						posts.get(path).add(json);
					}
					System.out.println("EventServer " + path + ": " + json);
					answer(exchange, 200, "text/plain", "success".getBytes("UTF-8"));
				} else
				{
					answer(exchange, 400, "text/plain", "error: not valid JSON".getBytes("UTF-8"));
				}
			} else if (query.containsKey("saddr") && query.containsKey("daddr"))
			{
				answer(exchange, 200, "application/vnd.google-earth.kml+xml", route(query.get("saddr"), query.get("daddr")).getBytes("UTF-8"));
			} else
			{
				File file = new File(folder, path);
				if (path.contains("..") || !file.isFile())
				{
					answer(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else
				{
					answer(exchange, 200, type(path), read(new FileInputStream(file)));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			exchange.close();
		}
	}

	static String route(String from, String to)
	{
		String start = lonLat(from), end = lonLat(to);
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<kml xmlns=\"http://earth.google.com/kml/2.0\"><Document><name>Route</name>\n"
				+ "<Placemark><name>Start</name><description>" + from + "</description><Point><coordinates>" + start + "</coordinates></Point></Placemark>\n"
				+ "<Placemark><name>End</name><description>" + to + "</description><Point><coordinates>" + end + "</coordinates></Point></Placemark>\n"
				+ "<Placemark><name>Route</name><GeometryCollection><LineString><coordinates>" + start + " " + end
				+ "</coordinates></LineString></GeometryCollection></Placemark>\n"
				+ "</Document></kml>\n";
	}

	/** "lat,lon" as KML's "lon,lat,0". */
	static String lonLat(String latLon)
	{
		String[] parts = latLon.split(",");
		return parts[1].trim() + "," + parts[0].trim() + ",0";
	}

	static String type(String path)
	{
		if (path.endsWith(".json")) return "application/json";
		if (path.endsWith(".xml") || path.endsWith(".rss")) return "text/xml";
		if (path.endsWith(".html")) return "text/html";
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".jpg")) return "image/jpeg";
		if (path.endsWith(".zip")) return "application/zip";
		return "text/plain";
	}

	static HashMap<String, String> query(String raw) throws Exception
	{
		HashMap<String, String> query = new HashMap<String, String>();
		if (raw != null)
		{
			for (String pair : raw.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
				{
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	static byte[] read(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static void answer(HttpExchange exchange, int code, String type, byte[] body) throws Exception
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** True when the text is one JSON value and nothing more. */
	static boolean validJson(String text)
	{
		try
		{
			JsonParser parser = new JsonFactory().createParser(text);
			if (parser.nextToken() == null)
			{
				return false;
			}
			parser.skipChildren();
			return parser.nextToken() == null;
		} catch (Exception e)
		{
			return false;
		}
	}
}
