package com.zentevo.base.util.encrypt;

/**
 * SHA-256 digest as lower-case hex.
 */
public final class SHA256Util {
    private SHA256Util() {
    }

    public static String getSHA256Str(String text) {
        return MD5Util.hex("SHA-256", text);
    }
}
