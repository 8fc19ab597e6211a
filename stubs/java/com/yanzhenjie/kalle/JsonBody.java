package com.yanzhenjie.kalle;

/**
 * Stand-in for Kalle's JsonBody: a request body sent as application/json.
 */
public class JsonBody {
    private final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    /** The JSON text the request sends. */
    @Override
    public String toString() {
        return json;
    }
}
