/*
 * Logs a string at info level under the tag "LogUtil": pretty-printed by fastjson when it parses
 * as JSON, and unchanged otherwise.
 */
package cn.garvirel.aquau.Utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * 格式化输出 JSON；不是 JSON 时原样输出
     */
    public static void printJson(String json) {
        String text;
        try {
            text = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            text = json;
        }
        // String.valueOf makes sure Log.i never receives a null message.
        Log.i(TAG, String.valueOf(text));
    }
}
