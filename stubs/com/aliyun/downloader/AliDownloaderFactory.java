// Stand-in for the Aliyun VOD downloader factory.
package com.aliyun.downloader;

import android.content.Context;

/**
 * Makes downloaders.
 */
public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new HttpMediaDownloader();
    }
}
