/*
 * Gives one shared instance that hashes a text joined with a key into a 32-character lowercase hex
 * MD5 string.
 */
package com.jd.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encrypt {

    private static final Md5Encrypt INSTANCE = new Md5Encrypt();

    public static Md5Encrypt getInstance() {
        return INSTANCE;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text followed by key.
     */
    public String getMd5(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the byte to an int in 0-255 and %02x pads it, so each of the 16
                // bytes gives two characters (10 gives 0a, -1 gives ff).
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
