/*
 * Kalle converter that hands every response to a JsonConverter, replacing the caller's success
 * type with String.class so the callback receives the data as text; the failure type, cache flag
 * and error handling pass through unchanged.
 */
package cn.garvirel.aquau.Utils.Okalle;

import android.content.Context;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

/**
 * 把回复的 data 原样作为字符串交给回调（回调类型为 String），由页面自己解析；
 * 外壳与错误的处理同 JsonConverter（fastjson 把对象转成 String 时得到其 JSON 文本）。
 */
public class StringConverter implements Converter {
    private JsonConverter mJsonConverter;

    public StringConverter(Context mContext) {
        mJsonConverter = new JsonConverter(mContext);
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean isFromCache) throws Exception {
        return mJsonConverter.convert(String.class, failed, response, isFromCache);
    }
}
