// Stand-in for the Aliyun player's MediaInfo.
package com.aliyun.player.nativeclass;

import java.util.List;

/**
 * The streams a prepared video offers.
 */
public class MediaInfo {
    private final List<TrackInfo> trackInfos;

    public MediaInfo(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
