// Stand-in for Aliyun's PrivateService (player SDK licence/encryption key set-up).
package com.aliyun.private_service;

import android.content.Context;

/**
 * Key set-up for encrypted VOD. The stand-in plays and downloads plain media, so the key file
 * is only noted.
 */
public class PrivateService {
    private static String keyFile;

    public static void initService(Context context, String encryptedFile) {
        keyFile = encryptedFile;
    }
}
