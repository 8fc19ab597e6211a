/*
 * Holds strings passed from a web page: title, image, description and url describe content, and
 * page names the page type. Nothing is validated, so each field may be null or any text the page
 * sends.
 */
package cn.garvirel.aquau.Model;

/**
 * 网页通过 JS 传来的数据（分享、登录、页面类型）。
 */
public class WebModel {

    private String title;
    private String image;
    private String description;
    private String url;
    /**
     * Kept as free text; its allowed values are not checked here.
     */
    private String page;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
