// Stand-in for the Aliyun player's ErrorCode.
package com.aliyun.player.bean;

/**
 * Error kinds the stand-in player and downloader report.
 */
public enum ErrorCode {
    ERROR_NO_PLAY_URL(1),
    ERROR_NETWORK(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
