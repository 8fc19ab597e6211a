/*
 * Holds share content as four strings: img, title, url and dec. Each is null until set, and
 * nothing here checks whether url or img are well-formed.
 */
package cn.garvirel.aquau.Model;

/**
 * 邀请分享的内容
 */
public class ShareBean {

    private String img;
    private String title;
    private String url;
    private String dec;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
