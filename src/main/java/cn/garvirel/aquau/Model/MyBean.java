/*
 * Holds a user profile and a list of FollowTags entries as plain mutable fields; every accessor
 * only reads or assigns a field, with no copying or checks.
 */
package cn.garvirel.aquau.Model;

import java.util.ArrayList;

public class MyBean {

    /**
     * Null until setFollowTags runs; the setter keeps the caller's list reference, so later
     * changes to that list show up here.
     */
    private ArrayList<FollowTags> followTags;
    private User user;

    public ArrayList<FollowTags> getFollowTags() {
        return followTags;
    }

    public void setFollowTags(ArrayList<FollowTags> followTags) {
        this.followTags = followTags;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A non-static inner class, so each User needs an enclosing MyBean instance to be created, as
     * in bean.new User().
     */
    public class User {
            private String userIntro;
            private String userNickname;
            /**
             * Rank and point are kept as strings, so any numeric comparison must parse them first.
             */
            private String userGeneralRank;
            private String userPoint;
            private String userAvatarURL;
            /**
             * Separate from the tagTitle in each FollowTags entry; nothing here links the two.
             */
            private String tagTitle;
            private String oId;

        public String getUserIntro() {
            return userIntro;
        }

        public void setUserIntro(String userIntro) {
            this.userIntro = userIntro;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserGeneralRank() {
            return userGeneralRank;
        }

        public void setUserGeneralRank(String userGeneralRank) {
            this.userGeneralRank = userGeneralRank;
        }

        public String getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(String userPoint) {
            this.userPoint = userPoint;
        }

        public String getUserAvatarURL() {
            return userAvatarURL;
        }

        public void setUserAvatarURL(String userAvatarURL) {
            this.userAvatarURL = userAvatarURL;
        }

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
     * Also non-static, so a FollowTags is likewise created through an enclosing MyBean instance.
     */
    public class FollowTags {
            private String tagTitle;

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }
    }
}
