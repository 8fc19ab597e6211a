/*
 * Keeps login data in two encrypted preference stores named "key" and "uuid", and keeps
 * welcome-page booleans in the plain "welcomePage" file. newInstance must run before any instance
 * getter, because the getters read the static store it assigns. Every call to newInstance rebuilds
 * both stores and editors for all holders of the single shared instance. Each getter reads one key
 * from the "key" store, defaulting to "" when the key is absent, and caches the value in a static
 * field. The two boolean helpers are static, take a Context and skip the encrypted stores.
 */
package cn.garvirel.aquau.Utils.EncryptSharedPreferemce;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesUtil {
    /**
     * Created on the first newInstance call and returned by every later one; only the static
     * stores around it are replaced.
     */
    private static SharedPreferencesUtil sUserLoginTypeUtils;
    private static final String spFileName = "welcomePage";
    private static String sUserId;
    private static String sUserAvatar;
    private static String sUserName;
    private static String sToken;

    /**
     * Static and overwritten by each newInstance call, so every holder of the instance reads
     * whichever store the latest call built.
     */
    private static SecuritySharedPreference sharedPreferences;
    private static SecuritySharedPreference sharedPreferencesUuid;

    private static SecuritySharedPreference.SecurityEditor editor;
    private static SecuritySharedPreference.SecurityEditor editorUuid;

    /**
     * @描述 初始化SharedPreferences
     */
    public static SharedPreferencesUtil newInstance(Context context) {
        if (sUserLoginTypeUtils == null)
            sUserLoginTypeUtils = new SharedPreferencesUtil();
        // Both stores are rebuilt on every call, including when the singleton already exists.
        sharedPreferences = new SecuritySharedPreference(context, "key", Context.MODE_PRIVATE);
        sharedPreferencesUuid = new SecuritySharedPreference(context, "uuid", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editorUuid = sharedPreferencesUuid.edit();
        return sUserLoginTypeUtils;
    }

    /**
     * @描述 删除所用数据
     */
    public Boolean deleteUserMessage() {
        // Only the "key" store is cleared; the "uuid" store keeps its data. commit writes
        // synchronously and reports whether the write succeeded.
        return sharedPreferences.edit().clear().commit();
    }

    /**
     * @描述 登陆状态
     */
    public Boolean getLoginState() {
        sToken = sharedPreferences.getString("token", "");
        // A missing token reads as "", so a logged-out or cleared store returns false.
        return !TextUtils.isEmpty(sToken);
    }

    /**
     * @描述 用户id
     */
    public String getUserId() {
        sUserId = sharedPreferences.getString("userId", "");
        return sUserId;
    }

    /**
     * @描述 token
     */
    public String getToken() {
        sToken = sharedPreferences.getString("token", "");
        return sToken;
    }

    /**
     * @描述 用户名
     */
    public String getUserName() {
        sUserName = sharedPreferences.getString("userName", "");
        return sUserName;
    }

    /**
     * @描述 用户头像
     */
    public String getUserAvatar() {
        sUserAvatar = sharedPreferences.getString("userAvatar", "");
        return sUserAvatar;
    }

    //===============================================================================================
    //欢迎页判断
    //===============================================================================================

    public static final String FIRST_OPEN = "first_open";

    /**
     * @描述 读取欢迎页配置中的布尔值
     */
    public static Boolean getBoolean(Context context, String strKey, Boolean strDefault) {
        // Reads the unencrypted "welcomePage" file, so these values are separate from the
        // encrypted login stores.
        SharedPreferences setPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(strKey, strDefault);

    }

    /**
     * @描述 写入欢迎页配置中的布尔值
     */
    public static void putBoolean(Context context, String strKey, Boolean strData) {
        SharedPreferences activityPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putBoolean(strKey, strData);
        // apply writes in the background and reports no result, unlike the commit in
        // deleteUserMessage.
        editor.apply();
    }
}
