package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's API server (https://www.tank-portal.example/api/v2/..., its picture code,
 * images and uploads) and for Baidu's image classifier (https://aip.baidubce.com: token, animal
 * and plant classification). A small working server on the JDK's HttpServer/HttpsServer and
 * fastjson: users, codes, sessions, follows and uploads are kept in memory, seed content comes
 * from stubs/backend-seed.json (system property stubs.seed). It listens on 127.0.0.1:80 and :443;
 * the app reaches it through the hosts file stubs/hosts (-Djdk.net.hosts.file). The classifier is
 * a plain stand-in: its answers are computed from the image bytes over a short species list.
 *
 * Replies use the envelope {"sc": 0|1|-1, "msg": "...", "data": {...}} that JsonConverter reads;
 * failures the app must not take as parsed data carry no data. The API knows the user by the
 * cookie symphony=&lt;token&gt; that a login sets.
 * <p>
 * Test hook: {@link #failNext(String, String)} makes the next API request to a path fail with sc 1
 * and the given message (for failures the app cannot cause with the requests it sends).
 */
public class BackendStub {

    private static final String HOST = "http://www.tank-portal.example";
    private static final int PAGE_SIZE = 5;
    /** 连续失败多少次后登录需要图片验证码 */
    private static final int CAPTCHA_AFTER = 3;

    private static boolean started;
    private static JSONObject seed;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Map<String, JSONObject> tags = new LinkedHashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();   // token -> userId
    private static final Map<String, String> smsCodes = new HashMap<>();   // phone -> code
    private static final Map<String, Integer> failures = new HashMap<>();  // account -> failed logins
    private static final Map<String, byte[]> files = new HashMap<>();      // path -> uploaded bytes
    private static final Set<String> baiduTokens = new HashSet<>();
    private static final List<String> advices = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static String captcha;
    private static long nextId = 1;

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM. A port already taken is taken as the same server started
     * from another class loader (Robolectric sandboxes), so this returns quietly.
     */
    /** The loopback address stubs/hosts points at (property stubs.address). */
    private static final String ADDRESS = System.getProperty("stubs.address", "127.0.0.1");

    public static synchronized void start() {
        if (started) return;
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.seed", "stubs/backend-seed.json"))), UTF_8));
            for (Object o : seed.getJSONArray("users")) {
                JSONObject u = (JSONObject) o;
                users.put(u.getString("oId"), u);
                nextId = Math.max(nextId, Long.parseLong(u.getString("oId")) + 1);
            }
            for (Object o : seed.getJSONArray("tags")) tags.put(((JSONObject) o).getString("oId"), (JSONObject) o);
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
            } catch (BindException e) {
                started = true;
                return;
            }
            serve(http);
            Path keystore = Paths.get(System.getProperty("stubs.keystore", "target/stubs-tls.jks"));
            boolean tls = Files.exists(keystore);
            if (tls) {
                char[] password = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keystore)) {
                    ks.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                kmf.init(ks, password);
                SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(https);
            } else {
                System.out.println("backend stub: no keystore at " + keystore + ", HTTPS (Baidu) not served");
            }
            started = true;
            System.out.println("backend stub: listening on " + ADDRESS + ":80" + (tls ? " and :443" : ""));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Observation point standing in for the user's phone: the last SMS code sent to that phone. */
    public static String lastSmsCode(String phone) {
        return System.getProperty("stubs.sms." + phone);
    }

    /** Observation point standing in for the user's eyes: the code on the last picture served. */
    public static String lastCaptcha() {
        return System.getProperty("stubs.captcha");
    }

    /**
     * Test hook: the next API request to path (e.g. "articles/latest/hot") gets sc 1 with msg; the
     * next request to another path (e.g. "/oauth/2.0/token") gets 404.
     */
    public static void failNext(String path, String msg) {
        System.setProperty("stubs.fail." + path, msg);
    }

    private static void serve(HttpServer server) {
        server.createContext("/", BackendStub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object out;
            synchronized (BackendStub.class) {
                out = route(r);
            }
            if (r.newToken != null) ex.getResponseHeaders().add("Set-Cookie", "symphony=" + r.newToken + "; Path=/");
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else if (out instanceof JSONObject) {
                send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(UTF_8));
            } else {
                send(ex, 200, (String) ((Object[]) out)[0], (byte[]) ((Object[]) out)[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Object route(Req r) throws Exception {
        String path = r.path;
        if (System.clearProperty("stubs.fail." + path) != null) return null;
        if (path.startsWith("/api/v2/")) return api(r, path.substring("/api/v2/".length()));
        if (path.equals("/captcha")) {
            captcha = "";
            for (int i = 0; i < 4; i++) captcha += "ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(random.nextInt(31));
            System.setProperty("stubs.captcha", captcha);
            System.out.println("captcha " + captcha);
            return new Object[]{"image/png", png(120, 48, captcha)};
        }
        if (path.startsWith("/images/")) return new Object[]{"image/png", png(96, 96, path)};
        if (files.containsKey(path)) {
            return new Object[]{path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path)};
        }
        if (path.equals("/oauth/2.0/token")) return baiduToken(r);
        if (path.startsWith("/rest/2.0/image-classify/v1/")) return classify(r, path.substring(path.lastIndexOf('/') + 1));
        return null;
    }

    // ---------------------------------------------------------------- API

    private static Object api(Req r, String path) throws Exception {
        JSONObject me = r.token == null ? null : users.get(sessions.get(r.token));
        String failMsg = System.clearProperty("stubs.fail." + path);
        if (failMsg != null) return fail(1, failMsg, null);
        switch (path) {
            case "login":
                return login(r, false);
            case "phonelogin":
                return login(r, true);
            case "sendCode": {
                String phone = r.p("userPhone");
                if (!phone.matches("1[3-9]\\d{9}")) return fail(1, "非法手机号", null);
                if (!captchaOk(r.p("captcha"))) {
                    return fail(-1, r.p("captcha").isEmpty() ? "请输入图片验证码" : "图片验证码错误", obj("needCaptcha", true));
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.setProperty("stubs.sms." + phone, code);
                System.out.println("sms " + phone + " " + code);
                return ok(new JSONObject());
            }
            case "register": {
                String phone = r.p("userPhone");
                if (byPhone(phone) != null) return fail(1, "该手机号已注册", null);
                if (!smsOk(phone, r.p("phoneCode"))) return fail(1, "短信验证码错误", null);
                JSONObject u = newUser();
                u.put("userPhone", phone);
                return ok(obj("userid", u.getString("oId")));
            }
            case "register2": {
                JSONObject u = users.get(r.p("userId"));
                String nickname = r.p("userNickname");
                if (u == null || u.containsKey("userPassword")) return fail(1, "注册信息无效，请重新注册", null);
                if (nickname.isEmpty() || r.p("userPassword").isEmpty()) return fail(1, "请填写昵称和密码", null);
                if (nameTaken(nickname, u)) return fail(1, "昵称已被使用", null);
                u.put("userNickname", nickname);
                u.put("userName", nickname);
                u.put("userPassword", r.p("userPassword"));
                u.put("referral", r.p("referral"));
                return ok(session(r, u));
            }
            case "wechatlogin": {
                String openid = r.p("openid");
                if (openid.isEmpty() || r.p("access_token").isEmpty()) return fail(1, "微信授权无效", null);
                JSONObject u = null;
                for (JSONObject x : users.values()) if (openid.equals(x.getString("openid"))) u = x;
                if (u == null) {
                    u = newUser();
                    u.put("openid", openid);
                    u.put("userNickname", "微信用户" + u.getString("oId"));
                    u.put("userName", u.getString("userNickname"));
                }
                JSONObject d = obj("isreg", u.containsKey("userPhone"));
                d.put("userinfo", session(r, u));
                return ok(d);
            }
            case "logout":
                sessions.remove(r.token);
                return ok(new JSONObject());
            case "guideTags":
                return ok(obj("tags", new ArrayList<>(tags.values())));
            case "guideUsers": {
                JSONArray list = new JSONArray();
                for (JSONObject u : users.values()) if (u != me && !u.getString("userNickname").isEmpty()) list.add(view(u));
                return ok(obj("users", list));
            }
            case "system/banner": {
                JSONArray banners = seed.getJSONObject("banners").getJSONArray(r.p("type"));
                return banners == null ? fail(1, "未知的 banner 类型", null) : ok(obj("banners", banners));
            }
            case "system/getshare":
                return ok(seed.getJSONObject("share"));
            case "system/advice":
                if (r.p("content", "advice").isEmpty()) return fail(1, "请输入反馈内容", null);
                advices.add((me == null ? "-" : me.getString("oId")) + " " + r.p("content", "advice"));
                System.out.println("advice " + advices.get(advices.size() - 1));
                return ok(new JSONObject());
        }
        if (path.startsWith("articles/latest/")) return ok(obj("articles", page(articles(), r)));
        if (path.startsWith("user/") && !path.startsWith("user/settings/")) {
            JSONObject u = users.get(path.substring("user/".length()));
            if (u == null) return fail(1, "用户不存在", null);
            JSONArray followTags = new JSONArray();
            for (Object id : list(u, "followTags")) followTags.add(obj("tagTitle", tags.get(id).getString("tagTitle")));
            return ok(obj("user", view(u)).fluentPut("followTags", followTags));
        }

        // 以下需要登录
        if (me == null) return fail(1, "请先登录", null);
        switch (path) {
            case "bindphone": {
                String phone = r.p("userPhone");
                JSONObject other = byPhone(phone);
                if (other != null && other != me) return fail(1, "该手机号已被绑定", null);
                if (!smsOk(phone, r.p("phoneCode"))) return fail(1, "短信验证码错误", null);
                me.put("userPhone", phone);
                return ok(new JSONObject());
            }
            case "guide/next":
                me.put("userGuideStep", Integer.parseInt(r.p("userGuideStep")));
                return ok(new JSONObject());
            case "follow/tag":
            case "follow/user": {
                boolean tag = path.equals("follow/tag");
                String id = r.p("followingId");
                if (tag ? !tags.containsKey(id) : !users.containsKey(id) || id.equals(me.getString("oId"))) {
                    return fail(1, tag ? "标签不存在" : "用户不存在", null);
                }
                JSONArray following = list(me, tag ? "followTags" : "followUsers");
                if (r.p("action").equals("0")) {
                    if (!following.contains(id)) following.add(id);
                } else if (r.p("action").equals("1")) {
                    following.remove(id);
                } else {
                    return fail(1, "未知操作", null);
                }
                return ok(new JSONObject());
            }
            case "upload/appFile": {
                byte[] bytes = Base64.getMimeDecoder().decode(r.p("file"));
                if (bytes.length == 0) return fail(1, "没有上传文件", null);
                boolean isPng = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                String url = "/upload/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + (isPng ? ".png" : ".jpg");
                files.put(url, bytes);
                return ok(obj("url", HOST + url));
            }
            case "user/settings/avatar":
                if (r.p("userAvatarURL").isEmpty()) return fail(1, "头像地址为空", null);
                me.put("userAvatarURL", r.p("userAvatarURL"));
                return ok(obj("userAvatarURL", me.getString("userAvatarURL")));
            case "user/settings/profiles": {
                String nickname = r.p("userNickname");
                if (r.params.containsKey("userNickname") && nickname.isEmpty()) return fail(1, "昵称不能为空", null);
                if (!nickname.isEmpty() && nameTaken(nickname, me)) return fail(1, "昵称已被使用", null);
                if (!nickname.isEmpty()) me.put("userNickname", nickname);
                if (r.params.containsKey("userIntro")) me.put("userIntro", r.p("userIntro"));
                return ok(view(me));
            }
            case "user/settings/password": {
                String now = r.p("oldPassword", "userPassword", "oldPwd");
                String next = r.p("newPassword", "userNewPassword", "newPwd");
                if (!now.equalsIgnoreCase(me.getString("userPassword"))) return fail(1, "原密码错误", null);
                if (next.isEmpty()) return fail(1, "请输入新密码", null);
                me.put("userPassword", next);
                return ok(new JSONObject());
            }
            case "notifications/unread/count":
                return ok(unreadCounts(me));
        }
        if (path.startsWith("notifications/")) {
            String type = path.substring("notifications/".length());
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("notifications")) {
                JSONObject n = (JSONObject) o;
                if (n.getString("type").equals(type)) list.add(n);
            }
            JSONArray shown = page(list, r);
            JSONArray read = list(me, "read");
            for (Object n : shown) if (!read.contains(((JSONObject) n).getString("oId"))) read.add(((JSONObject) n).getString("oId"));
            return ok(obj((type.equals("sys-announce") ? "sysAnnounce" : type) + "Notifications", shown));
        }
        return null;
    }

    /** 密码登录与短信验证码登录；连续失败后要求图片验证码 */
    private static JSONObject login(Req r, boolean byCode) {
        String account = r.p(byCode ? "phone" : "userName");
        String key = account.toLowerCase(Locale.ROOT);
        if (failures.getOrDefault(key, 0) >= CAPTCHA_AFTER && !captchaOk(r.p("captcha"))) {
            return loginFail("请输入正确的图片验证码", true);
        }
        JSONObject u = byPhone(account);
        if (!byCode && u == null) {
            for (JSONObject x : users.values()) if (account.equalsIgnoreCase(x.getString("userName"))) u = x;
        }
        boolean right = u != null && (byCode ? smsOk(account, r.p("phoneCode"))
                : r.p("userPassword").equalsIgnoreCase(u.getString("userPassword")));
        if (!right) {
            int n = failures.merge(key, 1, Integer::sum);
            return loginFail(byCode ? "验证码错误或手机号未注册" : "用户名或密码错误", n >= CAPTCHA_AFTER);
        }
        failures.remove(key);
        return ok(session(r, u).fluentPut("needCaptcha", false));
    }

    private static JSONObject loginFail(String msg, boolean needCaptcha) {
        JSONObject d = obj("needCaptcha", needCaptcha);
        if (needCaptcha) d.put("captchaUrl", HOST + "/captcha?type=login");
        return fail(1, msg, d);
    }

    /** 新建会话，返回会话字段；token 同时通过 Set-Cookie 下发 */
    private static JSONObject session(Req r, JSONObject u) {
        if (r.newToken == null) {
            r.newToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            sessions.put(r.newToken, u.getString("oId"));
        }
        return obj("token", r.newToken).fluentPut("userId", u.getString("oId")).fluentPut("userid", u.getString("oId"))
                .fluentPut("userName", u.getString("userName")).fluentPut("userAvatarURL", u.getString("userAvatarURL"));
    }

    private static boolean captchaOk(String code) {
        boolean ok = captcha != null && !code.isEmpty() && code.equalsIgnoreCase(captcha);
        if (ok) captcha = null;
        return ok;
    }

    private static boolean smsOk(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (ok) smsCodes.remove(phone);
        return ok;
    }

    private static JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (phone.equals(u.getString("userPhone"))) return u;
        return null;
    }

    private static boolean nameTaken(String name, JSONObject self) {
        for (JSONObject u : users.values()) {
            if (u != self && (name.equals(u.getString("userNickname")) || name.equalsIgnoreCase(u.getString("userName")))) return true;
        }
        return false;
    }

    private static JSONObject newUser() {
        String id = String.valueOf(nextId++);
        JSONObject u = obj("oId", id).fluentPut("userName", "").fluentPut("userNickname", "").fluentPut("userIntro", "")
                .fluentPut("userGeneralRank", "1").fluentPut("userPoint", "0")
                .fluentPut("userAvatarURL", HOST + "/images/avatar-" + id + ".png");
        users.put(id, u);
        return u;
    }

    /** 对外可见的用户字段 */
    private static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"oId", "userName", "userNickname", "userAvatarURL", "userIntro", "userGeneralRank", "userPoint"}) {
            v.put(k, u.getString(k));
        }
        return v;
    }

    private static JSONArray articles() {
        JSONArray out = new JSONArray();
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            JSONObject author = users.get(a.getString("authorId"));
            JSONObject v = new JSONObject(new LinkedHashMap<>(a));
            v.remove("authorId");
            v.remove("tags");
            v.remove("thumbnails");
            v.put("articleAuthor", obj("userNickname", author.getString("userNickname")).fluentPut("userAvatarURL", author.getString("userAvatarURL")));
            JSONArray tagObjs = new JSONArray();
            for (Object id : a.getJSONArray("tags")) tagObjs.add(obj("tagTitle", tags.get(id).getString("tagTitle")));
            v.put("articleTagObjs", tagObjs);
            JSONArray thumbs = a.getJSONArray("thumbnails");
            for (int i = 0; i < thumbs.size(); i++) v.put("articleThumbnailURL" + (i == 0 ? "" : String.valueOf(i + 1)), thumbs.get(i));
            v.put("articlePermalink", HOST + "/article/" + a.getString("oId"));
            out.add(v);
        }
        return out;
    }

    /** 第 p 页（从 1 开始，固定页大小），超出末尾为空 */
    private static JSONArray page(JSONArray all, Req r) {
        int p = r.p("p").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("p"))) : 1;
        JSONArray out = new JSONArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    /** MessageBean 读取的各类未读数对象 */
    private static JSONObject unreadCounts(JSONObject me) {
        String[][] types = {{"sys-announce", "SysAnnounce"}, {"point", "Point"}, {"following", "Following"}, {"reply", "Reply"},
                {"commented", "Commented"}, {"comment2ed", "Comment2ed"}, {"at", "At"}, {"broadcast", "Broadcast"},
                {"chats", "Chat"}, {"newFollower", "NewFollower"}, {"wallet", "Wallet"}};
        JSONArray read = list(me, "read");
        JSONObject d = new JSONObject();
        int total = 0;
        for (String[] t : types) {
            int unread = 0;
            JSONObject last = null;
            for (Object o : seed.getJSONArray("notifications")) {
                JSONObject n = (JSONObject) o;
                if (!n.getString("type").equals(t[0])) continue;
                if (last == null || n.getString("createTime").compareTo(last.getString("createTime")) > 0) last = n;
                if (!read.contains(n.getString("oId"))) unread++;
            }
            total += unread;
            String key = "unread" + t[1] + "NotificationCnt";
            d.put(key, obj(key, unread).fluentPut("url", HOST + "/notifications/" + t[0])
                    .fluentPut("indexContent", last == null ? "" : last.getString("content"))
                    .fluentPut("lasttime", last == null ? "" : last.getString("createTime")));
        }
        d.put("unreadNotificationCnt", String.valueOf(total));
        return d;
    }

    // ---------------------------------------------------------------- Baidu

    private static JSONObject baiduToken(Req r) {
        // Any non-empty client id and secret gets a token, whereas Baidu checks them against a
        // registered application.
        if (!r.p("grant_type").equals("client_credentials") || r.p("client_id").isEmpty() || r.p("client_secret").isEmpty()) {
            return obj("error", "invalid_client").fluentPut("error_description", "unknown client id");
        }
        String token = "24." + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + "." + 2592000;
        // Tokens stay valid for the life of the process and never expire here, even though
        // expires_in is reported as Baidu does.
        baiduTokens.add(token);
        return obj("access_token", token).fluentPut("expires_in", 2592000);
    }

    /** 从图片字节算出的 top_num 个结果（同一张图总得到同样的结果） */
    private static JSONObject classify(Req r, String kind) throws Exception {
        JSONArray species = seed.getJSONObject("species").getJSONArray(kind);
        if (species == null) return obj("error_code", 3).fluentPut("error_msg", "Unsupported openapi method");
        if (!baiduTokens.contains(r.p("access_token"))) {
            return obj("error_code", 110).fluentPut("error_msg", "Access token invalid or no longer valid");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.p("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0 || ImageIO.read(new ByteArrayInputStream(image)) == null) {
            return obj("error_code", 216201).fluentPut("error_msg", "image format error");
        }
        // Unlike Baidu's model-based scores, each species gets a 16-bit value read from two bytes
        // of the image's SHA-256, plus 1 and cubed. That weight is then divided by the sum over
        // all species, so the scores add up to 1 over the whole list, and the same bytes always
        // give the same order.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(image);
        double[] weight = new double[species.size()];
        double sum = 0;
        for (int i = 0; i < weight.length; i++) {
            weight[i] = Math.pow(((hash[(2 * i) % 32] & 0xff) << 8 | (hash[(2 * i + 1) % 32] & 0xff)) + 1, 3);
            sum += weight[i];
        }
        List<JSONObject> results = new ArrayList<>();
        for (int i = 0; i < weight.length; i++) {
            results.add(obj("name", species.getString(i)).fluentPut("score", String.format(Locale.ROOT, "%.6f", weight[i] / sum)));
        }
        results.sort((a, b) -> b.getString("score").compareTo(a.getString("score")));
        int top = r.p("top_num").matches("\\d+") ? Integer.parseInt(r.p("top_num")) : 6;
        return obj("log_id", random.nextLong() & Long.MAX_VALUE)
                .fluentPut("result", results.subList(0, Math.max(1, Math.min(top, results.size()))));
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(JSONObject data) {
        return obj("sc", 0).fluentPut("msg", "").fluentPut("data", data);
    }

    private static JSONObject fail(int sc, String msg, JSONObject data) {
        return obj("sc", sc).fluentPut("msg", msg).fluentPut("data", data);
    }

    private static JSONObject obj(String key, Object value) {
        return new JSONObject(new LinkedHashMap<>()).fluentPut(key, value);
    }

    /** 用户记录里的 id 列表（关注、已读），不存在时建一个空的 */
    private static JSONArray list(JSONObject u, String key) {
        if (!u.containsKey(key)) u.put(key, new JSONArray());
        return u.getJSONArray(key);
    }

    /** PNG 图片：有文字时画出文字（图片验证码），画不了字的机器上是纯色图 */
    private static byte[] png(int w, int h, String text) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | text.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, w, h);
        if (!text.startsWith("/")) {
            try {
                g.setColor(Color.BLACK);
                g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
                g.drawString(text, 18, 34);
            } catch (Throwable ignored) {
                // 没有字体时只给纯色图，验证码仍写在日志里
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
