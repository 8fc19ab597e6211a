/*
 * Data holder for the home reply, with two lists: articles and banners. A given reply fills only
 * one of them, so the other getter returns null and callers must check for null before iterating.
 * All nested types are inner (non-static) classes, so creating one needs an enclosing instance:
 * Articles and Banners need a HomeBean, and ArticleAuthor and ArticleTagObjs need an Articles.
 */
package cn.garvirel.aquau.Model;

import java.util.ArrayList;

/**
 * 首页数据：帖子列表或 Banner 列表，按请求只有其一。
 */
public class HomeBean {

    /**
     * Null when the reply carried only banners.
     */
    private ArrayList<Articles> articles;
    /**
     * Null when the reply carried only articles.
     */
    private ArrayList<Banners> banners;

    public ArrayList<Articles> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<Articles> articles) {
        this.articles = articles;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banners> banners) {
        this.banners = banners;
    }

    /**
     * 帖子；计数都是字符串，直接交给 setText。
     */
    public class Articles {

        /**
         * Author of the post, holding only an avatar URL and a nickname; null if the reply has no
         * author object.
         */
        private ArticleAuthor articleAuthor;
        /**
         * Tags of the post, each holding only a title; null rather than empty when the reply has
         * none.
         */
        private ArrayList<ArticleTagObjs> articleTagObjs;
        /**
         * Creation time kept as the string received; nothing here parses or formats it.
         */
        private String articleCreateTime;
        private String articlePreviewContent;
        /**
         * Up to three thumbnail URLs are held in three separate fields rather than a list, so each
         * must be checked for null on its own; a post with one thumbnail has the second and third
         * null.
         */
        private String articleThumbnailURL;
        private String articleThumbnailURL2;
        private String articleThumbnailURL3;
        /**
         * Counters are strings, so arithmetic or comparison needs parsing first, for example
         * Integer.parseInt("12") gives 12. A counter absent from the reply is null, not "0", and
         * would print as null if passed on unchecked.
         */
        private String articleCollectCnt;
        private String articleCommentCount;
        private String articleViewCount;
        private String articleThankCnt;
        /**
         * Link to the post, kept as the raw string.
         */
        private String articlePermalink;

        public ArticleAuthor getArticleAuthor() {
            return articleAuthor;
        }

        public void setArticleAuthor(ArticleAuthor articleAuthor) {
            this.articleAuthor = articleAuthor;
        }

        public ArrayList<ArticleTagObjs> getArticleTagObjs() {
            return articleTagObjs;
        }

        public void setArticleTagObjs(ArrayList<ArticleTagObjs> articleTagObjs) {
            this.articleTagObjs = articleTagObjs;
        }

        public String getArticleCreateTime() {
            return articleCreateTime;
        }

        public void setArticleCreateTime(String articleCreateTime) {
            this.articleCreateTime = articleCreateTime;
        }

        public String getArticlePreviewContent() {
            return articlePreviewContent;
        }

        public void setArticlePreviewContent(String articlePreviewContent) {
            this.articlePreviewContent = articlePreviewContent;
        }

        public String getArticleThumbnailURL() {
            return articleThumbnailURL;
        }

        public void setArticleThumbnailURL(String articleThumbnailURL) {
            this.articleThumbnailURL = articleThumbnailURL;
        }

        public String getArticleThumbnailURL2() {
            return articleThumbnailURL2;
        }

        public void setArticleThumbnailURL2(String articleThumbnailURL2) {
            this.articleThumbnailURL2 = articleThumbnailURL2;
        }

        public String getArticleThumbnailURL3() {
            return articleThumbnailURL3;
        }

        public void setArticleThumbnailURL3(String articleThumbnailURL3) {
            this.articleThumbnailURL3 = articleThumbnailURL3;
        }

        public String getArticleCollectCnt() {
            return articleCollectCnt;
        }

        public void setArticleCollectCnt(String articleCollectCnt) {
            this.articleCollectCnt = articleCollectCnt;
        }

        public String getArticleCommentCount() {
            return articleCommentCount;
        }

        public void setArticleCommentCount(String articleCommentCount) {
            this.articleCommentCount = articleCommentCount;
        }

        public String getArticleViewCount() {
            return articleViewCount;
        }

        public void setArticleViewCount(String articleViewCount) {
            this.articleViewCount = articleViewCount;
        }

        public String getArticleThankCnt() {
            return articleThankCnt;
        }

        public void setArticleThankCnt(String articleThankCnt) {
            this.articleThankCnt = articleThankCnt;
        }

        public String getArticlePermalink() {
            return articlePermalink;
        }

        public void setArticlePermalink(String articlePermalink) {
            this.articlePermalink = articlePermalink;
        }

        /**
         * Inner class of Articles, so creating one needs an Articles instance.
         */
        public class ArticleAuthor {

            private String userAvatarURL;
            private String userNickname;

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
        }

        /**
         * One tag of a post; only its title is held.
         */
        public class ArticleTagObjs {

            private String tagTitle;

            public String getTagTitle() {
                return tagTitle;
            }

            public void setTagTitle(String tagTitle) {
                this.tagTitle = tagTitle;
            }
        }
    }

    /**
     * 轮播图(type 0)与功能入口(type 1)共用。
     */
    public class Banners {

        /**
         * Identifier kept as a string, not a number.
         */
        private String oId;
        /**
         * img and url are kept as the raw strings received; nothing here checks that they are
         * well-formed or non-null.
         */
        private String img;
        private String url;
        /**
         * dec is a free string alongside img and url; it may be null.
         */
        private String dec;

        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
