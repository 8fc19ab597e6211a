package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Part of the backend stand-in (see BackendStub): one parsed request. Parameters come from the
 * query string and from the body, whether it is JSON (the app's JsonBody) or form-encoded (Baidu
 * calls, uploads).
 */
class Req {
    final String path;
    final Map<String, String> params = new HashMap<>();
    /** 会话 token，来自 Cookie symphony=... */
    final String token;
    /** 需要通过 Set-Cookie 下发的新 token */
    String newToken;

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        form(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        String text = new String(body, UTF_8).trim();
        if (text.startsWith("{")) {
            JSONObject json = JSON.parseObject(text);
            for (String k : json.keySet()) params.put(k, String.valueOf(json.get(k)));
        } else {
            form(text);
        }
        Matcher m = Pattern.compile("(?:^|;\\s*)symphony=([^;]*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        token = m.find() ? m.group(1) : null;
    }

    /** 第一个非空的参数值，名字按顺序尝试；都没有时为 "" */
    String p(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty() && !v.equals("null")) return v;
        }
        return "";
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
