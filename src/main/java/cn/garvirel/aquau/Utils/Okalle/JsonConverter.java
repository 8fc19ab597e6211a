/*
 * Turns each Kalle HTTP response into a SimpleResponse. For 2xx replies it parses the body into an
 * HttpEntity envelope with fastjson, then parses the envelope's data into the caller's success
 * type. Failure text comes either from string resources or from the server's msg, and it travels
 * as the failed value. The response code reported is the envelope's sc whenever an envelope
 * exists, and the HTTP status otherwise.
 */
package cn.garvirel.aquau.Utils.Okalle;

import android.content.Context;
import android.util.Log;

import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;

public class JsonConverter implements Converter {
    /**
     * Used only to resolve the error message strings placed in the failed value.
     */
    private Context mContext;

    public JsonConverter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean isFromCache) throws Exception {
        S succeedData = null;
        F failData = null;

        // Get the response code.
        int code = response.code();
        // Get the response body string.
        String serverJson = response.body().string();
        // The body string read above is the only copy; every parse below works from serverJson.
        Log.i("Server Code: ",code+"");
        LogUtil.printJson(serverJson);

        HttpEntity httpEntity = null;
        if (code >= 200 && code < 300) {//成功返回200,数据通过异常捕获确定是否有结果
            try {
                //解析数据对象
                httpEntity = JSON.parseObject(serverJson, HttpEntity.class);
                // A parsed envelope is always marked succeeded, so isSucceed is false only when
                // the parse threw and the default entity was built.
                httpEntity.setSucceed(true);
            } catch (Exception e) {
                //如果解析报错，包装一个默认的HttpEntity对象
                httpEntity = new HttpEntity();
                httpEntity.setSucceed(false);
                httpEntity.setMsg(mContext.getString(R.string.http_server_data_format_error));
            }

            //请求业务处理成功，直接返回数据对象
            if (httpEntity.isSucceed()) {
                try {
                    // If the data fails to parse, succeedData stays null and the failure says the
                    // data format is wrong, unless sc -1 or 1 brings the server's message.
                    succeedData = JSON.parseObject(httpEntity.getData(), succeed);
                } catch (Exception e) {
                    System.out.println("解析失败" + "---" + e.getMessage());
                    // The cast to F assumes the caller's failed type is String, since a resource
                    // string is stored here.
                    failData = (F) mContext.getString(R.string.http_server_data_format_error);
                }

                //请求业务出错
                try {
                    // sc 0 leaves failData as it is; -1 and 1 both pass the server message
                    // through; any other value sets neither.
                    switch (httpEntity.getSc()) {
                        case 0://成功
                            break;
                        case -1:
                            failData = (F) httpEntity.getMsg();
                            break;
                        // succeedData and failData can both be set: sc 1 with parsable data
                        // returns the parsed object together with the server's message.
                        case 1:
                            failData = (F) httpEntity.getMsg();
                            break;
                    }
                } catch (Exception e) {
                    //解析错误
                    failData = (F) mContext.getString(R.string.http_server_data_format_error);
                }
            } else {
                //业务描述错误
                failData = (F) httpEntity.getMsg();
            }
        } else if (code >= 400 && code < 500) {
            // Statuses outside the handled ranges, for example 304, leave httpEntity null. Both
            // data values are then null, and the code falls back to the HTTP status. A 404 returns
            // code 404 with the unknown-error text.
            failData = (F) mContext.getString(R.string.http_unknow_error);
        } else if (code >= 500) {
            failData = (F) mContext.getString(R.string.http_server_error);
        }
        //最终数据，实际上应该真正返回给调用的数据是succeedData
        return SimpleResponse.<S, F>newBuilder()
                .headers(response.headers())
                .fromCache(isFromCache)
                .succeed(succeedData)
                .code(httpEntity != null ? httpEntity.getSc() : code)
                .failed(failData)
                .build();

    }
}
