/*
 * Holds a login reply that comes in two shapes, so readers must know which login path produced it
 * before choosing fields. One path fills the top-level token, userId, userName, userAvatarURL,
 * needCaptcha and captchaUrl; the other sets isreg and nests the user data in Userinfo. Fields the
 * reply leaves out stay null, or false for the two booleans.
 */
package cn.garvirel.aquau.Model;

/**
 * 登录回复：账号/验证码登录读顶层字段，微信登录读 isreg 与 userinfo。
 */
public class LoginBean {

    private String token;
    private String userId;
    private String userName;
    private String userAvatarURL;
    /**
     * needCaptcha is a primitive, so a reply without the key reads as false; captchaUrl then
     * usually stays null.
     */
    private boolean needCaptcha;
    private String captchaUrl;
    /**
     * isreg is also primitive, so an absent key cannot be told apart from an explicit false.
     */
    private boolean isreg;
    private Userinfo userinfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatarURL() {
        return userAvatarURL;
    }

    public void setUserAvatarURL(String userAvatarURL) {
        this.userAvatarURL = userAvatarURL;
    }

    public boolean getNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public boolean getIsreg() {
        return isreg;
    }

    public void setIsreg(boolean isreg) {
        this.isreg = isreg;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * 微信登录时用户数据在这里。
     */
    public class Userinfo {

        /**
         * This token is separate from the top-level one, and only one of the two is set on a given
         * reply.
         */
        private String token;
        private String userid;
        private String userName;
        private String userAvatarURL;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatarURL() {
            return userAvatarURL;
        }

        public void setUserAvatarURL(String userAvatarURL) {
            this.userAvatarURL = userAvatarURL;
        }
    }
}
