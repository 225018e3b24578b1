/*
 * Hashes text encoded as UTF-8 and writes each digest byte as two lower-case hex digits. The
 * package-private hex helper takes the algorithm name, so other digests in the package can reuse
 * it.
 */
package com.zentevo.base.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as lower-case hex.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String encrypt(String text) {
        return hex("MD5", text);
    }

    /**
     * %02x pads each byte to two digits, so 0x0a gives "0a" rather than "a". An unknown algorithm
     * name is rethrown as IllegalStateException.
     */
    static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
