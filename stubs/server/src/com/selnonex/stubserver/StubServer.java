/*
 * Stand-in for the app's own server, which can't be had. A small working HTTP server on the JDK's
 * com.sun.net.httpserver, bound to the loopback address. It reads the request's parameters (query
 * string and URL-encoded form body, UTF-8), lets StubData answer the app's calls under /mobile/ from
 * its data file, and writes the answer as JSON with HTTP 200 ({"code":200,"data":...}, {"code":200,
 * "msg":...}, or another code with "msg" for a failure). It also serves the update file under
 * /download/. Each start has fresh state. Run on its own: StubServer [port]; it prints its base URL.
 */
package com.selnonex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final StubData data;

	private StubServer(int port) throws IOException {
		data = new StubData();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1 at the given port (0: any free port). */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String base() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.base());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/download/")) {
				download(ex, path.substring("/download/".length()));
				return;
			}
			JSONObject answer;
			try {
				String host = ex.getRequestHeaders().getFirst("Host");
				answer = data.answer(path, params(ex), host != null ? host : "127.0.0.1:" + port());
			} catch (StubData.Fail f) {
				answer = StubData.fail(f.code, f.getMessage());
			} catch (IllegalArgumentException e) {
				answer = StubData.fail(400, "参数格式错误");
			} catch (Exception e) {
				answer = StubData.fail(500, "服务器内部错误");
			}
			send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void download(HttpExchange ex, String file) throws IOException {
		int size = data.fileSize(file);
		if (size < 0) {
			send(ex, 404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++)
			bytes[i] = (byte) (i * 31 + file.length());
		send(ex, 200, "application/vnd.android.package-archive", bytes);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		if (head)
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** Parameters of the query string and the form body together; the body wins on a repeated key. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(buf);
		}
		parse(buf.toString(StandardCharsets.UTF_8), p);
		return p;
	}

	private static void parse(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).trim();
			if (!key.isEmpty() && !key.equals("t"))
				p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}
}
