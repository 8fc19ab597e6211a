package cn.garvirel.aquau.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（小写十六进制），密码登录/注册时使用
 */
public class MD5Tool {

    /**
     * Returns the digest as lowercase hex: 16 bytes become 32 characters, for example "abc" gives
     * 900150983cd24fb0d6963f7d28e17f72. b & 0xff maps each byte to 0–255, so each prints as
     * exactly two digits, and -1 becomes ff. A null text throws NullPointerException.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
