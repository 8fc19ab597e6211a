/*
 * Message data holder with two uses. The five-argument constructor fills a simple row (type, icon,
 * title, content, date), while the remaining fields carry unread summaries: one nested object per
 * notification category, plus a total. Every field is reached only through its getter and setter,
 * and nothing is computed or validated. Each nested class repeats the same shape: last time, index
 * content, url and an int count named after its category.
 */
package cn.garvirel.aquau.Model;

public class MessageBean {

    /**
     * Sets only the row fields; every unread field stays null.
     */
    public MessageBean(String type, int icon, String title, String content, String date) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    /**
     * Leaves all fields at their defaults, so strings and nested objects are null and icon is 0;
     * setters fill them afterwards.
     */
    public MessageBean() {

    }

    private String type;
    /**
     * Held as an int, unlike the other row fields.
     */
    private int icon;
    private String title;
    private String content;
    /**
     * The date is text; no format is applied or checked.
     */
    private String date;

    /**
     * The total is kept as a String, while each category count is an int. It needs
     * Integer.parseInt before any arithmetic, and that call throws on null or non-numeric text.
     */
    private String unreadNotificationCnt;

    /**
     * Each nested summary is null until its setter is called, so readers must check for null
     * before calling its getters.
     */
    private UnreadWalletNotificationCnt unreadWalletNotificationCnt;

    private UnreadReplyNotificationCnt unreadReplyNotificationCnt;

    private UnreadComment2edNotificationCnt unreadComment2edNotificationCnt;

    private UnreadPointNotificationCnt unreadPointNotificationCnt;

    private UnreadAtNotificationCnt unreadAtNotificationCnt;

    private UnreadBroadcastNotificationCnt unreadBroadcastNotificationCnt;

    private UnreadSysAnnounceNotificationCnt unreadSysAnnounceNotificationCnt;

    /**
     * The field shares its name with its lowercase type. Java keeps fields and types in separate
     * namespaces, so the declaration compiles.
     */
    private unreadNewFollowerNotificationCnt unreadNewFollowerNotificationCnt;

    private UnreadChatNotificationCnt unreadChatNotificationCnt;

    private UnreadFollowingNotificationCnt unreadFollowingNotificationCnt;

    private UnreadCommentedNotificationCnt unreadCommentedNotificationCnt;

    /**
     * Row accessors return the stored values as given, so a null string set here comes back as
     * null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnreadNotificationCnt() {
        return unreadNotificationCnt;
    }

    public void setUnreadNotificationCnt(String unreadNotificationCnt) {
        this.unreadNotificationCnt = unreadNotificationCnt;
    }

    /**
     * Returns the nested object itself, so calling its setters changes what this bean holds.
     */
    public UnreadWalletNotificationCnt getUnreadWalletNotificationCnt() {
        return unreadWalletNotificationCnt;
    }

    public void setUnreadWalletNotificationCnt(UnreadWalletNotificationCnt unreadWalletNotificationCnt) {
        this.unreadWalletNotificationCnt = unreadWalletNotificationCnt;
    }

    public UnreadReplyNotificationCnt getUnreadReplyNotificationCnt() {
        return unreadReplyNotificationCnt;
    }

    public void setUnreadReplyNotificationCnt(UnreadReplyNotificationCnt unreadReplyNotificationCnt) {
        this.unreadReplyNotificationCnt = unreadReplyNotificationCnt;
    }

    public UnreadComment2edNotificationCnt getUnreadComment2edNotificationCnt() {
        return unreadComment2edNotificationCnt;
    }

    public void setUnreadComment2edNotificationCnt(UnreadComment2edNotificationCnt unreadComment2edNotificationCnt) {
        this.unreadComment2edNotificationCnt = unreadComment2edNotificationCnt;
    }

    public UnreadPointNotificationCnt getUnreadPointNotificationCnt() {
        return unreadPointNotificationCnt;
    }

    public void setUnreadPointNotificationCnt(UnreadPointNotificationCnt unreadPointNotificationCnt) {
        this.unreadPointNotificationCnt = unreadPointNotificationCnt;
    }

    public UnreadAtNotificationCnt getUnreadAtNotificationCnt() {
        return unreadAtNotificationCnt;
    }

    public void setUnreadAtNotificationCnt(UnreadAtNotificationCnt unreadAtNotificationCnt) {
        this.unreadAtNotificationCnt = unreadAtNotificationCnt;
    }

    public UnreadBroadcastNotificationCnt getUnreadBroadcastNotificationCnt() {
        return unreadBroadcastNotificationCnt;
    }

    public void setUnreadBroadcastNotificationCnt(UnreadBroadcastNotificationCnt unreadBroadcastNotificationCnt) {
        this.unreadBroadcastNotificationCnt = unreadBroadcastNotificationCnt;
    }

    public UnreadSysAnnounceNotificationCnt getUnreadSysAnnounceNotificationCnt() {
        return unreadSysAnnounceNotificationCnt;
    }

    public void setUnreadSysAnnounceNotificationCnt(UnreadSysAnnounceNotificationCnt unreadSysAnnounceNotificationCnt) {
        this.unreadSysAnnounceNotificationCnt = unreadSysAnnounceNotificationCnt;
    }

    /**
     * The return type is written as MessageBean.unreadNewFollowerNotificationCnt, which names the
     * nested class explicitly next to the field of the same name.
     */
    public MessageBean.unreadNewFollowerNotificationCnt getUnreadNewFollowerNotificationCnt() {
        return unreadNewFollowerNotificationCnt;
    }

    public void setUnreadNewFollowerNotificationCnt(MessageBean.unreadNewFollowerNotificationCnt unreadNewFollowerNotificationCnt) {
        this.unreadNewFollowerNotificationCnt = unreadNewFollowerNotificationCnt;
    }

    public UnreadChatNotificationCnt getUnreadChatNotificationCnt() {
        return unreadChatNotificationCnt;
    }

    public void setUnreadChatNotificationCnt(UnreadChatNotificationCnt unreadChatNotificationCnt) {
        this.unreadChatNotificationCnt = unreadChatNotificationCnt;
    }

    public UnreadFollowingNotificationCnt getUnreadFollowingNotificationCnt() {
        return unreadFollowingNotificationCnt;
    }

    public void setUnreadFollowingNotificationCnt(UnreadFollowingNotificationCnt unreadFollowingNotificationCnt) {
        this.unreadFollowingNotificationCnt = unreadFollowingNotificationCnt;
    }

    public UnreadCommentedNotificationCnt getUnreadCommentedNotificationCnt() {
        return unreadCommentedNotificationCnt;
    }

    public void setUnreadCommentedNotificationCnt(UnreadCommentedNotificationCnt unreadCommentedNotificationCnt) {
        this.unreadCommentedNotificationCnt = unreadCommentedNotificationCnt;
    }

    /**
     * Non-static inner class. Creating one outside MessageBean needs an enclosing instance,
     * written as bean.new UnreadWalletNotificationCnt(), and each instance keeps a reference to
     * that bean.
     */
    public class UnreadWalletNotificationCnt {
        /**
         * Held as text. Nothing here parses it, so any comparison of two values is textual unless
         * the caller converts it.
         */
        private String lasttime;
        private String indexContent;
        private String url;
        /**
         * Defaults to 0, so a summary whose count was never set reads the same as one with nothing
         * unread.
         */
        private int unreadWalletNotificationCnt;

        /**
         * Returns null until setLasttime is called.
         */
        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        /**
         * Returns the int count stored in this summary. A total across categories means calling
         * each summary's own count getter and adding the results.
         */
        public int getUnreadWalletNotificationCnt() {
            return unreadWalletNotificationCnt;
        }

        public void setUnreadWalletNotificationCnt(int unreadWalletNotificationCnt) {
            this.unreadWalletNotificationCnt = unreadWalletNotificationCnt;
        }
    }

    /**
     * Has the same four fields as the wallet summary, declared again here. The classes share no
     * supertype, so code handling several categories has to call each type's own getters.
     */
    public class UnreadReplyNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        /**
         * Named like its class. getUnreadReplyNotificationCnt on an instance of this class returns
         * this int, while the same-named getter on MessageBean returns the whole object.
         */
        private int unreadReplyNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadReplyNotificationCnt() {
            return unreadReplyNotificationCnt;
        }

        public void setUnreadReplyNotificationCnt(int unreadReplyNotificationCnt) {
            this.unreadReplyNotificationCnt = unreadReplyNotificationCnt;
        }
    }

    /**
     * Its count getter and setter carry the class name, so it differs from the other summaries
     * only by those names; the three shared getters have identical names across all eleven nested
     * classes.
     */
    public class UnreadComment2edNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        private int unreadComment2edNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadComment2edNotificationCnt() {
            return unreadComment2edNotificationCnt;
        }

        public void setUnreadComment2edNotificationCnt(int unreadComment2edNotificationCnt) {
            this.unreadComment2edNotificationCnt = unreadComment2edNotificationCnt;
        }
    }

    /**
     * Holds no logic, like the others: setters store the argument as given, including null strings
     * or negative counts.
     */
    public class UnreadPointNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        /**
         * A plain int, so values up to Integer.MAX_VALUE fit; nothing caps or checks the range.
         */
        private int unreadPointNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadPointNotificationCnt() {
            return unreadPointNotificationCnt;
        }

        public void setUnreadPointNotificationCnt(int unreadPointNotificationCnt) {
            this.unreadPointNotificationCnt = unreadPointNotificationCnt;
        }
    }

    /**
     * Also an inner class; because it is not static, it cannot be created from a static context
     * without an outer MessageBean.
     */
    public class UnreadAtNotificationCnt{
        private String lasttime;
        private String indexContent;
        /**
         * Stored as a plain String, and no format is checked when it is set.
         */
        private String url;
        private int unreadAtNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadAtNotificationCnt() {
            return unreadAtNotificationCnt;
        }

        public void setUnreadAtNotificationCnt(int unreadAtNotificationCnt) {
            this.unreadAtNotificationCnt = unreadAtNotificationCnt;
        }
    }

    /**
     * Same shape as the other summaries; getLasttime, getIndexContent and getUrl return the stored
     * references unchanged.
     */
    public class UnreadBroadcastNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        private int unreadBroadcastNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadBroadcastNotificationCnt() {
            return unreadBroadcastNotificationCnt;
        }

        public void setUnreadBroadcastNotificationCnt(int unreadBroadcastNotificationCnt) {
            this.unreadBroadcastNotificationCnt = unreadBroadcastNotificationCnt;
        }
    }

    /**
     * Filled only through setters. The enclosing bean's setUnreadSysAnnounceNotificationCnt
     * attaches an instance to the outer field.
     */
    public class UnreadSysAnnounceNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        private int unreadSysAnnounceNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadSysAnnounceNotificationCnt() {
            return unreadSysAnnounceNotificationCnt;
        }

        public void setUnreadSysAnnounceNotificationCnt(int unreadSysAnnounceNotificationCnt) {
            this.unreadSysAnnounceNotificationCnt = unreadSysAnnounceNotificationCnt;
        }
    }

    /**
     * The only summary class whose name begins with a lowercase letter; the outer getter and
     * setter refer to it as MessageBean.unreadNewFollowerNotificationCnt.
     */
    public class unreadNewFollowerNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        /**
         * Its getter capitalizes the first letter, as getUnreadNewFollowerNotificationCnt, even
         * though the class name does not.
         */
        private int unreadNewFollowerNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadNewFollowerNotificationCnt() {
            return unreadNewFollowerNotificationCnt;
        }

        public void setUnreadNewFollowerNotificationCnt(int unreadNewFollowerNotificationCnt) {
            this.unreadNewFollowerNotificationCnt = unreadNewFollowerNotificationCnt;
        }
    }

    /**
     * Has the same four fields; the count read through getUnreadChatNotificationCnt is 0 until
     * set.
     */
    public class UnreadChatNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        private int unreadChatNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadChatNotificationCnt() {
            return unreadChatNotificationCnt;
        }

        public void setUnreadChatNotificationCnt(int unreadChatNotificationCnt) {
            this.unreadChatNotificationCnt = unreadChatNotificationCnt;
        }
    }

    /**
     * Mirrors the other summaries. Setters store references, so one instance is shared by several
     * beans only if the caller sets the same object on each.
     */
    public class UnreadFollowingNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        private int unreadFollowingNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        /**
         * Returns null unless setUrl was called on this instance.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadFollowingNotificationCnt() {
            return unreadFollowingNotificationCnt;
        }

        public void setUnreadFollowingNotificationCnt(int unreadFollowingNotificationCnt) {
            this.unreadFollowingNotificationCnt = unreadFollowingNotificationCnt;
        }
    }

    /**
     * The last nested summary. Like the rest it holds lasttime, indexContent, url and a count, and
     * it has no equals or hashCode, so two instances compare by identity.
     */
    public class UnreadCommentedNotificationCnt{
        private String lasttime;
        private String indexContent;
        private String url;
        /**
         * An int count that stays 0 until a setter gives it a value.
         */
        private int unreadCommentedNotificationCnt;

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndexContent() {
            return indexContent;
        }

        public void setIndexContent(String indexContent) {
            this.indexContent = indexContent;
        }

        public int getUnreadCommentedNotificationCnt() {
            return unreadCommentedNotificationCnt;
        }

        public void setUnreadCommentedNotificationCnt(int unreadCommentedNotificationCnt) {
            this.unreadCommentedNotificationCnt = unreadCommentedNotificationCnt;
        }
    }
}
