/*
 * Stand-in for the app's own server, which can't be had: the data and rules behind StubServer.
 * It loads data.json from the folder in the system property selnonex.stubdata (default
 * stubs/server/data) and answers each call of the app from those rows and the request's parameters:
 * paged lists (articles, materials, English compositions, guides, system messages), security
 * questions, register and login (new users kept in memory), feedback (kept in memory) and the
 * update check. A missing or wrong parameter, an unknown path or action gives a failure message.
 */
package com.selnonex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StubData {

	/** A failure answered as {"code":code,"msg":message}. */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private final List<JSONObject> articles, materials, guides, englishes, advices, questions, versions;
	private final List<JSONObject> users;
	private final List<JSONObject> feedback = new ArrayList<>();

	StubData() {
		Path file = Paths.get(System.getProperty("selnonex.stubdata", "stubs/server/data"), "data.json");
		JSONObject all;
		try {
			all = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Feature.OrderedField);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		articles = rows(all, "articles");
		materials = rows(all, "materials");
		guides = rows(all, "guides");
		englishes = rows(all, "englishes");
		advices = rows(all, "advices");
		questions = rows(all, "questions");
		users = rows(all, "users");
		versions = rows(all, "versions");
	}

	private static List<JSONObject> rows(JSONObject all, String key) {
		JSONArray a = all.getJSONArray(key);
		List<JSONObject> l = a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
		l.sort(Comparator.comparingInt(r -> r.getIntValue("id")));
		return l;
	}

	static JSONObject fail(int code, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("msg", msg);
		return o;
	}

	private static JSONObject ok(String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put("code", 200);
		o.put(key, value);
		return o;
	}

	/** The answer to one request; host is the request's Host header, for the download url. */
	JSONObject answer(String path, Map<String, String> p, String host) {
		switch (path) {
		case "/mobile/selnonex/new_article":
			return ok("data", page(articles, p, "articleType", "type", true, "year", "belongYear", false));
		case "/mobile/selnonex/new_material":
			return ok("data", page(materials, p, "materialType", "materialType", true));
		case "/mobile/selnonex/english":
			return ok("data", page(englishes, p, "englishType", "englishType", true));
		case "/mobile/selnonex/new_guide":
			return ok("data", page(guides, p));
		case "/mobile/english/advice":
			return ok("data", page(advices, p, "appId", "appId", true));
		case "/mobile/selnonex/question":
			action(p, "all");
			return ok("data", questions);
		case "/mobile/user":
			return "register".equals(action(p, "register", "login")) ? register(p) : login(p);
		case "/mobile/selnonex/feedback":
			action(p, "add");
			return feedback(p);
		case "/mobile/appUpdate":
			return update(p, host);
		default:
			throw new Fail(404, "请求的地址不存在：" + path);
		}
	}

	private static String action(Map<String, String> p, String... known) {
		String action = need(p, "action");
		for (String k : known)
			if (k.equals(action))
				return action;
		throw new Fail(400, "不支持的操作：" + action);
	}

	private static String need(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.trim().isEmpty())
			throw new Fail(400, "缺少参数：" + key);
		return v.trim();
	}

	private static int number(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(need(p, key));
		} catch (NumberFormatException e) {
			throw new Fail(400, "参数错误：" + key);
		}
	}

	/**
	 * One page of rows, by id, newest first unless ascending is "1". filters: groups of (parameter,
	 * field, required) that a row's field must equal when the parameter is sent. Latest (action
	 * "lastest", symbol -1): the first maxRecord rows; load more ("list", 0): the maxRecord rows
	 * that follow firstIndex; pull refresh ("list", 1): all rows that come before firstIndex.
	 */
	private static JSONArray page(List<JSONObject> rows, Map<String, String> p, Object... filters) {
		String action = action(p, "lastest", "list");
		int symbol = number(p, "symbol");
		if ("lastest".equals(action) ? symbol != -1 : symbol != 0 && symbol != 1)
			throw new Fail(400, "参数错误：symbol");
		int max = symbol == 1 ? Integer.MAX_VALUE : number(p, "maxRecord");
		int first = symbol == -1 ? 0 : number(p, "firstIndex");
		if (max < 0)
			throw new Fail(400, "参数错误：maxRecord");
		boolean asc = "1".equals(p.get("ascending"));
		int[] want = new int[filters.length / 3];
		boolean[] on = new boolean[want.length];
		for (int f = 0; f < want.length; f++) {
			String key = (String) filters[f * 3];
			on[f] = (Boolean) filters[f * 3 + 2] || p.containsKey(key);
			if (on[f])
				want[f] = number(p, key);
		}
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.size() && out.size() < max; i++) {
			JSONObject row = rows.get(asc ? i : rows.size() - 1 - i);
			boolean keep = true;
			for (int f = 0; f < want.length; f++)
				keep &= !on[f] || row.getIntValue((String) filters[f * 3 + 1]) == want[f];
			int id = row.getIntValue("id");
			if (symbol == 0)
				keep &= asc ? id > first : id < first;
			if (symbol == 1)
				keep &= asc ? id < first : id > first;
			if (keep)
				out.add(row);
		}
		return out;
	}

	private JSONObject register(Map<String, String> p) {
		String username = need(p, "username"), password = need(p, "password"), answer = need(p, "anwser");
		int questionId = number(p, "questioId");
		if (questions.stream().noneMatch(q -> q.getIntValue("id") == questionId))
			throw new Fail(400, "密保问题不存在");
		synchronized (users) {
			if (users.stream().anyMatch(u -> username.equals(u.getString("username"))))
				throw new Fail(400, "用户名已被注册");
			JSONObject u = new JSONObject(true);
			u.put("id", users.stream().mapToInt(x -> x.getIntValue("id")).max().orElse(0) + 1);
			u.put("username", username);
			u.put("password", password);
			u.put("questionId", questionId);
			u.put("answer", answer);
			u.put("registerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			u.put("deviceId", p.getOrDefault("deviceId", ""));
			u.put("vip", 0);
			u.put("enable", 1);
			u.put("signCount", 0);
			u.put("lastLoginTime", 0L);
			users.add(u);
			return ok("data", view(u));
		}
	}

	private JSONObject login(Map<String, String> p) {
		String username = need(p, "username"), password = need(p, "password");
		synchronized (users) {
			for (JSONObject u : users) {
				if (username.equals(u.getString("username")) && password.equalsIgnoreCase(u.getString("password"))) {
					u.put("lastLoginTime", System.currentTimeMillis());
					return ok("data", view(u));
				}
			}
		}
		throw new Fail(400, "用户名或密码错误");
	}

	/** A copy of a kept user as the app reads it (without the device id). */
	private static JSONObject view(JSONObject u) {
		JSONObject v = new JSONObject(new LinkedHashMap<>(u));
		v.remove("deviceId");
		return v;
	}

	private JSONObject feedback(Map<String, String> p) {
		JSONObject f = new JSONObject(true);
		f.put("content", need(p, "content"));
		f.put("contact", p.getOrDefault("contact", ""));
		f.put("deviceId", p.getOrDefault("deviceId", ""));
		f.put("app_id", number(p, "app_id"));
		f.put("addTime", System.currentTimeMillis() / 1000);
		synchronized (feedback) {
			feedback.add(f);
		}
		return ok("msg", "反馈已提交，谢谢你的建议");
	}

	private JSONObject update(Map<String, String> p, String host) {
		String app = need(p, "appName");
		int code = number(p, "versionCode");
		JSONObject newest = null;
		for (JSONObject v : versions)
			if (app.equals(v.getString("appName")) && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode")))
				newest = v;
		if (newest == null)
			throw new Fail(404, "未知的应用：" + app);
		if (newest.getIntValue("versionCode") <= code)
			return ok("msg", "当前已是最新版本");
		JSONObject d = new JSONObject(true);
		d.put("url", "http://" + host + "/download/" + newest.getString("file"));
		d.put("tip", newest.getString("tip"));
		return ok("data", d);
	}

	/** Size of a file served under /download/, or -1 when no version names it. */
	int fileSize(String file) {
		for (JSONObject v : versions)
			if (file.equals(v.getString("file")))
				return v.getIntValue("size");
		return -1;
	}
}
