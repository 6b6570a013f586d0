/*
 * Replacement for the app's own HTTP server, which can't be had here (see shared/API.md and README).
 * Plain Java on the JDK's HTTP server, listening on 127.0.0.1 only, with all data in memory:
 * accounts and profiles, partner conditions, messages and their per-pair summaries, visits,
 * collections, moments, complaints, advice, prices, orders, the ranking, the version record and
 * the files under /img/. It starts from stubs/server/seed.json and answers every call from what
 * it holds and what it has been sent.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class AppServer {
	static final int PAGE_SIZE = 10;
	static final String[] PROFILE_FIELDS = { "nickName", "sex", "headPicture", "brief", "height", "weight", "degree",
			"haveChild", "bloodGroup", "nowStatus", "nation", "liveIn", "monthlyIncome", "industry", "lookingFor",
			"nativePlace", "permanentResidence", "constellation", "animalSigns", "housing", "carBuying",
			"graduationSchool", "workUnit", "position", "religiousBelief" };
	static final String[] SELECT_FIELDS = { "age", "ageend", "liveIn", "height", "heightend", "monthlyIncome",
			"degree", "degreeend" };

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Map<String, Handler> routes = new HashMap<>();
	private volatile HttpServer http;

	// What the server holds. Records are maps, written out as JSON under the keys the app reads.
	public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	public final Map<String, String> passwords = new HashMap<>();
	public final Map<String, Map<String, Object>> selectFriends = new HashMap<>();
	public final List<Map<String, Object>> talks = new ArrayList<>();
	public final Map<String, Map<String, Object>> talkMaps = new LinkedHashMap<>();
	public final Map<String, Map<String, Object>> visits = new LinkedHashMap<>();
	public final List<Map<String, Object>> collects = new ArrayList<>();
	public final List<Map<String, Object>> moons = new ArrayList<>();
	public final List<Map<String, Object>> complaints = new ArrayList<>();
	public final List<Map<String, Object>> advices = new ArrayList<>();
	public final Map<String, List<Map<String, Object>>> prices = new LinkedHashMap<>();
	public final List<Map<String, Object>> orders = new ArrayList<>();
	public final Map<String, Long> rankingUntil = new HashMap<>();
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	public Map<String, Object> version;
	/** The params of each call the app made, by path, in the order they came. */
	public final Map<String, List<Map<String, String>>> calls = new ConcurrentHashMap<>();
	private long nextId = 1;

	interface Handler {
		Object handle(Map<String, String> p) throws Exception;
	}

	public AppServer() {
		this(new File("stubs/server/seed.json"));
	}

	public AppServer(File seed) {
		try {
			load(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("no seed data: " + seed, e);
		}
		routes();
	}

	/** Starts on 127.0.0.1 (port 0: any free one) and returns the base address, e.g. http://127.0.0.1:4711. */
	public synchronized String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** Not synchronized: stopping waits for the request in hand, which may be waiting for this lock. */
	public void stop() {
		HttpServer running = http;
		http = null;
		if (running != null) {
			running.stop(0);
		}
	}

	@SuppressWarnings("unchecked")
	private void load(String json) {
		Map<String, Object> seed = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
		}.getType());
		for (Map<String, Object> u : (List<Map<String, Object>>) seed.get("users")) {
			Map<String, Object> info = new LinkedHashMap<>(u);
			String name = (String) info.remove("userName");
			passwords.put(name, (String) info.remove("password"));
			Object days = info.remove("rankingDays");
			Map<String, Object> user = newUser(name, info);
			if (user.get("headPicture") != null) {
				files.put("/img/" + user.get("headPicture"), picture("男".equals(user.get("sex")) ? Color.BLUE : Color.PINK));
			}
			if (days != null) {
				rankingUntil.put(name, System.currentTimeMillis() + ((Number) days).longValue() * 86400000L);
			}
		}
		for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("prices")).entrySet()) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> item : (List<Map<String, Object>>) e.getValue()) {
				Map<String, Object> price = record();
				price.put("name", item.get("name"));
				price.put("contextPrice", item.get("contextPrice"));
				price.put("contextFlag", e.getKey());
				list.add(price);
			}
			prices.put(e.getKey(), list);
		}
		version = (Map<String, Object>) seed.get("version");
		files.put("/img/" + version.get("address"), ("placeholder APK " + version.get("name")).getBytes(StandardCharsets.UTF_8));
		for (String sex : new String[] { "nv", "na" }) {
			for (int i = 1; i <= 5; i++) {
				files.put("/img/bunner/and" + sex + i + ".jpg", picture(Color.getHSBColor(i / 6f, 0.5f, 0.9f)));
			}
		}
	}

	/** A plain one-colour JPEG, the placeholder for each picture the server starts with. */
	static byte[] picture(Color color) {
		try {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(color);
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> record() {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("id", nextId++);
		return r;
	}

	private Map<String, Object> newUser(String name, Map<String, Object> info) {
		Map<String, Object> user = record();
		user.put("userID", user.remove("id"));
		user.put("userName", name);
		for (String f : PROFILE_FIELDS) {
			user.put(f, info.get(f));
		}
		user.put("age", info.get("age") == null ? null : ((Number) info.get("age")).intValue());
		user.put("isVerify", info.get("isVerify") == null ? null : ((Number) info.get("isVerify")).intValue());
		user.put("levelRole", info.get("levelRole") == null ? 1 : ((Number) info.get("levelRole")).intValue());
		users.put(name, user);
		return user;
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	/** A param's value, or null for none: absent, empty or the text "null". */
	static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null || v.isEmpty() || "null".equals(v) ? null : v;
	}

	static Integer number(String v) {
		try {
			return v == null ? null : Integer.valueOf(v.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Whether an income such as "5000-10000" or "20000以上" reaches the "N以上" that a filter asks for. */
	static boolean atLeast(Object own, String filter) {
		Integer lowest = number(String.valueOf(own).replaceAll("\\D.*", ""));
		Integer wanted = filter.endsWith("以上") ? number(filter.replace("以上", "")) : null;
		return lowest != null && wanted != null && lowest >= wanted;
	}

	static Map<String, Object> result(boolean ok) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("success", ok ? "true" : "false");
		return r;
	}

	static <T> Map<String, Object> page(List<T> all, Map<String, String> p, int size) {
		Integer index = number(value(p, "page"));
		int current = index == null || index < 0 ? 0 : index;
		int from = Math.min(current * size, all.size());
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("page", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
		r.put("totalPages", (all.size() + size - 1) / size);
		r.put("pageCurrent", current);
		return r;
	}

	private static String pairKey(String a, String b) {
		return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
	}

	/** True when every name is given and is an account the server holds. */
	private boolean known(String... names) {
		for (String name : names) {
			if (name == null || !users.containsKey(name)) {
				return false;
			}
		}
		return true;
	}

	private Object nick(String name) {
		Map<String, Object> u = users.get(name);
		return u == null ? null : u.get("nickName");
	}

	private Object pic(String name) {
		Map<String, Object> u = users.get(name);
		return u == null ? null : u.get("headPicture");
	}

	private Map<String, Object> publicUser(Map<String, Object> info) {
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("userName", info.get("userName"));
		user.put("nickName", info.get("nickName"));
		user.put("levelRole", info.get("levelRole"));
		return user;
	}

	private static boolean inRange(Object own, String from, String to) {
		Integer v = own instanceof Number ? Integer.valueOf(((Number) own).intValue()) : number((String) own);
		if (v == null) {
			return true;
		}
		Integer lo = number(from);
		Integer hi = number(to);
		return (lo == null || v >= lo) && (hi == null || v <= hi);
	}

	private void routes() {
		// muser: accounts and profiles
		routes.put("/muser/login", p -> {
			String name = value(p, "userName");
			Map<String, Object> r = new LinkedHashMap<>();
			boolean ok = name != null && users.containsKey(name) && passwords.get(name).equals(p.get("password"));
			r.put("user", ok ? publicUser(users.get(name)) : null);
			return r;
		});
		routes.put("/muser/register", p -> {
			String name = value(p, "userName");
			String password = value(p, "password");
			String sex = value(p, "sex");
			if (name == null || password == null || users.containsKey(name) || !("男".equals(sex) || "女".equals(sex))) {
				Map<String, Object> r = result(false);
				r.put("msg", name != null && users.containsKey(name) ? "该手机号已注册" : "注册信息不完整");
				return r;
			}
			Map<String, Object> info = new HashMap<>();
			info.put("sex", sex);
			info.put("nickName", "用户" + name.substring(Math.max(0, name.length() - 4)));
			newUser(name, info);
			passwords.put(name, password);
			return result(true);
		});
		routes.put("/muser/uppassword", p -> {
			String name = value(p, "userName");
			String password = value(p, "password");
			if (name == null || password == null || !users.containsKey(name)) {
				return result(false);
			}
			passwords.put(name, password);
			return result(true);
		});
		routes.put("/muser/getpersonal", p -> {
			String name = value(p, "userName");
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("userInfo", name == null ? null : users.get(name));
			r.put("selectFriend", name == null ? null : selectFriends.get(name));
			return r;
		});
		routes.put("/muser/upuserinfo", p -> {
			Map<String, Object> user = users.get(value(p, "userName"));
			if (user == null) {
				return result(false);
			}
			for (String f : PROFILE_FIELDS) {
				if (value(p, f) != null) {
					user.put(f, p.get(f));
				}
			}
			if (number(value(p, "age")) != null) {
				user.put("age", number(p.get("age")));
			}
			return result(true);
		});
		routes.put("/muser/updateHeadPic", p -> {
			Map<String, Object> user = users.get(value(p, "userName"));
			String headPic = value(p, "headPic");
			if (user == null || headPic == null) {
				return result(false);
			}
			user.put("headPicture", headPic);
			return result(true);
		});
		routes.put("/muser/getrecommendnew", p -> {
			String sex = value(p, "sex");
			boolean anySex = sex == null || "无".equals(sex);
			String liveIn = value(p, "liveIn");
			String income = value(p, "monthlyIncome");
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> u : users.values()) {
				if ((anySex || sex.equals(u.get("sex")))
						&& (liveIn == null || u.get("liveIn") == null || ((String) u.get("liveIn")).contains(liveIn))
						&& (income == null || "不限".equals(income) || income.equals(u.get("monthlyIncome")) || atLeast(u.get("monthlyIncome"), income))
						&& inRange(u.get("height"), value(p, "height"), value(p, "heightend"))
						&& inRange(u.get("age"), value(p, "age"), value(p, "ageend"))
						&& inRange(u.get("degree"), value(p, "degree"), value(p, "degreend"))) {
					found.add(u);
				}
			}
			return page(found, p, PAGE_SIZE);
		});
		routes.put("/mselectfriend/add", p -> {
			String name = value(p, "userName");
			if (name == null || !users.containsKey(name)) {
				return result(false);
			}
			Map<String, Object> sf = selectFriends.computeIfAbsent(name, k -> new LinkedHashMap<>());
			sf.put("userName", name);
			for (String f : SELECT_FIELDS) {
				if (value(p, f) != null) {
					sf.put(f, p.get(f));
				}
			}
			return result(true);
		});

		// mfile: pictures, Base64 JPEG, written under /img/
		routes.put("/mfile/upjsbe", p -> {
			String dir = value(p, "urlFile");
			String name = value(p, "fileName");
			String data = value(p, "fileRos");
			if (dir == null || name == null || data == null || name.contains("/") || dir.contains("..")) {
				return result(false);
			}
			byte[] bytes = Base64.getMimeDecoder().decode(data);
			String path = dir.startsWith("img/") ? dir.substring(4) : dir;
			files.put("/img/" + path + "/" + name + ".jpg", bytes);
			return result(true);
		});

		// mtalk: messages and one summary per pair
		routes.put("/mtalk/add", p -> {
			String to = value(p, "userName");
			String from = value(p, "talkName");
			if (!known(to, from)) {
				return result(false);
			}
			Map<String, Object> talk = record();
			talk.put("userName", to);
			talk.put("talkName", from);
			talk.put("talkContent", value(p, "talkContent"));
			talk.put("talkFlag", value(p, "talkFlag"));
			talk.put("contentFlag", value(p, "contentFlag"));
			talk.put("talkDate", now());
			talks.add(talk);
			summary(to, from).put("talkContent", talk.get("talkContent"));
			return result(true);
		});
		routes.put("/mtalk/updatetm", p -> {
			String a = value(p, "userName");
			String b = value(p, "talkName");
			if (!known(a, b)) {
				return result(false);
			}
			summary(a, b).put("status", number(value(p, "status")) == null ? 0 : number(p.get("status")));
			return result(true);
		});
		routes.put("/mtalk/gettm", p -> {
			String me = value(p, "userName");
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> tm : talkMaps.values()) {
				if (me != null && (me.equals(tm.get("userName")) || me.equals(tm.get("talkName")))) {
					mine.add(withSides(tm, "talk"));
				}
			}
			mine.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("tMDate")).thenComparing(m -> (Long) m.get("id")).reversed());
			return page(mine, p, PAGE_SIZE);
		});
		routes.put("/mtalk/get", p -> {
			String a = value(p, "userName");
			String b = value(p, "talkName");
			List<Map<String, Object>> pair = new ArrayList<>();
			for (Map<String, Object> t : talks) {
				if (a != null && b != null && pairKey(a, b).equals(pairKey((String) t.get("userName"), (String) t.get("talkName")))) {
					Map<String, Object> m = new LinkedHashMap<>(t);
					m.put("talkPicture", pic((String) t.get("talkName")));
					m.put("talkNikeName", nick((String) t.get("talkName")));
					m.put("userPicture", pic((String) t.get("userName")));
					m.put("userNikeName", nick((String) t.get("userName")));
					pair.add(m);
				}
			}
			return page(pair, p, 50);
		});

		// mvisitor: one visit record per visited and visitor
		routes.put("/mvisitor/updatetm", p -> visit(p));
		routes.put("/mvisitor/add", p -> visit(p));
		routes.put("/mvisitor/getvm", p -> {
			String me = value(p, "userName");
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> v : visits.values()) {
				if (me != null && me.equals(v.get("userName"))) {
					mine.add(withSides(v, "visitor"));
				}
			}
			mine.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("vMDate")).thenComparing(m -> (Long) m.get("id")).reversed());
			return page(mine, p, PAGE_SIZE);
		});

		// mcollect, mmoon, mcomplaint, madvice
		routes.put("/mcollect/add", p -> {
			String me = value(p, "userName");
			String other = value(p, "collectName");
			if (!known(me, other)) {
				return result(false);
			}
			for (Map<String, Object> c : collects) {
				if (me.equals(c.get("userName")) && other.equals(c.get("collectName"))) {
					return result(true);
				}
			}
			Map<String, Object> c = record();
			c.put("userName", me);
			c.put("collectName", other);
			c.put("collectDate", now());
			collects.add(c);
			return result(true);
		});
		routes.put("/mcollect/getcollect", p -> {
			String me = value(p, "userName");
			List<Map<String, Object>> mine = filter(collects, c -> me != null && me.equals(c.get("userName")), c -> {
				Map<String, Object> m = new LinkedHashMap<>(c);
				m.put("cNikeName", nick((String) c.get("collectName")));
				m.put("cHeadPicture", pic((String) c.get("collectName")));
				return m;
			});
			return page(mine, p, PAGE_SIZE);
		});
		routes.put("/mmoon/add", p -> add(moons, p, "userName", "content"));
		routes.put("/mmoon/getmoon", p -> {
			String me = value(p, "userName");
			List<Map<String, Object>> mine = filter(moons, m -> me != null && me.equals(m.get("userName")), m -> m);
			java.util.Collections.reverse(mine);
			return page(mine, p, PAGE_SIZE);
		});
		routes.put("/mcomplaint/add", p -> add(complaints, p, "userName", "complaintName", "content", "status"));
		routes.put("/madvice/add", p -> add(advices, p, "content", "name", "phone"));

		// mpricelist, morder, mversion, mrankinglist
		routes.put("/mpricelist/get", p -> {
			List<Map<String, Object>> list = prices.get(value(p, "contextFlag"));
			return page(list == null ? new ArrayList<Map<String, Object>>() : list, p, PAGE_SIZE);
		});
		routes.put("/morder/add", p -> {
			Map<String, Object> r = new LinkedHashMap<>();
			String orderNum = value(p, "orderNum");
			if (value(p, "userName") == null || orderNum == null || value(p, "orderName") == null || findOrder(orderNum) != null) {
				r.put("result", "fail");
				return r;
			}
			Map<String, Object> order = record();
			for (String f : new String[] { "orderNum", "userName", "orderName", "price", "payWay", "status", "howYear" }) {
				order.put(f, value(p, f));
			}
			if (order.get("status") == null) {
				order.put("status", "0");
			}
			orders.add(order);
			r.put("result", "sucess");
			return r;
		});
		routes.put("/morder/getOrder", p -> {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("order", findOrder(value(p, "orderNum")));
			return r;
		});
		routes.put("/morder/updateorder", p -> {
			Map<String, Object> order = null;
			for (Map<String, Object> o : orders) {
				if (String.valueOf(o.get("id")).equals(p.get("id"))) {
					order = o;
				}
			}
			String status = value(p, "status");
			if (order == null || status == null) {
				return result(false);
			}
			boolean paidNow = "1".equals(status) && !"1".equals(order.get("status"));
			order.put("status", status);
			Map<String, Object> user = users.get(order.get("userName"));
			if (paidNow && user != null) {
				if ("会员服务".equals(order.get("orderName"))) {
					user.put("levelRole", 2);
				} else if ("红鹊桥榜".equals(order.get("orderName"))) {
					Integer days = number((String) order.get("howYear"));
					long from = Math.max(System.currentTimeMillis(), rankingUntil.getOrDefault(user.get("userName"), 0L));
					rankingUntil.put((String) user.get("userName"), from + (days == null ? 1 : days) * 86400000L);
				}
			}
			return result(true);
		});
		routes.put("/mversion/get", p -> {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("version", version);
			return r;
		});
		routes.put("/mrankinglist/getrank", p -> {
			String sex = value(p, "sex");
			Integer size = number(value(p, "pageSize"));
			long now = System.currentTimeMillis();
			List<Map<String, Object>> ranked = new ArrayList<>();
			for (Map<String, Object> u : users.values()) {
				Long until = rankingUntil.get(u.get("userName"));
				if (until != null && until > now && (sex == null || sex.equals(u.get("sex")))) {
					Map<String, Object> r = new LinkedHashMap<>();
					r.put("id", u.get("userID"));
					r.put("userName", u.get("userName"));
					r.put("showPic", u.get("headPicture"));
					ranked.add(r);
				}
			}
			return page(ranked, p, size == null || size < 1 ? PAGE_SIZE : size);
		});
	}

	private Map<String, Object> summary(String a, String b) {
		Map<String, Object> tm = talkMaps.get(pairKey(a, b));
		if (tm == null) {
			tm = record();
			tm.put("userName", a);
			tm.put("talkName", b);
			tm.put("status", 0);
			tm.put("talkContent", null);
			talkMaps.put(pairKey(a, b), tm);
		}
		tm.put("tMDate", now());
		return tm;
	}

	private Object visit(Map<String, String> p) {
		String visited = value(p, "userName");
		String visitor = value(p, "visitorName");
		if (!known(visited, visitor)) {
			return result(false);
		}
		Map<String, Object> v = visits.get(visited + "|" + visitor);
		if (v == null) {
			v = record();
			v.put("userName", visited);
			v.put("visitorName", visitor);
			v.put("visitorContent", null);
			visits.put(visited + "|" + visitor, v);
		}
		v.put("status", number(value(p, "status")) == null ? 0 : number(p.get("status")));
		v.put("vMDate", now());
		return result(true);
	}

	/** A copy of a summary or visit with both sides' nick and picture (side "talk" or "visitor"). */
	private Map<String, Object> withSides(Map<String, Object> r, String side) {
		Map<String, Object> m = new LinkedHashMap<>(r);
		String other = (String) r.get(side + "Name");
		m.put(side + "Picture", pic(other));
		m.put(side + "NikeName", nick(other));
		m.put("userPicture", pic((String) r.get("userName")));
		m.put("userNikeName", nick((String) r.get("userName")));
		return m;
	}

	private Map<String, Object> findOrder(String orderNum) {
		for (Map<String, Object> o : orders) {
			if (orderNum != null && orderNum.equals(o.get("orderNum"))) {
				return o;
			}
		}
		return null;
	}

	/** Stores a record of the given params; the first one is required. */
	private Object add(List<Map<String, Object>> list, Map<String, String> p, String... keys) {
		if (value(p, keys[0]) == null) {
			return result(false);
		}
		Map<String, Object> r = record();
		for (String k : keys) {
			r.put(k, value(p, k));
		}
		r.put("date", now());
		list.add(r);
		return result(true);
	}

	private static List<Map<String, Object>> filter(List<Map<String, Object>> list, Predicate<Map<String, Object>> keep,
			Function<Map<String, Object>, Map<String, Object>> map) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : list) {
			if (keep.test(r)) {
				out.add(map.apply(r));
			}
		}
		return out;
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		int code = 200;
		String type = "application/json; charset=UTF-8";
		try {
			if (path.startsWith("/img/")) {
				body = files.get(path);
				type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
				if (body == null) {
					code = 404;
					body = new byte[0];
				}
			} else {
				Handler h = routes.get(path);
				if (h == null) {
					code = 404;
					body = "{}".getBytes(StandardCharsets.UTF_8);
				} else {
					Object reply;
					Map<String, String> p = params(ex);
					calls.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(p);
					// One request at a time: the data is held in plain maps and lists.
					synchronized (this) {
						reply = h.handle(p);
					}
					body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = "{}".getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		try (InputStream in = ex.getRequestBody()) {
			parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parse(String form, Map<String, String> p) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			p.put(k, v);
		}
	}

	/** Runs the server on its own: java stubserver.AppServer [port]. */
	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer();
		System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}
}
