/*
 * Holds one notification as three plain strings: author name, content and creation time.
 * MessgaeDetailAdapter writes these straight into a row's TextViews, so createTime is shown
 * exactly as stored here.
 */
package cn.garvirel.aquau.Model;

/**
 * 某类消息中的一条通知。
 */
public class MessageDetailBean {

    private String authorName;
    private String content;
    private String createTime;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
