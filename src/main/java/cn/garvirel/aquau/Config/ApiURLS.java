/*
 * Endpoint addresses held as string constants. Most API paths are the private base URL plus a
 * path, web pages are WEBURL plus a path, and a few are written out in full. Entries holding %1$s
 * are templates meant for String.format with an id. The public fields are static but not final, so
 * any code can reassign them at runtime and later readers see the change.
 */
package cn.garvirel.aquau.Config;

public class ApiURLS {

    private static final String URL = "https://www.tank-portal.example/api/v2/";
    public static final String WEBURL = "https://www.tank-portal.example/";

    private static final String WEB_URL = "https://www.reef-site.example/";

    private static final String DOMAIN_URL = "https://www.tank-portal.example/v2/articles/";

    /**
     * Concatenation happens once, when the class is initialized, and each value stays fixed from
     * then on unless it is reassigned.
     */
    public static String LOGIN = URL + "login";//登录
    public static String CODE_LOGIN = URL + "phonelogin";//验证码登录
    public static String WECHAT_LOGIN = URL + "wechatlogin";//微信登录
    public static String BIND_PHONE = URL + "bindphone";//绑定手机
    public static String LOGIN_OUT = URL + "logout";//退出登录
    public static String REGISTER = URL + "register";//注册
    public static String REGISTER2 = URL + "register2";//注册2
    public static String GET_COD = URL + "sendCode";//获取验证码
    /**
     * Written in full rather than built from URL, so changing the base does not move it.
     */
    public static String GET_IMAGE_COD = "https://www.tank-portal.example/captcha";//刷新验证码

    public static String RECOMMEND_DOMAIN = URL + "guideTags";//推荐领域
    public static String RECOMMEND_USER = URL + "guideUsers";//推荐领域下的人
    public static String RECOMMEND_NEXT = URL + "guide/next";//下一步

    public static String FOLLOW_DOMAIN = URL + "follow/tag";//关注领域
    public static String FOLLOW_USER = URL + "follow/user";//关注人

    public static String DOMAIN_RECOMMEND = URL + "articles/latest/";//精华推荐
    public static String GET_USER = URL + "/user/";//用户详情  传递id
    public static String BANNER = URL + "system/banner";//banner
    public static String UPLOAD_FILE = URL + "/upload/appFile";//上传图片

    public static String WEIXIN_SHARE = URL + "/system/getshare";    //微信分享

    public static String SETTINGS_AVATAR = URL + "/user/settings/avatar";  //修改用户头像

    public static String SETTINGS_PROFILES = URL + "/user/settings/profiles";//修改个人资料

    public static String SETTINGS_PASSWORD = URL + "/user/settings/password";//修改密码

    public static String SETTINGS_ADVICE = URL + "system/advice";//意见反馈

    public static String NOTIFICATIONS = URL + "notifications/";//消息详情


    //更多链接
    public static String MY_COLLECTION = "https://www.tank-portal.example/appmember/%1$s/following/articles";/** 我的收藏 **/   //传id
    /**
     * String.format(MY_ARTICLE, "42") replaces %1$s and yields a path ending in
     * appmember/42/articles; the other %1$s entries are filled the same way.
     */
    public static String MY_ARTICLE = "https://www.tank-portal.example/appmember/%1$s/articles";/** 我的文章 **/
    public static String MY_FOLLOW_USER = "https://www.tank-portal.example/appmember/%1$s/watching/users\n";/** 我关注的人 **/
    public static String MY_FOLLOW_TAG = "https://www.tank-portal.example/appmember/%1$s/watching/tags";/** 我关注的标签 **/

    /**
     * Unlike NOTIFICATIONS, this path is complete and takes no id.
     */
    public static String MESSAGE_LIST = URL + "notifications/unread/count";

    public static String MESSAGE_DETAIL_LIST = URL + "notifications/%1$s";/** 消息列表 **/


    /**
     * WEB_QUESTION and WEB_HELP concatenate the same path, so they hold equal strings.
     */
    public static String WEB_QUESTION = WEBURL + "tag/user-guide";/** 常见问题 **/

    public static String WEB_SEARCH = WEBURL + "search";/** 搜索 **/
    public static String WEB_USER = WEBURL + "appmember/%1$s";/** 个人 **/
    public static String WEB_HELP = WEBURL + "tag/user-guide";    /** 帮助建议 **/
    public static String WEB_MORE = WEBURL + "recent/hot";/** 更多 **/
    public static String WEB_POSTING = WEBURL + "pre-post";/** 发帖 **/
}
