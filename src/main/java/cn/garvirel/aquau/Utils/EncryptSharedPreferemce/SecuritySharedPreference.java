/*
 * Wraps a named SharedPreferences so that string values are stored encrypted. edit() returns a
 * SecurityEditor whose putString encrypts the value, and getString decrypts it. Each stored value
 * is the Base64 form of a random 12-byte IV followed by the AES-GCM ciphertext and its 16-byte
 * tag. All values share the one key built in the constructor. Only strings are supported.
 */
package cn.garvirel.aquau.Utils.EncryptSharedPreferemce;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密的 SharedPreferences：值用 AES/GCM 加密后存入普通的 SharedPreferences，键不加密。
 * 密钥 = SHA-256(包名 + ANDROID_ID)，只在本机可解；解不开的值按默认值返回。
 */
public class SecuritySharedPreference {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * 12 bytes is the standard GCM nonce size. It is both the length of the random IV and the
     * offset where the ciphertext starts inside a decoded value.
     */
    private static final int IV_LENGTH = 12;

    private SharedPreferences mPreferences;
    private SecretKeySpec mKey;

    public SecuritySharedPreference(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
        // ANDROID_ID can change, for example after a factory reset; values written before the
        // change no longer decrypt, and getString returns defValue for them.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // SHA-256 produces 32 bytes, so the derived key is an AES-256 key.
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + androidId).getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            // The failure is rethrown unchecked, so construction fails instead of leaving mKey
            // null.
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key, String defValue) {
        // Reads the raw value with a null default, so a missing key is told apart from a stored
        // value before any decryption.
        String value = mPreferences.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // GCMParameterSpec(128, data, 0, IV_LENGTH) takes the IV from the first 12 bytes and
            // expects a 128-bit tag.
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            // doFinal checks the tag over the bytes after the IV; a wrong key or an altered value
            // throws, and so does a value shorter than 12 bytes.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, whether bad Base64, a wrong key or tampering, ends here, so callers
            // cannot tell a corrupted value from a missing one.
            return defValue;
        }
    }

    public SecurityEditor edit() {
        return new SecurityEditor(mPreferences.edit());
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV for every write means the same value stored twice yields different
            // text, and no IV is reused under this key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // For example, "abc" encrypts to 3 bytes plus a 16-byte tag, 19 in all; with the IV
            // that makes 31 bytes, whose Base64 form is 44 characters.
            byte[] data = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, data, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 写入时加密的 Editor
     */
    public class SecurityEditor {
        private SharedPreferences.Editor mEditor;

        private SecurityEditor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        /**
         * null 与 SharedPreferences 一样表示删除
         */
        public SecurityEditor putString(String key, String value) {
            // Only the value is encrypted; the key is stored in plain text.
            mEditor.putString(key, value == null ? null : encrypt(value));
            return this;
        }

        public SecurityEditor clear() {
            // Removes every entry in the underlying file, encrypted or not, once commit or apply
            // runs.
            mEditor.clear();
            return this;
        }

        /**
         * Nothing is written until commit or apply: commit writes synchronously and reports
         * success, while apply writes in the background and returns at once.
         */
        public boolean commit() {
            return mEditor.commit();
        }

        public void apply() {
            mEditor.apply();
        }
    }
}
