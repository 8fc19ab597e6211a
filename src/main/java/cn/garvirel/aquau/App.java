/*
 * Sets up process-wide services once, when the application process starts. The order is crash
 * handling, then the Kalle HTTP client with JsonConverter as its default converter, then Fresco,
 * then a shared cookie store. Restoring the saved token into that store lets requests carry the
 * previous session without a new login.
 */
package cn.garvirel.aquau;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;

import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Utils.CrashHandler;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.Okalle.JsonConverter;

/**
 * @Describe 应用入口：异常捕获、网络请求配置、图片加载、接口会话cookie
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance(this);
        Kalle.setConfig(KalleConfig.newBuilder().converter(new JsonConverter(this)).build());
        // Buffer memory chunks together with disabled native code let Fresco's image pipeline run
        // without its native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build(), null, false);

        //接口通过cookie symphony=<token> 识别用户，登录后由服务器写入，启动时从已保存的token恢复
        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        // Setting the default CookieHandler makes this store process-wide, so any
        // HttpURLConnection-based request reads and writes cookies here.
        CookieHandler.setDefault(cookieManager);
        String token = SharedPreferencesUtil.newInstance(this).getToken();
        // If the saved token is missing or empty, nothing is added and the first request goes out
        // without a session cookie.
        if (!TextUtils.isEmpty(token)) {
            // Path "/" and version 0 make a plain Netscape-style cookie that is sent for every
            // path on the host of WEBURL; the store keys it by that URI, so requests to other
            // hosts do not receive it.
            HttpCookie cookie = new HttpCookie("symphony", token);
            cookie.setPath("/");
            cookie.setVersion(0);
            cookieManager.getCookieStore().add(URI.create(ApiURLS.WEBURL), cookie);
        }
    }
}
