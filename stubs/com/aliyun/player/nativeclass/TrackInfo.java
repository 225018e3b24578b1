// Stand-in for the Aliyun player's TrackInfo.
package com.aliyun.player.nativeclass;

/**
 * One downloadable stream of a video.
 */
public class TrackInfo {
    private final int index;
    private final long vodFileSize;

    public TrackInfo(int index, long vodFileSize) {
        this.index = index;
        this.vodFileSize = vodFileSize;
    }

    public int getIndex() {
        return index;
    }

    /** Size in bytes, or -1 when the server did not say. */
    public long getVodFileSize() {
        return vodFileSize;
    }
}
