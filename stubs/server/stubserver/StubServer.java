// Stub server: stands in for the app's backend (every endpoint of service/ApiService) and its file host, working from seed.json and in-memory state.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement of the app's backend. Every answer is the envelope
 * {success, code, msg} plus "result" (object or string) or "list" and "total"; failures are
 * success:false with a message (HTTP 200). Each request names its user by the "token" header.
 * Orders stay unpaid: billing can't be had, only {@link #markOrderPaid(String)} (no HTTP) pays one.
 * Files the seed names are served under {base}files/; a request in proxy form for
 * http://downloads.example/...zip is answered with the practice zip.
 */
public class StubServer {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final String PERMANENT_DUE = "2099-12-31 23:59:59";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Object lock = new Object();

    // seed data
    private JSONObject app;
    private final List<JSONObject> banners = new ArrayList<>();
    private final List<JSONObject> memberLevels = new ArrayList<>();
    private final List<JSONObject> templates = new ArrayList<>();
    private final Map<String, Node> nodes = new LinkedHashMap<>();     // courses (levels 1-3) and articles
    private final Set<String> files = new HashSet<>();                // file names the seed names
    private final Map<String, Node> pages = new HashMap<>();          // article page -> article

    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int seq;
    private String loginRefusal;                                       // set by refuseLogins
    private int loginRefusals;

    static class Node {
        String id, parentId, courseId, type, name, stDesc, detail, coverImgUrl, createTime, resContent, status, goodsId;
        int level, orderNo, resType, resTime, goodsPrice;
        boolean featured;
        final List<Node> children = new ArrayList<>();
    }

    static class User {
        String id, unionInfo, level = "";
        int type;
        long due;                                           // 0: none
        final List<String> stars = new ArrayList<>(), shares = new ArrayList<>(), myTemplates = new ArrayList<>();
        final LinkedHashMap<String, Integer> history = new LinkedHashMap<>();   // most recent last
        final Map<String, Long> historyTime = new HashMap<>();
        final LinkedHashMap<String, Note> notes = new LinkedHashMap<>();
        final List<String> feedback = new ArrayList<>();
        final Set<String> paid = new HashSet<>();
    }

    static class Note {
        String id, resId, content;
        long createTime, updateTime;
    }

    static class Order {
        String id, payerType, subject, status = "1";
        User user;
        int amount;
        JSONArray goods;
        long createTime, payTime;
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        loadSeed();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://localhost:port/ */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("stub server at " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    /** Marks an order paid (billing stand-in: no HTTP endpoint does this) and gives the user its goods. */
    public void markOrderPaid(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if ("2".equals(o.status)) return;
            o.status = "2";
            o.payTime = System.currentTimeMillis();
            for (int i = 0; i < o.goods.size(); i++) {
                String goodsId = o.goods.getJSONObject(i).getString("goodsId");
                Node course = courseByGoods(goodsId);
                if (course != null) {
                    o.user.paid.add(course.id);
                    continue;
                }
                JSONObject ml = memberByGoods(goodsId);
                if (ml == null) continue;
                String level = ml.getString("level");
                User u = o.user;
                String cur = currentLevel(u);
                if ("9".equals(level) || "9".equals(cur)) {
                    u.level = "9";
                    u.due = 0;
                } else {
                    long from = Math.max(o.payTime, u.due);
                    u.due = from + ("4".equals(level) ? 365 : 30) * DAY;
                    u.level = "4".equals(cur) ? "4" : level;
                }
            }
        }
    }

    /** Sets the update type the version check answers ("1": a forced update), as the backend's admin does (a test's own call, no HTTP). */
    public void setUpdateType(String vType) {
        synchronized (lock) {
            app.put("vType", vType);
        }
    }

    /** Refuses the next n sign-ins with msg, as a server refuses a blocked account (a test's own call, no HTTP). */
    public void refuseLogins(String msg, int n) {
        synchronized (lock) {
            loginRefusal = msg;
            loginRefusals = n;
        }
    }

    /** The id of the newest order (no HTTP endpoint lists them): a test finds the order the app made. */
    public String lastOrderId() {
        synchronized (lock) {
            String last = null;
            for (String id : orders.keySet()) last = id;
            return last;
        }
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        String text = readSeed().replace("{base}", base);
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        Matcher m = Pattern.compile(Pattern.quote(base) + "files/([^\"\\\\]+)").matcher(text);
        while (m.find()) files.add(m.group(1));
        app = seed.getJSONObject("app");
        for (Object o : seed.getJSONArray("banners")) banners.add((JSONObject) o);
        for (Object o : seed.getJSONArray("memberLevels")) memberLevels.add((JSONObject) o);
        for (Object o : seed.getJSONArray("templates")) templates.add((JSONObject) o);
        for (Object o : seed.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            Node course = node(c, 1, c.getIntValue("orderNo"), null, null);
            course.status = c.getString("status");
            course.goodsId = c.getString("goodsId");
            course.goodsPrice = c.getIntValue("goodsPrice");
            JSONArray chapters = c.getJSONArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                JSONObject ch = chapters.getJSONObject(i);
                ch.put("id", course.id + "-" + (i + 1));
                Node chapter = node(ch, 2, i + 1, course, course);
                JSONArray lessons = ch.getJSONArray("lessons");
                for (int j = 0; j < lessons.size(); j++) {
                    JSONObject l = lessons.getJSONObject(j);
                    l.put("id", chapter.id + "-" + (j + 1));
                    Node lesson = node(l, 3, j + 1, chapter, course);
                    lesson.resTime = l.getIntValue("resTime");
                    lesson.resContent = l.getString("video");
                }
            }
        }
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            Node n = node(a, 3, 0, null, null);
            n.resType = 1;
            n.featured = a.getBooleanValue("featured");
            n.resTime = a.getIntValue("resTime");
            n.resContent = a.getString("resContent");
            pages.put(n.resContent.substring((base + "files/").length()), n);
        }
    }

    private Node node(JSONObject j, int level, int orderNo, Node parent, Node course) {
        Node n = new Node();
        n.id = j.getString("id");
        n.level = level;
        n.orderNo = orderNo;
        n.name = j.getString("name");
        n.type = course != null ? course.type : j.getString("type");
        n.courseId = course != null ? course.id : (level == 1 ? n.id : null);
        n.createTime = course != null ? course.createTime : j.getString("createTime");
        n.coverImgUrl = course != null ? course.coverImgUrl : j.getString("coverImgUrl");
        n.stDesc = course != null ? (parent == course ? course.name : course.name + " · " + parent.name) : j.getString("stDesc");
        n.detail = j.containsKey("detail") ? j.getString("detail") : n.stDesc;
        if (n.stDesc == null) n.stDesc = n.detail;
        if (parent != null) {
            n.parentId = parent.id;
            parent.children.add(n);
        }
        nodes.put(n.id, n);
        return n;
    }

    private static String readSeed() throws IOException {
        String path = System.getProperty("stubserver.seed");
        if (path != null) return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        URL res = StubServer.class.getResource("/seed.json");
        if (res != null) {
            try (InputStream in = res.openStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host != null && !"localhost".equals(host) && !"127.0.0.1".equals(host)) {
                // proxy form: the practice zip named by CoursePracticeActivity
                String target = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                if ("downloads.example".equals(host) && target.endsWith(".zip")) {
                    send(ex, 200, "application/zip", Content.practiceZip());
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String path = uri.getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] data = files.contains(name) ? file(name) : null;
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, Content.type(name), data);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject answer;
            synchronized (lock) {
                answer = api(ex.getRequestMethod(), path.substring(1), ex.getRequestHeaders().getFirst("token"), body);
            }
            int status = 200;
            if (answer == null) {
                status = 404;
                answer = fail("404", "接口不存在");
            }
            send(ex, status, "application/json;charset=UTF-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=UTF-8",
                    JSON.toJSONString(fail("500", "服务器内部错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private final Map<String, byte[]> fileCache = new HashMap<>();

    private synchronized byte[] file(String name) throws IOException {
        byte[] data = fileCache.get(name);
        if (data == null) {
            Node article = pages.get(name);
            data = article != null ? Content.articlePage(article.name, article.createTime, article.detail, article.coverImgUrl)
                    : Content.make(name);
            if (data != null) fileCache.put(name, data);
        }
        return data;
    }

    // ---------------------------------------------------------------- api

    private JSONObject api(String method, String path, String token, String body) throws IOException {
        JSONObject req;
        try {
            req = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        } catch (RuntimeException e) {
            return fail("400", "请求格式有误");
        }
        if (req == null) req = new JSONObject();
        JSONObject p = req.getJSONObject("param");
        if (p == null) p = new JSONObject();
        User me = token == null ? null : tokens.get(token);

        switch (method + " " + path) {
            case "POST user/login":
                return login(p);
            case "POST app-v/check":
                return versionCheck(p);
            case "POST app-ad/list": {
                List<Object> list = new ArrayList<>();
                int type = p.containsKey("type") ? p.getIntValue("type") : 0;
                for (JSONObject b : banners) if (b.getIntValue("type") == type) list.add(b);
                return okList(list, list.size());
            }
            case "GET member-level/list":
                return okList(new ArrayList<Object>(memberLevels), memberLevels.size());
            case "POST course/glist": {
                List<Object> list = new ArrayList<>();
                for (Node n : nodes.values())
                    if (n.level == 1 && n.resType == 0 && n.type.equals(p.getString("type"))) list.add(item(n, me));
                return okList(list, list.size());
            }
            case "POST course/list":
            case "POST course/top/list":
            case "POST sub-course/list": {
                Integer level = path.startsWith("course/top") ? Integer.valueOf(1)
                        : path.startsWith("sub-course") ? Integer.valueOf(2) : p.getInteger("level");
                List<Node> list = new ArrayList<>();
                int resType = p.getIntValue("resType");
                for (Node n : nodes.values()) {
                    if (n.resType != resType) continue;
                    if (resType == 0 && level != null && n.level != level) continue;
                    if (p.getString("parentId") != null && !p.getString("parentId").equals(n.parentId)) continue;
                    if (p.getString("type") != null && !p.getString("type").equals(n.type)) continue;
                    list.add(n);
                }
                return page(items(list, me), req);
            }
            case "POST course/free/list": {
                List<Node> list = new ArrayList<>();
                int resType = p.getIntValue("resType");
                for (Node n : nodes.values()) {
                    if (resType == 1 ? n.resType == 1 && n.featured
                            : n.resType == 0 && n.level == 3 && "FREE".equals(nodes.get(n.courseId).status)
                            && (p.getString("type") == null || p.getString("type").equals(n.type))) list.add(n);
                }
                return page(items(list, me), req);
            }
            case "POST course/treelist":
                return treeList(p.getString("resId"), me);
            case "POST tmpres/list":
            case "POST tmpres/toplist": {
                List<Object> list = new ArrayList<>();
                for (JSONObject t : templates)
                    if (path.equals("tmpres/toplist") || t.getString("type").equals(p.getString("type"))) list.add(t);
                return page(list, req);
            }
        }
        if ("GET".equals(method) && path.startsWith("course-ext/")) return resInformation(path.substring(11), me);
        if ("GET".equals(method) && path.startsWith("tmpres/") && path.indexOf('/', 7) < 0) return template(path.substring(7));

        // everything below is the user's own
        if (!known(method, path)) return null;
        if (token == null || token.isEmpty()) return fail("401", "未登录，请先登录");
        if (me == null) return fail("401", "登录已失效，请重新登录");

        switch (method + " " + path) {
            case "GET user/me/":
                return ok(account(me));
            case "GET user/logout":
                tokens.remove(token);
                return ok("退出成功");
            case "POST course/paid-list": {
                List<Object> list = new ArrayList<>();
                for (Node n : nodes.values()) {
                    if (n.level == 1 && me.paid.contains(n.id)) {
                        JSONObject j = new JSONObject(true);
                        j.put("id", n.id);
                        j.put("name", n.name);
                        j.put("detail", n.detail);
                        j.put("type", n.type);
                        j.put("coverImgUrl", n.coverImgUrl);
                        list.add(j);
                    }
                }
                return okList(list, list.size());
            }
            case "POST history/": {
                Node n = nodes.get(p.getString("resId"));
                if (n == null) return fail("404", "资源不存在");
                Integer seconds = me.history.remove(n.id);
                me.history.put(n.id, (seconds == null ? 0 : seconds) + Math.max(0, p.getIntValue("duration")));
                me.historyTime.put(n.id, System.currentTimeMillis());
                return ok("记录成功");
            }
            case "POST history/me/list": {
                List<String> ids = new ArrayList<>(me.history.keySet());
                java.util.Collections.reverse(ids);
                return page(items(resources(ids, p), me), req);
            }
            case "POST user/use/history/stats": {
                int total = 0, count = 0;
                for (Node n : resources(new ArrayList<>(me.history.keySet()), p)) {
                    total += me.history.get(n.id);
                    count++;
                }
                JSONObject r = new JSONObject(true);
                r.put("duration", total);
                r.put("count", count);
                return ok(r);
            }
            case "POST star/": {
                Node n = nodes.get(p.getString("resId"));
                if (n == null) return fail("404", "资源不存在");
                int starType = p.getIntValue("starType");
                if (starType == 1) {
                    if (!me.stars.contains(n.id)) me.stars.add(0, n.id);
                    return ok("收藏成功");
                } else if (starType == 2) {
                    me.stars.remove(n.id);
                    return ok("取消收藏成功");
                }
                return fail("400", "收藏类型有误");
            }
            case "POST star/batch": {
                JSONArray ids = p.getJSONArray("resIds");
                if (ids == null || ids.isEmpty()) return fail("400", "请选择需要删除的内容");
                if (p.getIntValue("starType") != 2) return fail("400", "收藏类型有误");
                for (Object id : ids) me.stars.remove(String.valueOf(id));
                return ok("删除成功");
            }
            case "POST star/list":
                return page(items(resources(me.stars, p), me), req);
            case "POST share/": {
                Node n = nodes.get(p.getString("resId"));
                if (n == null) return fail("404", "资源不存在");
                me.shares.remove(n.id);
                me.shares.add(0, n.id);
                return ok("分享成功");
            }
            case "POST share/list":
                return page(items(resources(me.shares, p), me), req);
            case "POST userNote/": {
                Node n = nodes.get(p.getString("resId"));
                if (n == null) return fail("404", "资源不存在");
                String content = p.getString("content");
                if (content == null || content.trim().isEmpty()) return fail("400", "笔记内容不能为空");
                Note note = noteOf(me, n.id);
                long now = System.currentTimeMillis();
                if (note == null) {
                    note = new Note();
                    note.id = "note" + (++seq);
                    note.resId = n.id;
                    note.createTime = now;
                }
                me.notes.remove(note.id);
                note.content = content;
                note.updateTime = now;
                me.notes.put(note.id, note);
                return ok("保存成功");
            }
            case "POST userNote/list": {
                List<Object> list = new ArrayList<>();
                List<Note> all = new ArrayList<>(me.notes.values());
                java.util.Collections.reverse(all);
                for (Note note : all) {
                    Node n = nodes.get(note.resId);
                    if (p.getInteger("resType") != null && p.getIntValue("resType") != n.resType) continue;
                    JSONObject j = note(note);
                    j.put("resName", n.name);
                    j.put("resType", n.resType);
                    list.add(j);
                }
                return page(list, req);
            }
            case "POST feedback/": {
                String content = p.getString("content");
                if (content == null || content.trim().isEmpty()) return fail("400", "反馈内容不能为空");
                me.feedback.add(content);
                return ok("提交成功，感谢您的反馈");
            }
            case "POST tmpres/me/": {
                JSONObject t = templateById(p.getString("resId"));
                if (t == null) return fail("404", "模板不存在");
                me.myTemplates.remove(t.getString("id"));
                me.myTemplates.add(0, t.getString("id"));
                return ok("记录成功");
            }
            case "POST tmpres/me/list": {
                List<Object> list = new ArrayList<>();
                for (String id : me.myTemplates) list.add(templateById(id));
                return page(list, req);
            }
            case "POST order/":
                return addOrder(me, p);
        }
        if (path.startsWith("order/") && "GET".equals(method)) {
            Order o = orders.get(path.substring(6));
            if (o == null || o.user != me) return fail("404", "订单不存在");
            JSONObject r = new JSONObject(true);
            r.put("orderId", o.id);
            r.put("orderStatus", o.status);
            r.put("payerType", o.payerType);
            r.put("amount", o.amount);
            r.put("subject", o.subject);
            r.put("createTime", time(o.createTime));
            r.put("payTime", o.payTime == 0 ? null : time(o.payTime));
            return ok(r);
        }
        if (path.startsWith("userNote/resource/")) {
            Node n = nodes.get(path.substring(18));
            if (n == null) return fail("404", "资源不存在");
            Note note = noteOf(me, n.id);
            return ok(note == null ? null : note(note));
        }
        if (path.startsWith("userNote/user/")) {
            Note note = me.notes.get(path.substring(14));
            if (note == null) return fail("404", "笔记不存在");
            if ("DELETE".equals(method)) {
                me.notes.remove(note.id);
                return ok("删除成功");
            }
            String content = p.getString("content");
            if (content == null || content.trim().isEmpty()) return fail("400", "笔记内容不能为空");
            me.notes.remove(note.id);
            note.content = content;
            note.updateTime = System.currentTimeMillis();
            me.notes.put(note.id, note);
            return ok("修改成功");
        }
        return null;
    }

    /** The paths of the user's own endpoints (answered only with a live token). */
    private static boolean known(String method, String path) {
        switch (method + " " + path) {
            case "GET user/me/": case "GET user/logout": case "POST course/paid-list": case "POST history/":
            case "POST history/me/list": case "POST user/use/history/stats": case "POST star/": case "POST star/batch":
            case "POST star/list": case "POST share/": case "POST share/list": case "POST userNote/":
            case "POST userNote/list": case "POST feedback/": case "POST tmpres/me/": case "POST tmpres/me/list":
            case "POST order/":
                return true;
        }
        String[] parts = path.split("/", -1);
        if (parts.length == 2 && parts[0].equals("order") && "GET".equals(method)) return !parts[1].isEmpty();
        if (parts.length == 3 && path.startsWith("userNote/resource/") && "GET".equals(method)) return !parts[2].isEmpty();
        if (parts.length == 3 && path.startsWith("userNote/user/") && ("PUT".equals(method) || "DELETE".equals(method)))
            return !parts[2].isEmpty();
        return false;
    }

    private JSONObject login(JSONObject p) {
        if (loginRefusals > 0) {
            loginRefusals--;
            return fail("403", loginRefusal);
        }
        int type = p.getIntValue("type");
        String union = p.getString("unionInfo");
        if (type != 2 && type != 3 && type != 4) return fail("400", "登录类型有误");
        if (union == null || union.trim().isEmpty()) return fail("400", "登录标识不能为空");
        User u = users.get(type + ":" + union);
        if (u == null) {
            u = new User();
            u.id = "u" + (users.size() + 1);
            u.type = type;
            u.unionInfo = union;
            users.put(type + ":" + union, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JSONObject r = ok("登录成功");
        r.put("result", token);
        return r;
    }

    private JSONObject account(User u) {
        JSONObject r = new JSONObject(true);
        String level = currentLevel(u);
        r.put("id", u.id);
        r.put("type", u.type);
        r.put("level", level);
        r.put("dueTime", level.isEmpty() ? "" : "9".equals(level) ? PERMANENT_DUE : time(u.due));
        return r;
    }

    /** The member level in force ("" when none or ended). */
    private static String currentLevel(User u) {
        if ("9".equals(u.level)) return "9";
        return u.level.isEmpty() || u.due < System.currentTimeMillis() ? "" : u.level;
    }

    private JSONObject versionCheck(JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("appConfig", app.getJSONObject("appConfig").toJSONString());
        r.put("recAccountList", app.getJSONArray("recAccountList"));
        String newest = app.getString("version");
        JSONObject updateV = null;
        if (compareVersions(newest, p.getString("version")) > 0) {
            updateV = new JSONObject(true);
            updateV.put("version", newest);
            updateV.put("url", app.getString("apkUrl"));
        }
        r.put("updateV", updateV);
        r.put("vRemark", app.getString("vRemark"));
        r.put("vType", app.getString("vType"));
        return ok(r);
    }

    /** Dotted versions, numerically part by part; a missing version is older than any. */
    static int compareVersions(String a, String b) {
        if (b == null || b.trim().isEmpty()) return 1;
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(num(x, i), num(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        if (i >= parts.length) return 0;
        Matcher m = Pattern.compile("^\\d+").matcher(parts[i]);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    private JSONObject treeList(String resId, User me) {
        Node n = resId == null ? null : nodes.get(resId);
        if (n == null || n.resType != 0) return fail("404", "课程不存在");
        List<Node> list = new ArrayList<>();
        if (n.level == 1) {
            for (Node ch : n.children) {
                list.add(ch);
                list.addAll(ch.children);
            }
        } else if (n.level == 2) {
            list.addAll(n.children);
        } else {
            list.addAll(nodes.get(n.parentId).children);
        }
        return okList(items(list, me), list.size());
    }

    private JSONObject resInformation(String id, User me) {
        Node n = nodes.get(id);
        if (n == null) return fail("404", "资源不存在");
        if (n.resType == 0 && !mayStudy(nodes.get(n.courseId), me)) return fail("403", "请先购买课程或开通会员");
        JSONObject r = item(n, me);
        r.put("detail", n.detail);
        r.put("resContent", n.resContent);
        r.put("resTime", n.resTime);
        r.put("starType", me != null && me.stars.contains(n.id) ? 1 : 2);
        return ok(r);
    }

    /** A course is studied when it is FREE, paid by the user, the user's membership is in force, or payment is off. */
    private boolean mayStudy(Node course, User me) {
        return "FREE".equals(course.status) || !"1".equals(app.getJSONObject("appConfig").getString("ifPay"))
                || me != null && (me.paid.contains(course.id) || !currentLevel(me).isEmpty());
    }

    private JSONObject template(String id) throws IOException {
        JSONObject t = templateById(id);
        if (t == null) return fail("404", "模板不存在");
        JSONObject r = new JSONObject(true);
        r.putAll(t);
        String url = t.getString("url");
        r.put("size", String.valueOf(file(url.substring(url.lastIndexOf('/') + 1)).length));
        r.put("content", t.getString("coverImgUrl"));
        return ok(r);
    }

    private JSONObject addOrder(User me, JSONObject p) {
        JSONArray goods = p.getJSONArray("goodsList");
        if (goods == null || goods.isEmpty()) return fail("400", "请选择商品");
        int sum = 0;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            String goodsId = g.getString("goodsId");
            Node course = courseByGoods(goodsId);
            JSONObject ml = memberByGoods(goodsId);
            int price;
            if (course != null) {
                if (me.paid.contains(course.id)) return fail("400", "您已购买该课程");
                price = course.goodsPrice;
                names.append(names.length() > 0 ? "、" : "").append(course.name);
            } else if (ml != null) {
                price = ml.getIntValue("price");
                names.append(names.length() > 0 ? "、" : "").append(ml.getString("name"));
            } else {
                return fail("404", "商品不存在");
            }
            if (g.getIntValue("price") != price) return fail("400", "商品价格有误");
            sum += price;
        }
        if (p.getIntValue("amount") != sum) return fail("400", "订单金额有误");
        if (p.getString("currencyType") != null && !"CNY".equals(p.getString("currencyType")))
            return fail("400", "币种有误");
        String payerType = null;
        for (Object o : app.getJSONArray("recAccountList")) {
            JSONObject acc = (JSONObject) o;
            if (acc.getString("id").equals(p.getString("recAccount"))) payerType = acc.getString("payerType");
        }
        if (payerType == null) return fail("400", "收款账户无效");

        Order o = new Order();
        o.createTime = System.currentTimeMillis();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + String.format("%04d", ++seq);
        o.user = me;
        o.goods = goods;
        o.amount = sum;
        o.payerType = payerType;
        o.subject = p.getString("subject") != null ? p.getString("subject") : names.toString();
        orders.put(o.id, o);

        JSONObject r = new JSONObject(true);
        r.put("orderId", o.id);
        r.put("payerType", payerType);
        r.put("amount", sum);
        r.put("signOrder", "WX".equals(payerType) ? wxSign() : aliSign(o));
        return ok(r);
    }

    /** An Alipay order-info string (its sign is a digest: no real key here). */
    private String aliSign(Order o) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", o.id);
        biz.put("total_amount", String.format("%d.%02d", o.amount / 100, o.amount % 100));
        biz.put("subject", o.subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String info = "app_id=2021000000000000&biz_content=" + enc(biz.toJSONString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(time(o.createTime)) + "&version=1.0";
        try {
            // An RSA2 sign is made with the merchant's private key and checked by Alipay with the
            // matching public key, so Alipay would turn down this order string.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(info.getBytes(StandardCharsets.UTF_8));
            return info + "&sign=" + enc(Base64.getEncoder().encodeToString(d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String wxSign() {
        // The answer lacks the appid, partnerid, timestamp and sign that a WeChat Pay app payment
        // request needs, so the WeChat SDK can't pay with it.
        JSONObject j = new JSONObject(true);
        j.put("return_code", "SUCCESS");
        j.put("return_msg", "OK");
        j.put("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 26));
        j.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        return j.toJSONString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The list item of a resource: the fields of TreeListResponseInfo, ShareListInfo and the other lists. */
    private JSONObject item(Node n, User me) {
        JSONObject j = new JSONObject(true);
        j.put("id", n.id);
        j.put("parentId", n.parentId);
        j.put("name", n.name);
        j.put("level", n.level);
        j.put("orderNo", n.orderNo);
        j.put("resType", n.resType);
        j.put("type", n.type);
        j.put("stDesc", n.stDesc);
        j.put("coverImgUrl", n.coverImgUrl);
        j.put("createTime", n.createTime);
        int starTimes = 0;
        for (User u : users.values()) if (u.stars.contains(n.id)) starTimes++;
        j.put("starTimes", starTimes);
        if (n.resType == 0) {
            Node course = nodes.get(n.courseId);
            String status = course.status;
            if (me != null && me.paid.contains(course.id)) status = "PAID";
            else if ("PAY".equals(status)) status = "UNPAID";
            j.put("resStatus", status);
            j.put("refCourseId", null);
            if (n.level == 1) {
                j.put("goodsId", n.goodsId);
                j.put("goodsPrice", n.goodsId == null ? null : String.valueOf(n.goodsPrice));
            }
        }
        return j;
    }

    private List<Object> items(List<Node> list, User me) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) out.add(item(n, me));
        return out;
    }

    /** The resources of the ids, in order, kept to param.resType when given. */
    private List<Node> resources(List<String> ids, JSONObject p) {
        List<Node> out = new ArrayList<>();
        for (String id : ids) {
            Node n = nodes.get(id);
            if (n != null && (p.getInteger("resType") == null || p.getIntValue("resType") == n.resType)) out.add(n);
        }
        return out;
    }

    private Note noteOf(User u, String resId) {
        for (Note note : u.notes.values()) if (note.resId.equals(resId)) return note;
        return null;
    }

    private static JSONObject note(Note note) {
        JSONObject j = new JSONObject(true);
        j.put("id", note.id);
        j.put("resId", note.resId);
        j.put("content", note.content);
        j.put("createTime", time(note.createTime));
        j.put("updateTime", time(note.updateTime));
        return j;
    }

    private JSONObject templateById(String id) {
        for (JSONObject t : templates) if (t.getString("id").equals(id)) return t;
        return null;
    }

    private Node courseByGoods(String goodsId) {
        for (Node n : nodes.values()) if (n.level == 1 && n.goodsId != null && n.goodsId.equals(goodsId)) return n;
        return null;
    }

    private JSONObject memberByGoods(String goodsId) {
        for (JSONObject m : memberLevels) if (m.getString("goodsId").equals(goodsId)) return m;
        return null;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JSONObject page(List<Object> all, JSONObject req) {
        int pageNum = Math.max(1, req.getIntValue("pageNum"));
        int pageSize = req.getIntValue("pageSize") > 0 ? Math.min(100, req.getIntValue("pageSize")) : 10;
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return okList(new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))), all.size());
    }

    static JSONObject ok(Object result) {
        JSONObject j = new JSONObject(true);
        j.put("success", true);
        j.put("code", "0");
        if (result instanceof String) {
            j.put("msg", result);
        } else {
            j.put("msg", "操作成功");
            j.put("result", result);
        }
        return j;
    }

    static JSONObject okList(List<Object> list, int total) {
        JSONObject j = ok("操作成功");
        j.put("list", list);
        j.put("total", total);
        return j;
    }

    static JSONObject fail(String code, String msg) {
        JSONObject j = new JSONObject(true);
        j.put("success", false);
        j.put("code", code);
        j.put("msg", msg);
        return j;
    }
}
