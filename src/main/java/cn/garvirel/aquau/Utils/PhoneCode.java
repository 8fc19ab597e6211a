/*
 * Checks that a whole string is 11 digits starting 13 to 19; null fails.
 */
package cn.garvirel.aquau.Utils;

/**
 * 手机号校验
 */
public class PhoneCode {

    /**
     * 中国大陆手机号：11 位，以 13-19 开头
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
