/*
 * Kalle converter for replies without the app's envelope. It reads and logs the body, then on a
 * 2xx code parses the whole JSON into the succeed type. On any other code, or when parsing fails,
 * the failed value is a localized message string, so F must be String for callers. Both outcomes
 * go into one SimpleResponse along with the HTTP code, headers and cache flag.
 */
package cn.garvirel.aquau.Utils.Okalle;

import android.content.Context;

import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

/**
 * 第三方接口（如百度）的转换器：回复没有 {sc, msg, data} 外壳，整个 JSON 直接解析成成功类型。
 */
public class OtherConverter implements Converter {
    private Context mContext;

    public OtherConverter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean isFromCache) throws Exception {
        S succeedData = null;
        F failData = null;
        int code = response.code();
        // string() consumes the body, so it is read once and the same text is used for both
        // logging and parsing.
        String json = response.body().string();
        LogUtil.printJson(json);
        // For example, 404 yields the unknown-error string and 503 the server-error string; only
        // 200–299 reach the parser.
        if (code >= 200 && code < 300) {
            try {
                succeedData = JSON.parseObject(json, succeed);
            } catch (Exception e) {
                // The unchecked cast assumes F is String; any other F fails with
                // ClassCastException where the caller reads the failed value.
                failData = (F) mContext.getString(R.string.http_server_data_format_error);
            }
        } else {
            failData = (F) mContext.getString(code >= 500 ? R.string.http_server_error : R.string.http_unknow_error);
        }
        return SimpleResponse.<S, F>newBuilder()
                .code(code)
                .headers(response.headers())
                .fromCache(isFromCache)
                .succeed(succeedData)
                .failed(failData)
                .build();
    }
}
