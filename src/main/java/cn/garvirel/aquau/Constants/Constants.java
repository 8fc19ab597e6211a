/*
 * Mutable static values shared across the app; none are final.
 */
package cn.garvirel.aquau.Constants;

public class Constants {

    public static String Wechat_APP_ID = "YOUR_WECHAT_APP_ID";

    public static int WINDOW_HIGHT = 0;

    public static int JPush_Alias_ID = 8989;

}
