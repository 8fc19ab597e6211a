/*
 * Plain holder with getters and setters for the two reply fields; each field stays null until it
 * is set, so a token reply has a null result and a recognition reply a null access_token.
 */
package cn.garvirel.aquau.Model;

import java.util.ArrayList;

/**
 * 百度接口的回复：取 Token 时读 access_token，图像识别时读 result（无 result 即识别失败）。
 */
public class BaiduBean {

    private String access_token;
    private ArrayList<ResultBean> result;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }
}
