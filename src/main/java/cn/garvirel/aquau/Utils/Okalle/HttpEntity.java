/*
 * A mutable holder whose fields keep their defaults until set: sc is 0, succeed is false, and msg
 * and data are null. A fresh instance therefore reads as not succeeded.
 */
package cn.garvirel.aquau.Utils.Okalle;

/**
 * 服务器回复的外壳 {sc, msg, data}；data 保留为 JSON 文本，由 JsonConverter 再解析成目标类型。
 * succeed 不来自服务器，只表示外壳是否解析成功。
 */
public class HttpEntity {

    /**
     * sc is a primitive, so a reply without the key leaves 0, which cannot be told apart from a
     * real code of 0.
     */
    private int sc;
    private String msg;
    private String data;
    private boolean succeed;

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
