// Stand-in for the Aliyun player's UrlSource.
package com.aliyun.player.source;

/**
 * Media given by URL or local path.
 */
public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
