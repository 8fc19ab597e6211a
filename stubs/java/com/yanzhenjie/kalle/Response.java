package com.yanzhenjie.kalle;

import java.io.IOException;

/**
 * Stand-in for Kalle's Response: status code, headers and the body text (error bodies too).
 */
public final class Response {
    private final int code;
    private final Headers headers;
    private final Body body;

    public Response(int code, Headers headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = new Body(body);
    }

    public int code() {
        return code;
    }

    public Headers headers() {
        return headers;
    }

    public Body body() {
        return body;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() throws IOException {
            return text;
        }
    }
}
