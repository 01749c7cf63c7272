// Stand-in for the three servers that the app calls by name (khatma-server.example,
// messenger-host.example, downloads.example): one small HTTP server on 127.0.0.1:80, reached
// through stubs/hosts. Run it alone with `java stubs/server/StubServer.java` from the project root.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	static HttpServer http;
	// The shared reading position of the khatma.
	public static int position = 0;
	// Each kept message: user, user name, text, time.
	public static final List<String[]> messages = new ArrayList<String[]>();
	// The newest version of each program that the downloads server offers.
	static final Map<String, String> versions = new HashMap<String, String>();
	static {
		versions.put("lilamwat", "1.05");
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	public static synchronized void start() throws IOException {
		if (http != null)
			return;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/khatma", StubServer::khatma);
		http.createContext("/download/", StubServer::download);
		http.createContext("/checkUpdate", StubServer::checkUpdate);
		http.createContext("/messenger", StubServer::messenger);
		http.start();
	}

	public static synchronized void stop() {
		if (http != null)
			http.stop(0);
		http = null;
	}

	// type=Get&num=N moves the position on by N, then answers it.
	static void khatma(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		if (!"Get".equals(q.get("type"))) {
			answer(ex, 400, "unknown type");
			return;
		}
		synchronized (StubServer.class) {
			position += Integer.parseInt(q.get("num"));
			answer(ex, 200, position + "");
		}
	}

	static void download(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/download/".length());
		File file = new File("stubs/download", new File(name).getName());
		if (!file.isFile()) {
			answer(ex, 404, "not found");
			return;
		}
		send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	// Answers "Old" when the given version is lower than the one held for the program.
	static void checkUpdate(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String held = versions.get(q.get("pn"));
		if (held == null) {
			answer(ex, 200, "Unknown");
		} else if (Float.parseFloat(q.get("pv")) < Float.parseFloat(held)) {
			answer(ex, 200, "Old");
		} else {
			answer(ex, 200, "Latest");
		}
	}

	static void messenger(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		if (!"Send".equals(q.get("type")) || q.get("msg") == null) {
			answer(ex, 400, "error");
			return;
		}
		synchronized (messages) {
			messages.add(new String[] { q.get("user"), q.get("userName"), q.get("msg"), new Date().toString() });
		}
		answer(ex, 200, "done");
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	// Text answers go out as HTML, which Jsoup, as the app calls it, accepts.
	static void answer(HttpExchange ex, int code, String text) throws IOException {
		send(ex, code, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
