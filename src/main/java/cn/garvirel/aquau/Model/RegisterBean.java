/*
 * One reply type reused by several endpoints, so on any given reply most fields are unset:
 * needCaptcha reads false, and the strings and lists are null. Registration fills the user fields
 * userid, token, userName and userAvatarURL. The tags and users lists carry recommendations, and
 * each item holds an oId identifier plus its display text.
 */
package cn.garvirel.aquau.Model;

import java.util.ArrayList;

/**
 * 注册、验证码、引导页等接口共用的回复。
 */
public class RegisterBean {

    /**
     * needCaptcha is primitive, so an absent key reads as false rather than null.
     */
    private boolean needCaptcha;
    /**
     * Spelled userid here, like LoginBean.Userinfo and unlike LoginBean's top-level userId.
     */
    private String userid;
    private String token;
    private String userName;
    private String userAvatarURL;
    /**
     * Null, not empty, when the reply carries no tags; the same applies to users.
     */
    private ArrayList<Tags> tags;
    private ArrayList<Users> users;

    public boolean getNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public ArrayList<Tags> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tags> tags) {
        this.tags = tags;
    }

    public ArrayList<Users> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Users> users) {
        this.users = users;
    }

    /**
     * 推荐领域
     */
    public class Tags {

        /**
         * tagTitle is the display text, and oId is the identifier, kept as a string.
         */
        private String tagTitle;
        private String oId;

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }

        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }
    }

    /**
     * 推荐用户
     */
    public class Users {

        /**
         * Inner class of RegisterBean; each recommended user has an avatar URL, a nickname and an
         * oId identifier, and any of them may be null.
         */
        private String userAvatarURL;
        private String userNickname;
        private String oId;

        public String getUserAvatarURL() {
            return userAvatarURL;
        }

        public void setUserAvatarURL(String userAvatarURL) {
            this.userAvatarURL = userAvatarURL;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }
    }
}
